/*
 * Re-runs the genres query through the adapter's query handler, with no filter, on any message; it
 * does nothing while the activity has no adapter.
 */
package com.caldalin.music;

import android.os.Handler;
import android.os.Message;

class GenresHandler extends Handler {
	final GenresBrowserActivity activity;
    GenresHandler(GenresBrowserActivity activity){
    	this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if (activity.adapter != null) {
        	activity.queryGenres(activity.adapter.getQueryHandler(), null);
        }
    }
}
