/*
 * Filter completion callback that tells the activity's adapter its data changed, so the list
 * redraws with the filtered rows; with no adapter it only logs an error.
 */
package com.caldalin.music;

import android.util.Log;
import android.widget.Filter;

class ArtistFilterListener implements Filter.FilterListener {
	final ArtistFilter filter;

	ArtistFilterListener(ArtistFilter artistFilter) {
		this.filter = artistFilter;
	}

	@Override
	public void onFilterComplete(int count) {
		if (filter.activity.adapter != null) {
			filter.activity.adapter.notifyDataSetChanged();
		} else {
			Log.e("TrackBrowserActivity", "mAdapter is nulllllllllll");
		}
	}
}
