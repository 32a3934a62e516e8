/*
 * Close button handler that finishes the week selector with no transition animation.
 */
package com.caldalin.music;

import android.view.View;

class WeekSelectorCloseListener implements View.OnClickListener {
	final WeekSelector selector;
    WeekSelectorCloseListener(WeekSelector selector) {
        this.selector = selector;
    }
    public void onClick(View v) {
    	selector.finish();
    	selector.overridePendingTransition(0, 0);
    }
}
