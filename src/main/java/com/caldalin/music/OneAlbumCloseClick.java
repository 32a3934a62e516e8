/*
 * Click handler that closes the single-album screen and passes zero for both transition resources,
 * so no exit animation plays.
 */
package com.caldalin.music;

import android.view.View;
import android.view.View.OnClickListener;

class OneAlbumCloseClick implements OnClickListener {
	final OneAlbumBrowserActivity activity;

	OneAlbumCloseClick(OneAlbumBrowserActivity oneAlbumBrowserActivity) {
		this.activity = oneAlbumBrowserActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}
}
