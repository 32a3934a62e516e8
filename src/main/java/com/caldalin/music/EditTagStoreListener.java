package com.caldalin.music;

import android.view.View;
import android.view.View.OnClickListener;

class EditTagStoreListener implements OnClickListener {
	final EditTagActivity activity;

	EditTagStoreListener(EditTagActivity editTagActivity) {
		this.activity = editTagActivity;
	}

	@Override
	public void onClick(View v) {
		// Writes the edited fields back into the file.
		activity.saveTags();
	}
}
