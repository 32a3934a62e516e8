/*
 * Clicks the button and, while it stays pressed, reposts itself after repeatDelay.
 */
package com.caldalin.music.lockscreen;

class RepeatingClickRunnable implements Runnable {
	final RepeatingImageButton button;

	RepeatingClickRunnable(RepeatingImageButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		button.click(false);
		if (button.isPressed()) {
			// Schedule another event after a delay.
			button.postDelayed(this, button.repeatDelay);
		}
	}
}
