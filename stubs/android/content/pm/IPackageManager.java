// Stands in for the device's Android 4.1 class.
package android.content.pm;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

public interface IPackageManager {
    void deleteApplicationCacheFiles(String packageName, Object observer) throws RemoteException;

    void setApplicationEnabledSetting(String packageName, int newState, int flags) throws RemoteException;

    void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) throws RemoteException;

    void movePackage(String packageName, Object observer, int flags) throws RemoteException;

    void deletePackage(String packageName, Object observer, int flags) throws RemoteException;

    boolean setInstallLocation(int loc) throws RemoteException;

    abstract class Stub extends Binder implements IPackageManager {
        public static IPackageManager asInterface(IBinder obj) {
            // Plain cast; Android returns a proxy for a binder from another process instead of
            // failing the cast.
            return (IPackageManager) obj;
        }
    }
}
