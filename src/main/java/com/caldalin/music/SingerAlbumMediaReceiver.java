/*
 * Broadcast receiver for storage events that refreshes the storage state and asks the singer album
 * browser's refresh handler to reload its list. An unmount is also passed on to the shared
 * utilities.
 */
package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SingerAlbumMediaReceiver extends BroadcastReceiver {
	final SingerAlbumBrowserActivity activity;

	SingerAlbumMediaReceiver(SingerAlbumBrowserActivity singerAlbumBrowserActivity) {
		this.activity = singerAlbumBrowserActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		MusicUtils.refreshStorage(activity);
		activity.refreshHandler.sendEmptyMessage(0);
		if (intent.getAction().equals(Intent.ACTION_MEDIA_UNMOUNTED)) {
			MusicUtils.onUnmounted();
		}
	}
}
