package com.caldalin.music;

import android.database.Cursor;

/** SKELETON: the track screen's issue writes this screen. */
public class TrackBrowserActivity extends QueryHost {
    @Override
    void setCursor(Cursor cursor, boolean limited) {
    }
}
