/*
 * Asynchronous query handler for the artist list that passes every completed cursor straight to
 * the activity, ignoring the token and the cookie.
 */
package com.caldalin.music;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;

class ArtistQueryHandler extends AsyncQueryHandler {
	final ArtistListController controller;

	ArtistQueryHandler(ArtistListController artistListController, ContentResolver contentResolver) {
		super(contentResolver);
		this.controller = artistListController;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		controller.activity.setCursor(cursor);
	}
}
