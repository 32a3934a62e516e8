/*
 * Click handler that hands the single-album screen's current cursor to the play-all utility. It
 * does nothing while no cursor has been loaded.
 */
package com.caldalin.music;

import android.view.View;
import android.view.View.OnClickListener;

class OneAlbumPlayClick implements OnClickListener {
	final OneAlbumBrowserActivity activity;

	OneAlbumPlayClick(OneAlbumBrowserActivity oneAlbumBrowserActivity) {
		this.activity = oneAlbumBrowserActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.cursor != null) {
			MusicUtils.playAll(activity, activity.cursor);
		}
	}
}
