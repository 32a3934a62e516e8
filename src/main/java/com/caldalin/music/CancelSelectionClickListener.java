package com.caldalin.music;

import android.view.View;

/**
 * Leaves multi-select mode in the track browser. It swaps the selection bar back for the bottom
 * bar, empties the static selection set shared by all TrackBrowserActivity instances, and rebinds
 * and redraws the list.
 */
class CancelSelectionClickListener implements View.OnClickListener {
    final View rootView;

    final TrackBrowserActivity trackActivity;

    CancelSelectionClickListener(TrackBrowserActivity activity,
            View root) {
        trackActivity = activity;
        rootView = root;
    }

    public final void onClick(View v) {
        trackActivity.selectionMode = false;
        rootView.findViewById(R.id.selection_bar).setVisibility(View.GONE);
        rootView.findViewById(R.id.bottom_bar).setVisibility(View.VISIBLE);
        TrackBrowserActivity.selectedItems.clear();
        trackActivity.trackAdapter.notifyDataSetChanged();
        trackActivity.setListAdapter(trackActivity.trackAdapter);
    }
}
