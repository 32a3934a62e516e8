package com.caldalin.music.license;

/** What the licence check reports; it never reports a grant. */
public interface LicenseListener {
    /** reason: LicenseChecker.REASON_NOT_LICENSED, or REASON_RETRY when no server answered. */
    void onNotLicensed(int reason);

    /** error: 1 the server rejects the package name, 2 the caller's uid. */
    void onLicenseError(int error);
}
