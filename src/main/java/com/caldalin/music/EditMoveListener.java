package com.caldalin.music;

import android.provider.MediaStore;

class EditMoveListener implements ItemMoveListener {
    final EditTrackBrowserActivity editActivity;

    EditMoveListener(EditTrackBrowserActivity paramEditTrackBrowserActivity) {
        editActivity = paramEditTrackBrowserActivity;
    }

    @Override
    public final void moveItem(int paramInt1, int paramInt2) {
        // A NowPlayingCursor is reordered in memory and redrawn. ignoreQueueChange then skips the
        // queuechanged broadcast this move causes. Otherwise the member moves within MediaStore
        // playlist playlistId.
        if ((editActivity.trackCursor instanceof NowPlayingCursor)) {
            ((NowPlayingCursor) editActivity.trackCursor).moveItem(
                    paramInt1, paramInt2);
            ((EditTrackListAdapter) editActivity.getListAdapter())
                    .notifyDataSetChanged();
            editActivity.getListView().invalidateViews();
            editActivity.ignoreQueueChange = true;
        } else
            MediaStore.Audio.Playlists.Members.moveItem(editActivity.getContentResolver(),
                    Long.valueOf(editActivity.playlistId), paramInt1,
                    paramInt2);
    }
}
