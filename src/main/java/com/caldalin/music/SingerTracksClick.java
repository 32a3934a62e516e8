/*
 * Click handler that opens the track browser in pick mode with tabs, flagged as coming from the
 * singer view rather than the album view. It passes the singer album screen's artist id and
 * current artist name, and suppresses the transition animation.
 */
package com.caldalin.music;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class SingerTracksClick implements OnClickListener {
	final SingerAlbumBrowserActivity activity;

	SingerTracksClick(SingerAlbumBrowserActivity singerAlbumBrowserActivity) {
		this.activity = singerAlbumBrowserActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setClass(activity, TrackBrowserActivity.class);
		intent.putExtra("withtabs", true);
		intent.putExtra("fromsinger", true);
		intent.putExtra("fromalbum", false);
		intent.putExtra("artist", activity.artistId);
		intent.putExtra("currentartistname", activity.currentArtistName);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}
}
