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
		// Reloads from the query handler's cursor. It does nothing while no query handler exists.
		if (activity.queryHandler != null) {
			activity.updateCursor(activity.queryHandler.getCursor(), null);
		}
	}
}
