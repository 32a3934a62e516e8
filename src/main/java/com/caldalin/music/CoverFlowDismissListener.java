/*
 * Runs whenever the cover-flow dialog closes and unticks the checkbox while the mode is still 0,
 * so a dialog closed without enabling leaves the option off.
 */
package com.caldalin.music;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class CoverFlowDismissListener implements OnDismissListener {
	final CoverFlowSwitchListener switchListener;

	CoverFlowDismissListener(CoverFlowSwitchListener coverFlowSwitchListener) {
		this.switchListener = coverFlowSwitchListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (switchListener.settingsActivity.coverFlowMode == 0) {
			switchListener.settingsActivity.coverFlowCheckBox.setChecked(false);
		}
	}
}
