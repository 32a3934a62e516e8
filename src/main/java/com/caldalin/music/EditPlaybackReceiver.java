package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

class EditPlaybackReceiver extends BroadcastReceiver {
    final EditTrackBrowserActivity editActivity;

    EditPlaybackReceiver(EditTrackBrowserActivity paramEditTrackBrowserActivity) {
        editActivity = paramEditTrackBrowserActivity;
    }

    /**
     * metachanged only redraws rows. queuechanged rebuilds the list from a fresh NowPlayingCursor,
     * or closes the screen when there is no service or nothing is left.
     */
    public final void onReceive(Context paramContext, Intent paramIntent) {
        if (paramIntent.getAction().equals("com.caldalin.music.metachanged")) {
            editActivity.getListView().invalidateViews();
        } else if (paramIntent.getAction().equals("com.caldalin.music.queuechanged")) {
            // Set by this screen's own moves, so the broadcast that follows one is skipped once.
            if (editActivity.ignoreQueueChange)
                editActivity.ignoreQueueChange = false;
            else if (MusicUtils.sService == null)
                editActivity.finish();
            else {
                Cursor localCursor = new NowPlayingCursor(editActivity, MusicUtils.sService,
                        editActivity.cursorCols);
                if (localCursor.getCount() == 0) {
                    localCursor.close();
                    editActivity.finish();
                }
                else
                    editActivity.trackAdapter.changeCursor(localCursor);
            }
        }
    }
}
