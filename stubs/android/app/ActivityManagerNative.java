// Stands in for the device's Android 4.1 class.
package android.app;

import android.os.Binder;
import android.os.ServiceManager;

public abstract class ActivityManagerNative extends Binder implements IActivityManager {
    public static IActivityManager getDefault() {
        // Looks the service up on every call; Android caches the first lookup.
        return (IActivityManager) ServiceManager.getService("activity");
    }
}
