/*
 * On a screen-off broadcast, locks through the LockScreenManager singleton. It does nothing while
 * the call state that CallStateListener stored on the service is off-hook or ringing.
 */
package com.caldalin.music.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Locks the screen when it turns off, unless a call is ringing or active.
 */
class ScreenOffReceiver extends BroadcastReceiver {
	
	final LockScreenService service;
	
	ScreenOffReceiver(LockScreenService service) {
		this.service = service;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The call check comes first, so during a ringing or active call even a screen-off
		// broadcast leaves the lock screen untouched.
		if (service.callState != TelephonyManager.CALL_STATE_OFFHOOK && service.callState != TelephonyManager.CALL_STATE_RINGING) {
			if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				LockScreenManager.getInstance(service).lock();
			}
		}
	}
	
}
