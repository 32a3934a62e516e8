/*
 * Receives the music picker's async query result and installs it in the picker's adapter, clearing
 * the loading state and the progress indicator. If the picker is finishing, the cursor is closed
 * and discarded instead. A saved list state is restored once, together with focus if the list had
 * it, and then cleared so later queries do not restore it again.
 */
package com.caldalin.music;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;

final class MusicPickerQueryHandler extends AsyncQueryHandler {
	final MusicPicker picker;

	public MusicPickerQueryHandler(MusicPicker picker, Context context) {
		super(context.getContentResolver());
		this.picker = picker;
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		if (picker.isFinishing()) {
			cursor.close();
			return;
		}
		picker.adapter.setLoading(false);
		picker.adapter.changeCursor(cursor);
		picker.setProgressBarIndeterminateVisibility(false);
		if (picker.listState != null) {
			picker.getListView().onRestoreInstanceState(picker.listState);
			if (picker.listHasFocus)
				picker.getListView().requestFocus();
			picker.listHasFocus = false;
			picker.listState = null;
		}
	}
}
