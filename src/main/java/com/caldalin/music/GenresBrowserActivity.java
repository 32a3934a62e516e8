package com.caldalin.music;

import android.app.ListActivity;

/** SKELETON: its area's issue writes this screen. */
public class GenresBrowserActivity extends ListActivity {
}
