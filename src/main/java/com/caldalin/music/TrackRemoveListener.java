package com.caldalin.music;

/**
 * Forwards a row removal at the given list position to the track browser's removeItem.
 */
class TrackRemoveListener implements RemoveListener {
    final TrackBrowserActivity trackActivity;

    TrackRemoveListener(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    public final void remove(int position) {
        trackActivity.removeItem(position);
    }
}
