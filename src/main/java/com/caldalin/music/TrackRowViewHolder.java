/*
 * Caches the views of one track row, a character buffer and array for its title, and the browser
 * context the row belongs to.
 */
package com.caldalin.music;

import android.database.CharArrayBuffer;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TrackRowViewHolder {
	final BrowserContext browser;

	TrackRowViewHolder(BrowserContext browserContext) {
		browser = browserContext;
	}

	CharArrayBuffer titleBuffer;
	char[] titleChars;
	TextView titleView;
	TextView subtitleView;
	RelativeLayout rowLayout;
	ImageView albumArt;
	ImageView playIcon;
	ImageView menuIcon;
	Button menuButton;
}
