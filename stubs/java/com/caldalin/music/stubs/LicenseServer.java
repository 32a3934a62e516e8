package com.caldalin.music.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import com.caldalin.music.license.LicenseChecker;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the licence server (the market's licensing service that LicenseChecker binds to),
 * which the Robolectric host lacks. It refuses every check: its answer is always "not licensed".
 */
public class LicenseServer extends Binder {
    /** Makes the host's bindService hand this server to the check's intent. */
    public static void install() {
        Intent intent = new Intent(LicenseChecker.ACTION).setPackage(LicenseChecker.SERVER_PACKAGE);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(LicenseChecker.SERVER_PACKAGE, "LicensingService"),
                new LicenseServer());
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != LicenseChecker.CHECK) {
            return super.onTransact(code, data, reply, flags);
        }
        reply.writeInt(LicenseChecker.NOT_LICENSED);
        return true;
    }
}
