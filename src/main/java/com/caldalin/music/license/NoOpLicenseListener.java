package com.caldalin.music.license;

/** A LicenseListener that ignores both reports; subclasses override what they handle. */
public class NoOpLicenseListener implements LicenseListener {
    public void onNotLicensed(int reason) {
    }

    public void onLicenseError(int error) {
    }
}
