/*
 * Holds the URI, projection, selection, selection arguments and sort order of a content query,
 * together with the SingerQueryHandler it belongs to.
 */
package com.caldalin.music;

import android.net.Uri;

class ServiceQueryParams {
    final SingerQueryHandler owner;
	ServiceQueryParams(SingerQueryHandler owner) {
		this.owner = owner;
	}
	public Uri uri;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String orderBy;
}
