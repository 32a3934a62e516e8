/*
 * Requeries the edit screen's track list for any message it receives, whatever its what field
 * holds; until trackAdapter exists, messages are dropped.
 */
package com.caldalin.music;

import android.os.Handler;
import android.os.Message;

class EditListUpdateHandler extends Handler {
    final EditTrackBrowserActivity editActivity;

    EditListUpdateHandler(EditTrackBrowserActivity activity) {
        editActivity = activity;
    }

    public final void handleMessage(Message msg) {
        if (editActivity.trackAdapter != null)
            editActivity.queryTracks(editActivity.trackAdapter.getQueryHandler(), null, true);
    }
}
