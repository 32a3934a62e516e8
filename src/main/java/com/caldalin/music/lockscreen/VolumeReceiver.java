package com.caldalin.music.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Moves the volume bar when the volume changes elsewhere. */
class VolumeReceiver extends BroadcastReceiver {
	final MusicController controller;

	VolumeReceiver(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		controller.showVolume();
	}
}
