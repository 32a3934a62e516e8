/*
 * Broadcast receiver for storage events that refreshes the storage state and then asks the
 * playlist browser's refresh handler to reload its list.
 */
package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlaylistMediaReceiver extends BroadcastReceiver {
	final PlaylistBrowserActivity activity;

	PlaylistMediaReceiver(PlaylistBrowserActivity playlistBrowserActivity) {
		this.activity = playlistBrowserActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		MusicUtils.refreshStorage(activity);
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
