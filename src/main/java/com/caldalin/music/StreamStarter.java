package com.caldalin.music;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Plays the http audio URL it is started with: StreamServiceConnection hands the URL to the
 * service, and StreamCompletionReceiver then plays it or tells that it cannot be played.
 */
public class StreamStarter extends Activity {
	final StreamCompletionReceiver statusReceiver = new StreamCompletionReceiver(this);

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		TextView text = new TextView(this);
		text.setText(R.string.stream_starter_connecting);
		setContentView(text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MusicUtils.bindToService(this, new StreamServiceConnection(this));
	}

	@Override
	protected void onPause() {
		// The receiver is registered only once the service has connected.
		try {
			unregisterReceiver(statusReceiver);
		} catch (IllegalArgumentException e) {
		}
		MusicUtils.unbindFromService(this);
		super.onPause();
	}
}
