package com.caldalin.music;

import android.text.Editable;
import android.text.TextWatcher;

/** Filters the artist list by the search field's text as it is typed. */
class ArtistFilter implements TextWatcher {
    final ArtistAlbumBrowserActivityNew activity;

    ArtistFilter(ArtistAlbumBrowserActivityNew activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        activity.adapter.getFilter().filter(s.toString(), new ArtistFilterListener(this));
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
