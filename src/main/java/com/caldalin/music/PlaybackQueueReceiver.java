/*
 * Keeps the track browser in step with playback broadcasts. metachanged only redraws rows, while
 * queuechanged rebuilds the list from a fresh NowPlayingCursor, or closes the screen when there is
 * no service or the queue is empty.
 */
package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

class PlaybackQueueReceiver extends BroadcastReceiver {
    final TrackBrowserActivity trackActivity;

    PlaybackQueueReceiver(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.caldalin.music.metachanged")) {
            trackActivity.getListView().invalidateViews();
        } else if (intent.getAction().equals("com.caldalin.music.queuechanged")) {
            // TrackMoveListener sets this after an in-memory reorder; swallowing the next
            // broadcast keeps that move from rebuilding the list.
            if (trackActivity.ignoreQueueChange)
                trackActivity.ignoreQueueChange = false;
            else if (MusicUtils.sService == null)
                trackActivity.finish();
            else {
                Cursor cursor = new NowPlayingCursor(trackActivity, MusicUtils.sService,
                        trackActivity.cursorCols);
                if (cursor.getCount() == 0) {
                    // Closed here because the empty cursor never reaches the adapter.
                    cursor.close();
                    trackActivity.finish();
                }
                else
                    trackActivity.trackAdapter.changeCursor(cursor);
            }
        }
    }
}
