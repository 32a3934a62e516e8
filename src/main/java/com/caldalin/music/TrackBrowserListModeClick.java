/*
 * Switches the track browser into list mode. It sets the flag, shows the list container and hides
 * the grid container inside the given view, then refreshes the track adapter and sets it as the
 * list adapter.
 */
package com.caldalin.music;

import android.view.View;
import android.view.View.OnClickListener;

class TrackBrowserListModeClick implements OnClickListener {
	final TrackBrowserActivity activity;
	final View view;

	TrackBrowserListModeClick(TrackBrowserActivity trackBrowserActivity, View view) {
		this.activity = trackBrowserActivity;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		activity.listMode = true;
		view.findViewById(R.id.list_linearlayout).setVisibility(View.VISIBLE);
		view.findViewById(R.id.grid_mode_linearlayout).setVisibility(View.GONE);
		activity.trackAdapter.notifyDataSetChanged();
		activity.setListAdapter(activity.trackAdapter);
	}

}
