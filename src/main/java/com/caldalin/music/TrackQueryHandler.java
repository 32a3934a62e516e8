/*
 * Runs track queries either synchronously, returning the cursor, or in two asynchronous passes
 * that deliver cursors to the browser host. The async path first queries 100 rows and keeps the
 * full arguments in a cookie. A full partial result then triggers the unlimited query with token 1
 * and no cookie, which cannot chain again. Progress messages go to the browser activity's log.
 */
package com.caldalin.music;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.StaleDataException;
import android.net.Uri;

class TrackQueryHandler extends AsyncQueryHandler {
	final BrowserContext browser;

	TrackQueryHandler(BrowserContext browserContext, ContentResolver contentResolver) {
		super(contentResolver);
		this.browser = browserContext;
	}

	public Cursor queryLimited(Uri uri, final String[] projection, final String selection,
			final String[] selectionArgs, final String orderBy, boolean async) {
		if (async) {
			// Query the first 100 rows; the full query follows once they arrive.
			Uri limitUri = uri.buildUpon().appendQueryParameter("limit", "100").build();
			PendingQueryParams cookie = new PendingQueryParams(this);
			cookie.uri = uri;
			cookie.projection = projection;
			cookie.selection = selection;
			cookie.selectionArgs = selectionArgs;
			cookie.orderBy = orderBy;

			startQuery(0, cookie, limitUri, projection, selection, selectionArgs, orderBy);
			// Returns null at once; the cursor arrives later through onQueryComplete.
			return null;
		} else {
			browser.activity.log("Begin???");
			Cursor c = MusicUtils.query(browser.host, uri, projection, selection,
					selectionArgs, orderBy);
			browser.activity.log("END????");
			return c;
		}
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		browser.activity.log("Qry complete");
		try {
			// The second argument is true only for the partial first pass, which is the one
			// carrying a cookie.
			browser.host.setCursor(cursor, cookie != null);
			// If the limited query returns 100 rows, the full query follows. If it returns 99 or
			// fewer, the first result is already complete.
			if ((token == 0) && (cookie != null) && (cursor != null)
					&& (cursor.getCount() >= 100)) {
				PendingQueryParams params = (PendingQueryParams) cookie;
				startQuery(1, null, params.uri, params.projection,
						params.selection, params.selectionArgs, params.orderBy);
			}
		}
		// Ignored: the cursor may be stale by the time the query completes.
		catch (StaleDataException e) {
		}
	}
}
