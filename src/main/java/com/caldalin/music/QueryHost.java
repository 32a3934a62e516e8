package com.caldalin.music;

import android.app.ListActivity;
import android.database.Cursor;

/**
 * A list screen that takes the cursor its query handler delivers. limited is true for the first
 * 100-row pass.
 */
abstract class QueryHost extends ListActivity {
    abstract void setCursor(Cursor cursor, boolean limited);

    void log(String msg) {
        MusicUtils.log(msg);
    }
}
