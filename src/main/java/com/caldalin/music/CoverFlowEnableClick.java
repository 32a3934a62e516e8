/*
 * Enable button handler for the cover-flow dialog that turns on the system auto-rotate setting and
 * stores the cover-flow preference. It sets the mode to 1 before dismissing, because the dismiss
 * listener unticks the checkbox while the mode is 0.
 */
package com.caldalin.music;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;

class CoverFlowEnableClick implements OnClickListener {
	final CoverFlowSwitchListener switchListener;
	final Dialog dialog;

	CoverFlowEnableClick(CoverFlowSwitchListener coverFlowSwitchListener, Dialog dialog) {
		this.switchListener = coverFlowSwitchListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Settings.System.putInt(switchListener.settingsActivity.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 1);
		switchListener.settingsActivity.prefs.edit().putBoolean("coverflow", true)
				.commit();
		switchListener.settingsActivity.coverFlowMode = 1;
		dialog.dismiss();
	}
}
