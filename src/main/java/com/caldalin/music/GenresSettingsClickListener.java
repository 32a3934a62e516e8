/*
 * Opens SettingsActivity from the genres screen and passes 0 for both transition animations, so
 * the screen change has none.
 */
package com.caldalin.music;

import android.content.Intent;
import android.view.View;

class GenresSettingsClickListener implements View.OnClickListener {
	final GenresBrowserActivity activity;
	GenresSettingsClickListener(GenresBrowserActivity activity){
		this.activity = activity;
	}
    public void onClick(View v) {
    	Intent intent = new Intent(activity, SettingsActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(0, 0);
    }
}
