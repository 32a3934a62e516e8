package com.caldalin.music;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Narrows the track list to the search box's text through the adapter's filter.
 */
class TrackFilter implements TextWatcher {
    final TrackBrowserActivity activity;

    TrackFilter(TrackBrowserActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        activity.trackAdapter.getFilter().filter(s.toString(), new TrackFilterListener(this));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
