/*
 * Click handler that closes the album browser screen and passes zero for both transition
 * resources, so no exit animation plays.
 */
package com.caldalin.music;

import android.view.View;
import android.view.View.OnClickListener;

class AlbumCloseClick implements OnClickListener {
	final AlbumBrowserActivity activity;

	AlbumCloseClick(AlbumBrowserActivity albumBrowserActivity) {
		this.activity = albumBrowserActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}
}
