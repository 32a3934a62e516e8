/*
 * Runs singer queries either synchronously or in two asynchronous passes. The synchronous path
 * returns the cursor directly. The async path first asks for 100 rows and keeps the full arguments
 * in a cookie. When that partial cursor comes back with 100 or more rows, the complete query
 * starts without a cookie, and both cursors go to the controller's host.
 */
package com.caldalin.music;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

class SingerQueryHandler extends AsyncQueryHandler {
	final BrowserQueryController controller;

	SingerQueryHandler(BrowserQueryController controller, ContentResolver resolver) {
		super(resolver);
		this.controller = controller;
	}

	public Cursor queryLimited(Uri uri, final String[] projection, final String selection,
			final String[] selectionArgs, final String orderBy, boolean async) {
		if (async) {
			// Query the first 100 rows; the full query follows once they arrive.
			Uri limitUri = uri.buildUpon().appendQueryParameter("limit", "100").build();

			ServiceQueryParams cookie = new ServiceQueryParams(this);
			cookie.uri = uri;
			cookie.projection = projection;
			cookie.selection = selection;
			cookie.selectionArgs = selectionArgs;
			cookie.orderBy = orderBy;

			// Returns null at once; the cursor arrives later through onQueryComplete.
			startQuery(0, cookie, limitUri, projection, selection, selectionArgs, orderBy);
			return null;
		} else {
			return MusicUtils.query(controller.host, uri, projection, selection,
					selectionArgs, orderBy);
		}
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// The second argument is true only for the partial first pass, which is the one carrying a
		// cookie.
		controller.host.setCursor(cursor, cookie != null);
		// If the limited query returns 100 rows, token 1 starts the full query. If it returns 40,
		// the list is already complete and no second pass runs.
		if ((token == 0) && (cookie != null) && (cursor != null)
				&& (cursor.getCount() >= 100)) {
			ServiceQueryParams params = (ServiceQueryParams) cookie;
			startQuery(1, null, params.uri, params.projection,
					params.selection, params.selectionArgs, params.orderBy);
		}
	}
}
