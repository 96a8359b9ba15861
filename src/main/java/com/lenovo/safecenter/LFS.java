/*
 * Runs as a command-line program that takes a flag and a comma-separated list of names, then
 * applies one package or status bar operation through Android system services. main stores the
 * arguments in static fields before calling run, and run reads those fields to choose the handler.
 * Each handler splits the list on commas and makes one service call per entry, logging failures
 * instead of throwing them. The package manager proxy is fetched once in the constructor and
 * shared by the package handlers.
 */
package com.lenovo.safecenter;

import android.app.ActivityManagerNative;
import android.app.StatusBarManager;
import android.content.ComponentName;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.android.internal.content.PackageHelper;
import com.android.internal.statusbar.IStatusBarService;

import java.io.DataOutputStream;

public class LFS {
    private static final String TAG = "LFS";

    /**
     * Created lazily and kept static, so every disable call in one process passes the same token
     * to the status bar service.
     */
    static IBinder binder = null;

    private DataOutputStream mDataOutputStream;

    private Process mProcess;

    private IPackageManager mPkgMgr = null;

    public LFS() {
        // Looks up the "package" system service; the package handlers all use this proxy.
        mPkgMgr = IPackageManager.Stub.asInterface(ServiceManager
                .getService("package"));
    }

    /**
     * Deletes the cache files of each listed package, passing no observer. An exception on one
     * name ends the loop, so later names are skipped.
     */
    private void do_clearUserData_Cache(String args) {
        String[] params = null;
        if (args != null) {
            params = args.split(",");
            try {
                for (String p : params) {
                    mPkgMgr.deleteApplicationCacheFiles(p, null);
                }
            } catch (Exception e) {
                Log.e(TAG, "clear userData", e);
            }
        }
    }

    private void do_getSummeryForAllUid(String args) {
        String[] params = null;
        if (args != null) {
            params = args.split(",");
            try {
                for (String p : params) {
                    mPkgMgr.deleteApplicationCacheFiles(p, null);
                }
            } catch (Exception e) {
                Log.e(TAG, "clear userData", e);
            }
        }
    }

    /**
     * Sets the device-wide default install location to external storage; args is ignored.
     */
    private void do_enableMovApp2SDcard(String args) {
        try {
            mPkgMgr.setInstallLocation(PackageHelper.APP_INSTALL_EXTERNAL);
        } catch (Exception e) {
            Log.e(TAG, "setInstallLocation", e);
        }
    }

    /**
     * Each entry must be a flattened component such as "com.a/.Main", which unflattens to package
     * com.a. Entries that unflatten to null are skipped. The whole package's state is set first,
     * and only if that throws is the single component set instead. Failures are caught per entry,
     * so one bad name does not stop the rest.
     */
    private void do_enablePkg_Component(String args, int state) {
        String[] params = null;

        if (args != null) {
            params = args.split(",");
            for (String p : params) {
                ComponentName component = ComponentName.unflattenFromString(p);
                if (component != null) {
                    try {
                        mPkgMgr.setApplicationEnabledSetting(component.getPackageName(), state, 0);

                    } catch (Exception e) {
                        // fall back to toggling the single component
                        Log.e(TAG, "setAppEnableSet", e);
                        try {
                            mPkgMgr.setComponentEnabledSetting(component,
                                    state, 0);

                        } catch (Exception e1) {
                            Log.e(TAG, "setCom", e1);
                        }
                    }
                }
            }
        }

    }

    /**
     * Force-stops each listed package through the activity manager; a RemoteException ends the
     * loop at the failing name.
     */
    private void do_forceStop(String args) {
        String[] params = null;
        if (args != null) {
            params = args.split(",");
            try {
                for (String p : params) {
                    ActivityManagerNative.getDefault().forceStopPackage(p);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "RemoteException", e);
            }
        }
    }

    private void do_memoryoptimize(String[] args) {
    }

