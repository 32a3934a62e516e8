/*
 * Holds the parts of a content query: URI, projection, selection, selection arguments and sort
 * order.
 */
package com.caldalin.music;

import android.net.Uri;

class QueryParams {
    public Uri uri;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String orderBy;
}
