/*
 * Reacts to license-check results for the artist/album browser and does nothing once that activity
 * is finishing. A not-licensed result becomes a refresh posted to the activity's handler, and only
 * error codes 1 and 2 reach handleLicenseError.
 */
package com.caldalin.music;

import com.caldalin.music.license.NoOpLicenseListener;

public class ArtistAlbumServiceCallback extends NoOpLicenseListener {
    final ArtistAlbumBrowserActivityNew activity;

    public ArtistAlbumServiceCallback(
            ArtistAlbumBrowserActivityNew paramArtistAlbumBrowserActivityNew) {
        activity = paramArtistAlbumBrowserActivityNew;
    }

    /**
     * Posted so PostRefreshRunnable runs on mHandler's thread, not necessarily the callback's.
     */
    void refresh(boolean paramBoolean) {
        activity.mHandler.post(new PostRefreshRunnable(this, paramBoolean));
    }

    @Override
    public void onNotLicensed(int reason) {
        if (activity.isFinishing())
            return;
        refresh(reason == 291);
    }

    @Override
    public void onLicenseError(int error) {
        if (activity.isFinishing())
            return;
        if ((error == 1) || (error == 2))
            activity.handleLicenseError(error);
    }
}
