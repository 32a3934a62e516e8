/*
 * Requeries the track browser's list on any message, without reading its what field; until
 * trackAdapter exists, messages are dropped.
 */
package com.caldalin.music;

import android.os.Handler;
import android.os.Message;

class TrackListUpdateHandler extends Handler {
    final TrackBrowserActivity trackActivity;

    TrackListUpdateHandler(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    public final void handleMessage(Message msg) {
        if (trackActivity.trackAdapter != null)
            trackActivity.queryTracks(trackActivity.trackAdapter.getQueryHandler(), null, true);
    }
}
