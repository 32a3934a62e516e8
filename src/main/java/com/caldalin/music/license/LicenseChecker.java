package com.caldalin.music.license;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Asks the licence server (the market's licensing service) about this package and reports its
 * answer to the listener on the main thread. No grant is honoured: the app holds no key to verify
 * one, so every answer but an application error refuses, and so does silence.
 */
public class LicenseChecker implements ServiceConnection {
    public static final String ACTION = "com.android.vending.licensing.ILicensingService";
    public static final String SERVER_PACKAGE = "com.android.vending";
    /** The check's transaction (request: the package name; reply: an answer code) and answers. */
    public static final int CHECK = IBinder.FIRST_CALL_TRANSACTION;
    public static final int NOT_LICENSED = 1;
    public static final int ERROR_INVALID_PACKAGE_NAME = 0x102;
    public static final int ERROR_NON_MATCHING_UID = 0x103;
    public static final int REASON_NOT_LICENSED = 561;
    public static final int REASON_RETRY = 291;

    private final Context context;
    private final LicenseListener listener;

    public LicenseChecker(Context context, LicenseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void check() {
        Intent server = new Intent(ACTION).setPackage(SERVER_PACKAGE);
        if (!context.bindService(server, this, Context.BIND_AUTO_CREATE)) {
            listener.onNotLicensed(REASON_RETRY);
        }
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        int answer = -1;
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            request.writeString(context.getPackageName());
            if (service != null && service.transact(CHECK, request, reply, 0)) {
                answer = reply.readInt();
            }
        } catch (RemoteException e) {
            // no answer
        } finally {
            request.recycle();
            reply.recycle();
        }
        context.unbindService(this);
        if (answer == ERROR_INVALID_PACKAGE_NAME) {
            listener.onLicenseError(1);
        } else if (answer == ERROR_NON_MATCHING_UID) {
            listener.onLicenseError(2);
        } else {
            listener.onNotLicensed(answer == NOT_LICENSED ? REASON_NOT_LICENSED : REASON_RETRY);
        }
    }

    public void onServiceDisconnected(ComponentName name) {
    }
}
