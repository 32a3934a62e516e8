/*
 * Receives asynchronous album query results and hands each cursor to the album browser. When a
 * first partial query comes back with 100 or more rows, it starts the full query using the
 * arguments carried in the cookie.
 */
package com.caldalin.music;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class AlbumQueryHandler extends AsyncQueryHandler {
	final AlbumQueryController controller;

	AlbumQueryHandler(AlbumQueryController albumQueryController, ContentResolver contentResolver) {
		super(contentResolver);
		this.controller = albumQueryController;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		controller.activity.setCursor(cursor, cookie != null);
		// The follow-up uses token 1 and a null cookie, so it never starts another query; a
		// partial result of 40 rows is already complete.
		if ((token == 0) && (cookie != null) && (cursor != null)
				&& (cursor.getCount() >= 100)) {
			QueryParams params = (QueryParams) cookie;
			startQuery(1, null, params.uri, params.projection,
					params.selection, params.selectionArgs, params.orderBy);
		}
	}
}
