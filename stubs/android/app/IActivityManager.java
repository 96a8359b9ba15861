// Stands in for the device's Android 4.1 class.
package android.app;

import android.os.RemoteException;

public interface IActivityManager {
    void forceStopPackage(String packageName) throws RemoteException;
}
