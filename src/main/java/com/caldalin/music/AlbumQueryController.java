package com.caldalin.music;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.SimpleCursorAdapter;

/**
 * The album list's adapter: rows show the album and its artist. activity is the screen that its
 * query handler feeds.
 */
class AlbumQueryController extends SimpleCursorAdapter {
	static final String[] FROM = { MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST };
	static final int[] TO = { R.id.album_line1, R.id.album_line2 };
	final AlbumBrowserActivity activity;
	final AlbumQueryHandler handler;

	AlbumQueryController(AlbumBrowserActivity activity, Cursor cursor) {
		super(activity, R.layout.album_row, cursor, FROM, TO);
		this.activity = activity;
		this.handler = new AlbumQueryHandler(this, activity.getContentResolver());
	}
}
