package com.caldalin.music;

import android.provider.MediaStore;

class EditMoveListener implements ItemMoveListener {
    final EditTrackBrowserActivity editActivity;

    EditMoveListener(EditTrackBrowserActivity activity) {
        editActivity = activity;
    }

    @Override
    public final void moveItem(int from, int to) {
        // A NowPlayingCursor is reordered in memory and redrawn. ignoreQueueChange then skips the
        // queuechanged broadcast this move causes. Otherwise the member moves within MediaStore
        // playlist playlistId.
        if ((editActivity.trackCursor instanceof NowPlayingCursor)) {
            ((NowPlayingCursor) editActivity.trackCursor).moveItem(
                    from, to);
            ((EditTrackListAdapter) editActivity.getListAdapter())
                    .notifyDataSetChanged();
            editActivity.getListView().invalidateViews();
            editActivity.ignoreQueueChange = true;
        } else
            MediaStore.Audio.Playlists.Members.moveItem(editActivity.getContentResolver(),
                    Long.parseLong(editActivity.playlistId), from,
                    to);
    }
}
