package com.caldalin.music.lockscreen;

/**
 * Listener for the slider. Listeners must be registered using
 * {@link SlideButton#setOnSlideListener(SlideListener)}.
 */
public interface SlideListener {
	
	/**
	 * Fires when thumb has been completely moved from min to max.
	 */
	void onSlideUnlocked();
	/**
	 * Fires when there is change in position of thumb.
	 */
	void onSlideChanged();
	

}
