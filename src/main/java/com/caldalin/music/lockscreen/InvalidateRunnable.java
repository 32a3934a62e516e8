/*
 * Redraws the slide button; SlideButton posts it two seconds after going idle.
 */
package com.caldalin.music.lockscreen;

class InvalidateRunnable implements Runnable {
	final SlideButton button;
	
	InvalidateRunnable(SlideButton button) {
		this.button = button;
	}
	@Override
	public void run() {
		button.invalidate();
	}
	
}
