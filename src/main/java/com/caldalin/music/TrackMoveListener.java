/*
 * Applies a drag-and-drop move in the track browser. For the now-playing queue the
 * NowPlayingCursor is reordered and the list redrawn; for a stored playlist the member moves in
 * MediaStore under playlistId, parsed as a long.
 */
package com.caldalin.music;

import android.provider.MediaStore;

class TrackMoveListener implements ItemMoveListener {
    final TrackBrowserActivity trackActivity;

    TrackMoveListener(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    @Override
    public final void moveItem(int from, int to) {
        if ((trackActivity.trackCursor instanceof NowPlayingCursor)) {
            ((NowPlayingCursor) trackActivity.trackCursor).moveItem(
                    from, to);
            ((BrowserQueryController) trackActivity.getListAdapter())
                    .notifyDataSetChanged();
            trackActivity.getListView().invalidateViews();
            // Makes PlaybackQueueReceiver skip the next queuechanged broadcast instead of
            // rebuilding the list.
            trackActivity.ignoreQueueChange = true;
        } else
            MediaStore.Audio.Playlists.Members.moveItem(trackActivity.getContentResolver(),
                    Long.parseLong(trackActivity.playlistId), from,
                    to);
    }
}
