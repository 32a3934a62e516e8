package com.caldalin.music;

import android.os.Handler;
import android.os.Message;

class AlbumRefreshHandler extends Handler {
	final AlbumBrowserActivity activity;

	AlbumRefreshHandler(AlbumBrowserActivity albumBrowserActivity) {
		this.activity = albumBrowserActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Reloads from the adapter's cursor. It does nothing while no adapter exists.
		if (activity.adapter != null) {
			activity.updateCursor(activity.adapter.getCursor(), null);
		}
	}
}
