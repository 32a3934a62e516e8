/*
 * Keeps the edit screen's now-playing list in step with playback broadcasts. ignoreQueueChange is
 * shared with the move handling: a move that reorders the queue in memory sets it, and the next
 * queuechanged clears it instead of rebuilding the list.
 */
package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

class EditPlaybackReceiver extends BroadcastReceiver {
    final EditTrackBrowserActivity editActivity;

    EditPlaybackReceiver(EditTrackBrowserActivity activity) {
        editActivity = activity;
    }

    /**
     * metachanged only redraws rows. queuechanged rebuilds the list from a fresh NowPlayingCursor,
     * or closes the screen when there is no service or nothing is left.
     */
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.caldalin.music.metachanged")) {
            editActivity.getListView().invalidateViews();
        } else if (intent.getAction().equals("com.caldalin.music.queuechanged")) {
            // The flag swallows only one broadcast, so a second queuechanged rebuilds as usual.
            if (editActivity.ignoreQueueChange)
                editActivity.ignoreQueueChange = false;
            else if (MusicUtils.sService == null)
                editActivity.finish();
            else {
                Cursor cursor = new NowPlayingCursor(editActivity, MusicUtils.sService,
                        editActivity.cursorCols);
                // The empty cursor is closed before finishing, since it never reaches the adapter.
                if (cursor.getCount() == 0) {
                    cursor.close();
                    editActivity.finish();
                }
                else
                    editActivity.trackAdapter.changeCursor(cursor);
            }
        }
    }
}
