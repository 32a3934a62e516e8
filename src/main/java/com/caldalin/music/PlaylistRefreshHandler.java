package com.caldalin.music;

import android.os.Handler;
import android.os.Message;

class PlaylistRefreshHandler extends Handler {
	final PlaylistBrowserActivity activity;

	PlaylistRefreshHandler(PlaylistBrowserActivity playlistBrowserActivity) {
		this.activity = playlistBrowserActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Reloads from the adapter's cursor. It does nothing while no adapter exists.
		if (activity.adapter != null) {
			activity.updateCursor(activity.adapter.getCursor(), null);
		}
	}
}
