/*
 * Calls the genres activity's refresh whenever it is run.
 */
package com.caldalin.music;

class GenresRefreshRunnable implements Runnable {
    final GenresBrowserActivity activity;
    GenresRefreshRunnable(GenresBrowserActivity activity){
    	this.activity = activity;
    }
    public void run() {
    	activity.refresh();
    }
}
