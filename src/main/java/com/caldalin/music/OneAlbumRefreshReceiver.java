/*
 * Redraws the single-album list rows on each broadcast. It updates the now-playing display only
 * while the activity's refresh is not paused.
 */
package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OneAlbumRefreshReceiver extends BroadcastReceiver {
	final OneAlbumBrowserActivity activity;

	OneAlbumRefreshReceiver(OneAlbumBrowserActivity oneAlbumBrowserActivity) {
		this.activity = oneAlbumBrowserActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.getListView().invalidateViews();
		if (activity.refreshPaused == false) {
			MusicUtils.updateNowPlaying(activity);
		}
	}
}
