/*
 * Unlocks the lock panel once the slide button reaches its end; other slide changes are ignored.
 */
package com.caldalin.music.lockscreen;

class LockSlideListener implements SlideListener {
	final LockScreenManager manager;

	LockSlideListener(LockScreenManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSlideUnlocked() {
		manager.unlock();
	}

	@Override
	public void onSlideChanged() {
	}
}
