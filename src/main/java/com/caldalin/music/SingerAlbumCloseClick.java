/*
 * Click handler that closes the singer album screen and passes zero for both transition resources,
 * so no exit animation plays.
 */
package com.caldalin.music;

import android.view.View;
import android.view.View.OnClickListener;

class SingerAlbumCloseClick implements OnClickListener {
	final SingerAlbumBrowserActivity activity;

	SingerAlbumCloseClick(SingerAlbumBrowserActivity singerAlbumBrowserActivity) {
		this.activity = singerAlbumBrowserActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}
}
