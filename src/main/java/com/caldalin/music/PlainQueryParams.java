/*
 * Plain holder for content query arguments: uri, projection, selection, selection arguments and
 * sort order.
 */
package com.caldalin.music;

import android.net.Uri;

class PlainQueryParams {
	public Uri uri;
	public String[] projection;
	public String selection;
	public String[] selectionArgs;
	public String orderBy;
}
