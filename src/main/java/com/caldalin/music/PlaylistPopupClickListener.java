package com.caldalin.music;

import android.view.Gravity;
import android.view.View;

import com.caldalin.music.popup.MessagePopup;

class PlaylistPopupClickListener implements View.OnClickListener {
    final TrackBrowserActivity trackActivity;

    PlaylistPopupClickListener(TrackBrowserActivity paramTrackBrowserActivity) {
        trackActivity = paramTrackBrowserActivity;
    }

    /**
     * Asks first: confirming runs DeletePlaylistClickListener.
     */
    public final void onClick(View paramView) {
        MessagePopup localMessagePopup = new MessagePopup(trackActivity,
                trackActivity.getResources().getString(R.string.delete_playlist_message));
        localMessagePopup.setConfirmListener(new DeletePlaylistClickListener(
                this));
        localMessagePopup
                .showAtLocation(trackActivity.findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
