/*
 * Reacts to playback broadcasts for the single-album screen. A metadata change redraws the rows,
 * and a queue change rebuilds the list from a new now-playing cursor built from the playback
 * service. The screen closes instead if no service is bound.
 */
package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OneAlbumQueueReceiver extends BroadcastReceiver {
	final OneAlbumBrowserActivity activity;

	OneAlbumQueueReceiver(OneAlbumBrowserActivity oneAlbumBrowserActivity) {
		this.activity = oneAlbumBrowserActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.caldalin.music.metachanged")) {
			activity.getListView().invalidateViews();
		} else if (intent.getAction().equals("com.caldalin.music.queuechanged")) {
			// The flag is cleared here, so only the one queue change that follows it is skipped.
			if (activity.ignoreNextChange) {
				activity.ignoreNextChange = false;
				return;
			}
			if (MusicUtils.sService == null) {
				activity.finish();
			} else {
				NowPlayingCursor c = new NowPlayingCursor(activity,
						MusicUtils.sService, activity.columns);
				// An empty result closes the new cursor and the screen rather than showing an
				// empty list.
				if (c.getCount() == 0) {
					c.close();
					activity.finish();
				} else {
					activity.cursor = c;
					activity.adapter.changeCursor(c);
				}
			}
		}
	}
}
