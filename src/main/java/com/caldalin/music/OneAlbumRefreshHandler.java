/*
 * Handler that reloads the single-album list from its adapter's current cursor on any message. It
 * does nothing while no adapter exists.
 */
package com.caldalin.music;

import android.os.Handler;
import android.os.Message;

class OneAlbumRefreshHandler extends Handler {
	final OneAlbumBrowserActivity activity;

	OneAlbumRefreshHandler(OneAlbumBrowserActivity oneAlbumBrowserActivity) {
		this.activity = oneAlbumBrowserActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.adapter != null) {
			activity.reload(activity.adapter.getCursor(), null, true);
		}
	}
}
