package com.caldalin.music;

import android.content.ContentResolver;

/**
 * The artist adapter's query helper: startQuery loads the list in the background for the screen;
 * getArtistCursor queries the resolver at once while filtering.
 */
class CursorFilter extends ArtistQueryHandler {
    final ContentResolver resolver;

    CursorFilter(ArtistAlbumCursorAdapter adapter, ContentResolver resolver) {
        super(new ArtistListController(adapter.activity), resolver);
        this.resolver = resolver;
    }
}
