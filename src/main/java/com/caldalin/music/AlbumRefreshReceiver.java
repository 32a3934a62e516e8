/*
 * Broadcast receiver that redraws every visible row of the album list and then updates the
 * now-playing display each time it is notified.
 */
package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AlbumRefreshReceiver extends BroadcastReceiver {
	final AlbumBrowserActivity activity;

	AlbumRefreshReceiver(AlbumBrowserActivity albumBrowserActivity) {
		this.activity = albumBrowserActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.getListView().invalidateViews();
		MusicUtils.updateNowPlaying(activity);
	}
}
