package com.caldalin.music;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Waits while the media store cannot be read. ScanningHandler polls it and closes this screen,
 * with RESULT_OK once the store answers.
 */
public class ScanningProgress extends Activity {
	final ScanningHandler handler = new ScanningHandler(this);

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		TextView text = new TextView(this);
		text.setText(R.string.scanning_progress);
		setContentView(text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onPause() {
		handler.removeMessages(0);
		super.onPause();
	}
}
