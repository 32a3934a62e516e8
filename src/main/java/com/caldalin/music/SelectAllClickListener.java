package com.caldalin.music;

import android.view.View;

import com.caldalin.music.popup.MessagePopup;

class SelectAllClickListener implements View.OnClickListener {

	final TrackBrowserMenuClick holder;
	final MessagePopup dialog;
    SelectAllClickListener(TrackBrowserMenuClick holder, MessagePopup dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
    public void onClick(View v) {
        // Checks every row the track adapter currently holds, then closes the popup.
        for (int i = 0; i < holder.activity.trackAdapter.getCount(); i++) {
			holder.activity.checkItem(i);
		}
		dialog.dismiss();
    }
}
