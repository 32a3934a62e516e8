/*
 * Click handler that opens the settings screen on top of the playlist browser, which is not
 * finished, with both transition animations suppressed.
 */
package com.caldalin.music;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class PlaylistSettingsClick implements OnClickListener {
	final PlaylistBrowserActivity activity;

	PlaylistSettingsClick(PlaylistBrowserActivity playlistBrowserActivity) {
		this.activity = playlistBrowserActivity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SettingsActivity.class));
		activity.overridePendingTransition(0, 0);
	}
}
