/*
 * Cancel button handler for the cover-flow dialog. It unticks the settings screen's cover-flow
 * checkbox and dismisses the dialog, writing no preference.
 */
package com.caldalin.music;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class CoverFlowCancelClick implements OnClickListener {
	final CoverFlowSwitchListener switchListener;
	final Dialog dialog;

	CoverFlowCancelClick(CoverFlowSwitchListener coverFlowSwitchListener, Dialog dialog) {
		this.switchListener = coverFlowSwitchListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switchListener.settingsActivity.coverFlowCheckBox.setChecked(false);
		dialog.dismiss();
	}
}
