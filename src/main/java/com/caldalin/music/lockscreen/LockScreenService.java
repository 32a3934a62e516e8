package com.caldalin.music.lockscreen;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.caldalin.music.MusicUtils;

/**
 * Runs while the "lockscreen" setting is on: locks the music lock screen when the screen turns
 * off, and sets the system keyguard aside while "system_lockscreen" is on.
 */
public class LockScreenService extends Service {
	int callState;
	private final ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver(this);
	private CallStateListener callStateListener;
	private KeyguardManager.KeyguardLock keyguardLock;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Keeps the playing track readable for the panel while no screen of the app is bound.
		MusicUtils.bindToService(this, null);
		registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		callStateListener = new CallStateListener(this);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		SharedPreferences prefs = getSharedPreferences("music.sharedpreferences", MODE_PRIVATE);
		if (!prefs.getBoolean("lockscreen", false)) {
			stopSelf();
			return START_NOT_STICKY;
		}
		if (keyguardLock == null)
			keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE))
					.newKeyguardLock("music");
		if (prefs.getBoolean("system_lockscreen", true))
			keyguardLock.disableKeyguard();
		else
			keyguardLock.reenableKeyguard();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		MusicUtils.unbindFromService(this);
		unregisterReceiver(screenOffReceiver);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_NONE);
		if (keyguardLock != null)
			keyguardLock.reenableKeyguard();
		super.onDestroy();
	}
}
