package com.caldalin.music;

import android.app.Activity;

/** SKELETON: its area's issue writes this screen. */
public class SettingsActivity extends Activity {
}
