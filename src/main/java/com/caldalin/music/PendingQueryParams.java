/*
 * Query arguments carried as the cookie of a partial track query, so that the full query can be
 * rerun; it also records the handler that created it.
 */
package com.caldalin.music;

import android.net.Uri;

class PendingQueryParams {
	final TrackQueryHandler owner;

	PendingQueryParams(TrackQueryHandler trackQueryHandler) {
		owner = trackQueryHandler;
	}

	public Uri uri;
	public String[] projection;
	public String selection;
	public String[] selectionArgs;
	public String orderBy;
}
