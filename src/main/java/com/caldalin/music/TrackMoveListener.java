package com.caldalin.music;

import android.provider.MediaStore;

class TrackMoveListener implements ItemMoveListener {
    final TrackBrowserActivity trackActivity;

    TrackMoveListener(TrackBrowserActivity paramTrackBrowserActivity) {
        trackActivity = paramTrackBrowserActivity;
    }

    @Override
    public final void moveItem(int paramInt1, int paramInt2) {
        // The now-playing queue is reordered in memory and redrawn. ignoreQueueChange then skips
        // the queuechanged broadcast this move causes. Other lists move the member within
        // MediaStore playlist playlistId.
        if ((trackActivity.trackCursor instanceof NowPlayingCursor)) {
            ((NowPlayingCursor) trackActivity.trackCursor).moveItem(
                    paramInt1, paramInt2);
            ((BrowserQueryController) trackActivity.getListAdapter())
                    .notifyDataSetChanged();
            trackActivity.getListView().invalidateViews();
            trackActivity.ignoreQueueChange = true;
        } else
            MediaStore.Audio.Playlists.Members.moveItem(trackActivity.getContentResolver(),
                    Long.valueOf(trackActivity.playlistId), paramInt1,
                    paramInt2);
    }
}
