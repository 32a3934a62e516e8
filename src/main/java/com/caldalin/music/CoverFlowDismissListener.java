package com.caldalin.music;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class CoverFlowDismissListener implements OnDismissListener {
	final CoverFlowSwitchListener settings;

	CoverFlowDismissListener(CoverFlowSwitchListener coverFlowSwitchListener) {
		this.settings = coverFlowSwitchListener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Any dismissal that did not go through enable leaves mode at 0. That unchecks the box,
		// just as cancel does.
		if (settings.settingsActivity.coverFlowMode == 0) {
			settings.settingsActivity.coverFlowCheckBox.setChecked(false);
		}
	}
}
