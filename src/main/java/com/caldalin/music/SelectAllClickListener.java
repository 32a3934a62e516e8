/*
 * Checks every row in the track browser's adapter through the activity's checkItem, then dismisses
 * the popup that offered this action.
 */
package com.caldalin.music;

import android.view.View;

import com.caldalin.music.popup.MessagePopup;

class SelectAllClickListener implements View.OnClickListener {

	final TrackBrowserMenuClick menuClick;
	final MessagePopup popup;
    SelectAllClickListener(TrackBrowserMenuClick menuClick, MessagePopup popup) {
		this.menuClick = menuClick;
		this.popup = popup;
	}

	@Override
    public void onClick(View v) {
        for (int i = 0; i < menuClick.activity.trackAdapter.getCount(); i++) {
			menuClick.activity.checkItem(i);
		}
		popup.dismiss();
    }
}
