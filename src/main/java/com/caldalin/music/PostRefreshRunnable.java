package com.caldalin.music;

import android.app.AlertDialog;

/**
 * Shows the not-licensed dialog over the artists screen. It cannot be cancelled: its quit button
 * finishes the screen; when the server could not be reached (retry) a retry button checks again.
 */
class PostRefreshRunnable implements Runnable {
    final ArtistAlbumServiceCallback callback;
    final boolean retry;

    PostRefreshRunnable(ArtistAlbumServiceCallback callback, boolean retry) {
        this.callback = callback;
        this.retry = retry;
    }

    public void run() {
        ArtistAlbumBrowserActivityNew activity = callback.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.license_title)
                .setMessage(retry ? R.string.license_retry : R.string.license_refused)
                .setCancelable(false)
                .setNegativeButton(R.string.quit, new DialogFinishListener(new ActivityHolder(activity)));
        if (retry) {
            builder.setPositiveButton(R.string.retry, new LicenseRetryClick(activity));
        }
        builder.show();
    }
}
