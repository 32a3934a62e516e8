/*
 * Dialog button handler that finishes the activity in the ActivityHolder, whichever button was
 * pressed.
 */
package com.caldalin.music;

import android.content.DialogInterface;

class DialogFinishListener implements android.content.DialogInterface.OnClickListener {
	final ActivityHolder host;

	DialogFinishListener(ActivityHolder host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.activity.finish();
	}
	
}
