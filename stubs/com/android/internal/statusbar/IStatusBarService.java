// Stands in for the device's Android 4.1 class.
package com.android.internal.statusbar;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IStatusBarService {
    void disable(int what, IBinder token, String pkg) throws RemoteException;

    abstract class Stub extends Binder implements IStatusBarService {
        public static IStatusBarService asInterface(IBinder obj) {
            // Plain cast; Android wraps a remote binder in a proxy.
            return (IStatusBarService) obj;
        }
    }
}
