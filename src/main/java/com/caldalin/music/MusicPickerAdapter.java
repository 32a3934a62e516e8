package com.caldalin.music;

import android.content.Context;
import android.provider.MediaStore;
import android.widget.SimpleCursorAdapter;

/**
 * The picker's track rows (title over artist). While loading it is never empty, so the empty
 * view waits for the query's answer.
 */
class MusicPickerAdapter extends SimpleCursorAdapter {
	boolean loading = true;

	MusicPickerAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_2, null, new String[] {
				MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST }, new int[] {
				android.R.id.text1, android.R.id.text2 });
	}

	void setLoading(boolean loading) {
		this.loading = loading;
	}

	@Override
	public boolean isEmpty() {
		return !loading && super.isEmpty();
	}
}
