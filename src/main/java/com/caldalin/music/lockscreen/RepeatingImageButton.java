package com.caldalin.music.lockscreen;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An image button that reports a tap once, and keeps reporting every repeatDelay while it is held
 * after a long press.
 */
public class RepeatingImageButton extends ImageButton {
	long repeatDelay = 400;
	private long startTime;
	private int repeatCount;
	private ViewEventListener listener;
	private final Runnable repeater = new RepeatingClickRunnable(this);

	public RepeatingImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLongClickable(true);
	}

	void setViewEventListener(ViewEventListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		startTime = SystemClock.elapsedRealtime();
		click(true);
		return super.performClick();
	}

	@Override
	public boolean performLongClick() {
		startTime = SystemClock.elapsedRealtime();
		repeatCount = 0;
		post(repeater);
		return true;
	}

	/** A lone tap counts -1; repeats count up from 0. */
	void click(boolean last) {
		if (listener != null)
			listener.onViewEvent(this, SystemClock.elapsedRealtime() - startTime,
					last ? -1 : repeatCount++);
	}
}
