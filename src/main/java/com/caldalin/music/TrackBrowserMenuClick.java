package com.caldalin.music;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.caldalin.music.popup.MessagePopup;

class TrackBrowserMenuClick implements OnClickListener {
	final TrackBrowserActivity activity;

	TrackBrowserMenuClick(TrackBrowserActivity trackBrowserActivity) {
		this.activity = trackBrowserActivity;
	}

	@Override
	public void onClick(View v) {
		// Shows a message popup with the search-by-url text at the bottom centre of the track
		// browser's root view. Its confirm action goes to a SelectAllClickListener built from this
		// handler and the popup.
		MessagePopup p = new MessagePopup(activity, activity.getResources()
				.getString(R.string.search_by_url));
		p.setConfirmListener(new SelectAllClickListener(this, p));
		p.showAtLocation(activity.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
