package com.caldalin.music;

import android.os.Handler;
import android.os.Message;

class SingerAlbumRefreshHandler extends Handler {
	final SingerAlbumBrowserActivity activity;

	SingerAlbumRefreshHandler(SingerAlbumBrowserActivity singerAlbumBrowserActivity) {
		this.activity = singerAlbumBrowserActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Reloads from the adapter's cursor. It does nothing while no adapter exists.
		if (activity.adapter != null) {
			activity.updateCursor(activity.adapter.getCursor(), null);
		}
	}
}
