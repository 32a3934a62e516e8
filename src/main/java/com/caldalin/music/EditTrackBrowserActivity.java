package com.caldalin.music;

/** SKELETON: the edit-playlist issue writes this screen. */
public class EditTrackBrowserActivity extends TrackBrowserActivity {
}
