/*
 * Copies the shared static selection set into an array and passes it to the track screen's delete,
 * which asks for confirmation.
 */
package com.caldalin.music;

import android.view.View;

/**
 * The selection bar's delete: asks to delete every selected track.
 */
class SelectionDeleteClick implements View.OnClickListener {
    final TrackBrowserActivity activity;

    SelectionDeleteClick(TrackBrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Sized from the set, so the loop fills it exactly, in the set's order.
        long[] ids = new long[TrackBrowserActivity.selectedItems.size()];
        int i = 0;
        for (long id : TrackBrowserActivity.selectedItems) {
            ids[i++] = id;
        }
        activity.delete(ids);
    }
}
