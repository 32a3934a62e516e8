/*
 * Callback for a click on a list item, giving its view, row id and position.
 */
package com.caldalin.music;

import android.view.View;

public interface ItemClickListener {
	public void onItemClick(View v, long id, int position);
}