    /**
     * Moves each package to external storage; any exception stops the loop and is logged without
     * its stack trace.
     */
    private void do_movPkg2SD(String args) {
        String[] params = null;
        if (args != null) {
            params = args.split(",");
            try {
                for (String p : params) {
                    mPkgMgr.movePackage(p, null,
                            PackageHelper.APP_INSTALL_EXTERNAL);
                }
            } catch (Exception e) {
                Log.e(TAG, "mov to Externale exception");
            }
        }
    }

    /**
     * Uninstalls each listed package with flags 0 and no observer; the first exception stops the
     * remaining uninstalls.
     */
    private void do_uninstallPackage(String args) {
        String[] params = null;
        if (args != null) {
            params = args.split(",");
            try {
                for (String p : params) {
                    mPkgMgr.deletePackage(p, null, 0);
                }
            } catch (Exception e) {
                Log.e(TAG, "deletePackage", e);
            }
        }
    }

    /**
     * Only "disable_expand" and "disable_none" are recognised, case-insensitively, and other
     * entries are ignored. Entries apply in list order, so "disable_expand,disable_none" ends with
     * nothing disabled. If the status bar service is not found, nothing happens.
     */
    private void do_disableStatusBar(String args) {
        String[] params = null;

        if (args != null) {
            IStatusBarService statusbar = IStatusBarService.Stub
                    .asInterface(ServiceManager.getService("statusbar"));

            try {
                if (statusbar == null) {
                    // do nothing
                } else {
                    if (binder == null) {
                        binder = new Binder();
                    }

                    params = args.split(",");
                    for (String p : params) {
                        if ("disable_expand".equalsIgnoreCase(p)) {
                            statusbar.disable(
                                    StatusBarManager.DISABLE_EXPAND, binder,
                                    "com.android.systemui");
                        } else if ("disable_none".equalsIgnoreCase(p)) {
                            statusbar.disable(StatusBarManager.DISABLE_NONE,
                                    binder, "com.android.systemui");
                        }
                    }
                    // Keeps the process, and with it the binder token passed above, alive for 50
                    // seconds after the last call.
                    Thread.sleep(50000);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    private static String[] mArgs;

    private static int mArgcnt;

    /**
     * For example, arguments "-fs" and "com.a,com.b" force-stop com.a and then com.b. Only
     * IllegalArgumentException is caught and printed; other exceptions propagate.
     */
    public static void main(String[] args) {
        try {
            mArgcnt = args.length;
            mArgs = args;

            new LFS().run();

        } catch (IllegalArgumentException e) {
            System.err.println("Error: " + e.getMessage());
        }
    }

    public void run() {
        // With fewer than two arguments nothing runs, and arguments after the second are ignored.
        // Each flag is compared case-insensitively in its own if. Since the flags differ, at most
        // one handler runs, and an unknown flag does nothing.
        if (mArgcnt >= 2) {
            String flag = mArgs[0];// module flag
            String list = mArgs[1];// pkg names

            // forcestop
            if (flag.equalsIgnoreCase("-fs")) {
                do_forceStop(list);
            }
            // pkg disable
            if (flag.equalsIgnoreCase("-dc")) {
                do_enablePkg_Component(list,PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            }
            // pkg enable
            if (flag.equalsIgnoreCase("-ec")) {
                do_enablePkg_Component(list,PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            }
            // clear cache
            if (flag.equalsIgnoreCase("-cc")) {
                do_clearUserData_Cache(list);
            }
            // enable Movable APP TO SDCARD
            if (flag.equalsIgnoreCase("-esd")) {
                do_enableMovApp2SDcard(list);
            }
            // movePackage
            if (flag.equalsIgnoreCase("-msd")) {
                do_movPkg2SD(list);
            }
            // deletePackage
            if (flag.equalsIgnoreCase("-uninstall")) {
                do_uninstallPackage(list);
            }
            // StatusBar disable / enable
            if (flag.equalsIgnoreCase("-statusbar")) {
                do_disableStatusBar(list);
            }
        }

    }
}
