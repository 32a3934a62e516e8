/*
 * Filter completion callback that tells the track adapter its data changed, so the list redraws
 * with the filtered rows; with no adapter it only logs an error.
 */
package com.caldalin.music;

import android.util.Log;
import android.widget.Filter;

class TrackFilterListener implements Filter.FilterListener {
	final TrackFilter filter;

	TrackFilterListener(TrackFilter trackFilter) {
		this.filter = trackFilter;
	}

	@Override
	public void onFilterComplete(int count) {
		if (filter.activity.trackAdapter != null) {
			filter.activity.trackAdapter.notifyDataSetChanged();
		} else {
			Log.e("TrackBrowserActivity", "mAdapter is nulllllllllll");
		}
	}
}
