/*
 * Caches the icon, the row layout and the two text views of one list row.
 */
package com.caldalin.music;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class RowViewHolder {
	ImageView icon;
	RelativeLayout rowLayout;
	TextView titleView;
	TextView subtitleView;
}
