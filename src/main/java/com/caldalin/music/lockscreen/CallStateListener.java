/*
 * Stores every call-state change on the service and broadcasts an unlock request when the phone
 * starts ringing.
 */
package com.caldalin.music.lockscreen;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Records the call state and asks for an unlock when the phone rings.
 */
class CallStateListener extends PhoneStateListener {

	final LockScreenService service;

	CallStateListener(LockScreenService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);

		// The state is saved before the switch so other code, such as ScreenOffReceiver, can read
		// the latest call state from the service.
		service.callState = state;
		switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:
				service.sendBroadcast(new Intent("com.caldalin.lockscreen.unlock"));
				break;
			default:
				break;
		}
	}
}
