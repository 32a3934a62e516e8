/*
 * Lists music tracks (IS_MUSIC is 1, sorted by title key) through MusicPickerQueryHandler into
 * MusicPickerAdapter, and hands the tapped track's content URI back to the calling app. The list's
 * scroll state and focus are saved in onSaveInstanceState and read back in onCreate.
 */
package com.caldalin.music;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

/**
 * Picks a track for another app (GET_CONTENT / PICK of audio): a tap returns the track's content
 * URI with RESULT_OK.
 */
public class MusicPicker extends ListActivity {
	MusicPickerAdapter adapter;
	/** List state saved across a restart, restored once the query answers. */
	Parcelable listState;
	boolean listHasFocus;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		if (icicle != null) {
			listState = icicle.getParcelable("liststate");
			listHasFocus = icicle.getBoolean("focused");
		}
		setContentView(R.layout.music_picker);
		adapter = new MusicPickerAdapter(this);
		setListAdapter(adapter);
		new MusicPickerQueryHandler(this, this).startQuery(0, null,
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {
						MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
						MediaStore.Audio.Media.ARTIST }, MediaStore.Audio.Media.IS_MUSIC + "=?",
				new String[] { "1" }, MediaStore.Audio.Media.TITLE_KEY);
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		state.putParcelable("liststate", getListView().onSaveInstanceState());
		state.putBoolean("focused", getListView().hasFocus());
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// id is the row's _ID column as supplied by the cursor adapter, so the result is
		// EXTERNAL_CONTENT_URI with that id appended.
		setResult(RESULT_OK, new Intent().setData(ContentUris.withAppendedId(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)));
		finish();
	}

	@Override
	protected void onDestroy() {
		// changeCursor(null) closes the adapter's cursor before the screen goes.
		adapter.changeCursor(null);
		super.onDestroy();
	}
}
