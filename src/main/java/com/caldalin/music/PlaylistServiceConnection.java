/*
 * Playlist browser service connection that, once bound, either acts on a requested playlist and
 * closes the screen, or only updates the now-playing display. For a view action, the playlist
 * extra is a string id. Special values pick special lists, and any other value is passed on as a
 * playlist id.
 */
package com.caldalin.music;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

class PlaylistServiceConnection implements ServiceConnection {
	final PlaylistBrowserActivity activity;
	final String action;
	final Intent intent;

	PlaylistServiceConnection(PlaylistBrowserActivity playlistBrowserActivity, String action,
			Intent intent) {
		this.activity = playlistBrowserActivity;
		this.action = action;
		this.intent = intent;
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		if (Intent.ACTION_VIEW.equals(action)) {
			long id = Long.parseLong(intent.getExtras().getString("playlist"));
			// -1 shows the now-playing list, -3 shows recently added, -2 plays the favorite tracks
			// from index 0, and any other id plays that playlist.
			if (id == -1L) {
				activity.showNowPlaying();
			} else if (id == -3L) {
				activity.showRecentlyAdded();
			} else if (id == -2L) {
				long[] ids = MusicUtils.getFavoriteTracks(activity);
				// With no favorite ids nothing plays, but the screen still closes below.
				if (ids != null) {
					MusicUtils.playTracks(activity, ids, 0);
				}
			} else {
				MusicUtils.playPlaylist(activity, id);
			}
			activity.finish();
		} else {
			MusicUtils.updateNowPlaying(activity);
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
	}
}
