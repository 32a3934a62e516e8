package com.caldalin.music;

/**
 * Forwards a removal at a row position to the activity's removeItem.
 */
class TrackRemoveListener implements RemoveListener {
    final TrackBrowserActivity trackActivity;

    TrackRemoveListener(TrackBrowserActivity paramTrackBrowserActivity) {
        trackActivity = paramTrackBrowserActivity;
    }

    public final void remove(int paramInt) {
        trackActivity.removeItem(paramInt);
    }
}
