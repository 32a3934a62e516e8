/*
 * Click handler that opens the track browser in pick mode with tabs, passing the album browser's
 * artist id under the fromartist key. Its flags mark the album view as the caller, not the genre
 * or singer views, and it suppresses the transition animation.
 */
package com.caldalin.music;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class AlbumToTracksClick implements OnClickListener {
	final AlbumBrowserActivity activity;

	AlbumToTracksClick(AlbumBrowserActivity albumBrowserActivity) {
		this.activity = albumBrowserActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setClass(activity, TrackBrowserActivity.class);
		intent.putExtra("withtabs", true);
		intent.putExtra("fromgenre", false);
		intent.putExtra("fromalbum", true);
		intent.putExtra("fromsinger", false);
		intent.putExtra("fromartist", activity.artistId);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
	}
}
