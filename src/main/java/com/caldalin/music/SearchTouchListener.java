package com.caldalin.music;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the track browser's search label into an editable field on the first press. On ACTION_DOWN
 * while the field is hidden, the field is shown empty and focused, and search mode starts.
 */
class SearchTouchListener implements View.OnTouchListener {
    final TrackBrowserActivity trackActivity;

    SearchTouchListener(TrackBrowserActivity activity) {
        trackActivity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
                && (trackActivity.searchEdit.getVisibility() == View.GONE)) {
            trackActivity.searchLabel.setVisibility(View.GONE);
            trackActivity.searchEdit.setVisibility(View.VISIBLE);
            trackActivity.searchEdit.setText("");
            trackActivity.searchEdit.requestFocus();
            trackActivity.setSearchMode(true);
        }
        // Returning true consumes every touch, including the ones the check above ignores.
        return true;
    }
}
