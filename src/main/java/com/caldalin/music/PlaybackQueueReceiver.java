package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

class PlaybackQueueReceiver extends BroadcastReceiver {
    final TrackBrowserActivity trackActivity;

    PlaybackQueueReceiver(TrackBrowserActivity paramTrackBrowserActivity) {
        trackActivity = paramTrackBrowserActivity;
    }

    /**
     * metachanged only redraws rows. queuechanged rebuilds the list from a fresh NowPlayingCursor,
     * or closes the screen when there is no service or the queue is empty.
     */
    public final void onReceive(Context paramContext, Intent paramIntent) {
        if (paramIntent.getAction().equals("com.caldalin.music.metachanged")) {
            trackActivity.getListView().invalidateViews();
        } else if (paramIntent.getAction().equals("com.caldalin.music.queuechanged")) {
            // A move made by this screen sets the flag. The next queuechanged is then skipped once
            // and the flag cleared.
            if (trackActivity.ignoreQueueChange)
                trackActivity.ignoreQueueChange = false;
            else if (MusicUtils.sService == null)
                trackActivity.finish();
            else {
                Cursor localCursor = new NowPlayingCursor(trackActivity, MusicUtils.sService,
                        trackActivity.cursorCols);
                if (localCursor.getCount() == 0) {
                    localCursor.close();
                    trackActivity.finish();
                }
                else
                    trackActivity.trackAdapter.changeCursor(localCursor);
            }
        }
    }
}
