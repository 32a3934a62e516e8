/*
 * Wraps the edit screen's refreshTrackList in a Runnable so it can be posted or scheduled.
 */
package com.caldalin.music;

class EditRefreshRunnable implements Runnable {
    final EditTrackBrowserActivity editActivity;

    EditRefreshRunnable(EditTrackBrowserActivity activity) {
        editActivity = activity;
    }

    public final void run() {
        editActivity.refreshTrackList();
    }
}
