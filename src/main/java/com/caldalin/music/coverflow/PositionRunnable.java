/*
 * Holds a position and, when run, asks the cover flow to show the album at that position.
 */
package com.caldalin.music.coverflow;

class PositionRunnable implements Runnable {
	final CoverFlow coverFlow;
	final int position;

	PositionRunnable(CoverFlow coverFlow,int position) {
		this.coverFlow = coverFlow;
		this.position = position;
	}

	public void run() {
		coverFlow.showAlbumAt(position);
	}
}
