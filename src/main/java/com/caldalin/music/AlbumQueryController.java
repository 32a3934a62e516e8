package com.caldalin.music;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.SimpleCursorAdapter;

/**
 * The album list's adapter: rows show the album and its artist. adapter is the screen that its
 * query handler feeds.
 */
class AlbumQueryController extends SimpleCursorAdapter {
	static final String[] FROM = { MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST };
	static final int[] TO = { R.id.album_line1, R.id.album_line2 };
	final AlbumBrowserActivity adapter;
	final AlbumQueryHandler handler;

	AlbumQueryController(AlbumBrowserActivity activity, Cursor cursor) {
		super(activity, R.layout.album_row, cursor, FROM, TO);
		this.adapter = activity;
		this.handler = new AlbumQueryHandler(this, activity.getContentResolver());
	}
}
