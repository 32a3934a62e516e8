package com.caldalin.music;

import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * The list adapter of a browser screen; host is the screen that its query handler feeds.
 */
class BrowserQueryController extends SimpleCursorAdapter {
    final QueryHost host;

    BrowserQueryController(QueryHost host, int layout, Cursor cursor, String[] from, int[] to) {
        super(host, layout, cursor, from, to);
        this.host = host;
    }
}
