/*
 * Hands each finished genre query to the adapter on the handler's thread. The adapter closes the
 * cursor it showed before. Token and cookie are ignored.
 */
package com.caldalin.music;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

/** Hands each genre query's result to the genres list. */
class GenresQueryHandler extends AsyncQueryHandler {
    final GenresListAdapter adapter;

    GenresQueryHandler(GenresListAdapter adapter, ContentResolver resolver) {
        super(resolver);
        this.adapter = adapter;
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        adapter.changeCursor(cursor);
    }
}
