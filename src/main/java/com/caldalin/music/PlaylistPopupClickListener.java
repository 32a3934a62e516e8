package com.caldalin.music;

import android.view.View;

import com.caldalin.music.popup.MessagePopup;

class PlaylistPopupClickListener implements View.OnClickListener {
    final TrackBrowserActivity trackActivity;

    PlaylistPopupClickListener(TrackBrowserActivity paramTrackBrowserActivity) {
        trackActivity = paramTrackBrowserActivity;
    }

    /**
     * Asks first: confirming runs DeletePlaylistClickListener. Gravity 81 is BOTTOM |
     * CENTER_HORIZONTAL (80 + 1).
     */
    public final void onClick(View paramView) {
        MessagePopup localMessagePopup = new MessagePopup(trackActivity,
                trackActivity.getResources().getString(R.string.delete_playlist_message));
        localMessagePopup.setConfirmListener(new DeletePlaylistClickListener(
                this));
        localMessagePopup
                .showAtLocation(trackActivity.findViewById(R.id.root), 81, 0, 0);
    }
}
