package com.caldalin.music;

import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * The list adapter of a browser screen; adapter is the screen that its query handler feeds.
 */
class BrowserQueryController extends SimpleCursorAdapter {
    final QueryHost adapter;

    BrowserQueryController(QueryHost host, int layout, Cursor cursor, String[] from, int[] to) {
        super(host, layout, cursor, from, to);
        this.adapter = host;
    }
}
