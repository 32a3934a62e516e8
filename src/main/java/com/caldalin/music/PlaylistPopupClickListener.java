/*
 * Shows a confirmation popup for deleting the track browser's playlist, with its confirm action
 * wired to DeletePlaylistClickListener so the deletion happens only after the user agrees.
 */
package com.caldalin.music;

import android.view.Gravity;
import android.view.View;

import com.caldalin.music.popup.MessagePopup;

class PlaylistPopupClickListener implements View.OnClickListener {
    final TrackBrowserActivity trackActivity;

    PlaylistPopupClickListener(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    /**
     * Asks first: confirming runs DeletePlaylistClickListener.
     */
    public final void onClick(View v) {
        MessagePopup popup = new MessagePopup(trackActivity,
                trackActivity.getResources().getString(R.string.delete_playlist_message));
        popup.setConfirmListener(new DeletePlaylistClickListener(
                this));
        // Anchored to the R.id.root view, bottom-centered with no offset.
        popup
                .showAtLocation(trackActivity.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
