package com.caldalin.music;

/**
 * Wraps the track browser's refreshTrackList in a Runnable so it can be posted or scheduled.
 */
class TrackRefreshRunnable implements Runnable {
    final TrackBrowserActivity trackActivity;

    TrackRefreshRunnable(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    public final void run() {
        trackActivity.refreshTrackList();
    }
}
