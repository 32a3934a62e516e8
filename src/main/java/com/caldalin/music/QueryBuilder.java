package com.caldalin.music;

import android.net.Uri;

/**
 * Mutable holder for the parts of one content query, from URI to sort order, tied to the QueryHost
 * that owns it.
 */
class QueryBuilder {

    final QueryHost owner;

    public Uri uri;

    public String[] projection;

    public String selection;

    public String[] selectionArgs;

    public String orderBy;

    QueryBuilder(QueryHost owner) {
        this.owner = owner;
    }
}
