package com.caldalin.music.lockscreen;

import android.content.Intent;
import android.view.View;

/** Sends one of the playback service's command broadcasts on every click or repeat. */
class CommandSender implements View.OnClickListener, ViewEventListener {
	final MusicController controller;
	final String command;

	CommandSender(MusicController controller, String command) {
		this.controller = controller;
		this.command = command;
	}

	@Override
	public void onClick(View v) {
		onViewEvent(v, 0, 0);
	}

	@Override
	public void onViewEvent(View v, long when, int event) {
		controller.mContext.sendBroadcast(new Intent(
				"com.caldalin.music.musicservicecommand." + command));
	}
}
