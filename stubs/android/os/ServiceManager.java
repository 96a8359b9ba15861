// Stands in for the device's Android 4.1 class; behind it stand in the device's
// "package", "activity" and "statusbar" services, which print each call they get to stdout.
package android.os;

import android.app.ActivityManagerNative;
import android.content.ComponentName;
import android.content.pm.IPackageManager;
import com.android.internal.statusbar.IStatusBarService;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    /**
     * A static map in this process stands in for the device's service registry, so addService
     * takes effect at once for later getService calls.
     */
    private static final Map<String, IBinder> sServices = new HashMap<String, IBinder>();

    static {
        addService("package", new IPackageManager.Stub() {
            public void deleteApplicationCacheFiles(String packageName, Object observer) {
                print("deleteApplicationCacheFiles", packageName, observer);
            }

            public void setApplicationEnabledSetting(String packageName, int newState, int flags) {
                print("setApplicationEnabledSetting", packageName, newState, flags);
            }

            public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags) {
                print("setComponentEnabledSetting", componentName, newState, flags);
            }

            public void movePackage(String packageName, Object observer, int flags) {
                print("movePackage", packageName, observer, flags);
            }

            public void deletePackage(String packageName, Object observer, int flags) {
                print("deletePackage", packageName, observer, flags);
            }

            public boolean setInstallLocation(int loc) {
                print("setInstallLocation", loc);
                return true;
            }
        });
        addService("activity", new ActivityManagerNative() {
            public void forceStopPackage(String packageName) {
                print("forceStopPackage", packageName);
            }
        });
        addService("statusbar", new IStatusBarService.Stub() {
            public void disable(int what, IBinder token, String pkg) {
                print("disable", what, token, pkg);
            }
        });
    }

    private static void print(Object... words) {
        StringBuilder line = new StringBuilder();
        for (Object word : words) {
            line.append(line.length() == 0 ? "" : " ").append(word);
        }
        System.out.println(line);
    }

    public static IBinder getService(String name) {
        return sServices.get(name);
    }

    public static void addService(String name, IBinder service) {
        sServices.put(name, service);
    }
}
