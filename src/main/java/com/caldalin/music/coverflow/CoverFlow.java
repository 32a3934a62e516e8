package com.caldalin.music.coverflow;

import android.app.Activity;

/** SKELETON: the cover flow issue writes this screen. */
public class CoverFlow extends Activity {
}
