/*
 * Cancel button handler that closes the rename-playlist screen without changing anything.
 */
package com.caldalin.music;

import android.view.View;

class RenamePlaylistCancelListener implements android.view.View.OnClickListener {
	final RenamePlaylist activity;
	RenamePlaylistCancelListener(RenamePlaylist activity){
		this.activity = activity;
	}
    public void onClick(View v) {
        activity.finish();
    }
}
