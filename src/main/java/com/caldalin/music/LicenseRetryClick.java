package com.caldalin.music;

import android.content.DialogInterface;

/** The not-licensed dialog's retry button: runs the licence check again. */
class LicenseRetryClick implements DialogInterface.OnClickListener {
    final ArtistAlbumBrowserActivityNew activity;

    LicenseRetryClick(ArtistAlbumBrowserActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.checkLicense();
    }
}
