package com.caldalin.music;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one week row's views: the mark of the chosen row and its label.
 */
class WeekViewHolder {
	final WeekSelector selector;
	ImageView icon;
	TextView label;

	WeekViewHolder(WeekSelector selector) {
		this.selector = selector;
	}
}
