/*
 * Plays from the track browser on click. For the "nowplaying" list it replays the current cursor;
 * any other playlistId must parse as a long, and that playlist is played.
 */
package com.caldalin.music;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final TrackBrowserActivity trackActivity;

    PlayClickListener(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    public final void onClick(View v) {
        if (trackActivity.playlistId.equals("nowplaying"))
            MusicUtils.playAll(trackActivity.mContext,
                    trackActivity.trackCursor);
        else
            MusicUtils.playPlaylist(trackActivity.mContext,
                    Long.parseLong(trackActivity.playlistId));
    }
}
