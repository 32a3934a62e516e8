/*
 * Callback for progress updates, reporting the current count against the total.
 */
package com.caldalin.music;

public interface ProgressListener {
	public void onProgressChanged(int current, int total);
}
