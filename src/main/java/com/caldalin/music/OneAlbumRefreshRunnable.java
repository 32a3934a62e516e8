/*
 * Runnable wrapper that calls the single-album screen's refresh method when run.
 */
package com.caldalin.music;

class OneAlbumRefreshRunnable implements Runnable {
	final OneAlbumBrowserActivity activity;

	OneAlbumRefreshRunnable(OneAlbumBrowserActivity oneAlbumBrowserActivity) {
		this.activity = oneAlbumBrowserActivity;
	}

	@Override
	public void run() {
		activity.refresh();
	}
}
