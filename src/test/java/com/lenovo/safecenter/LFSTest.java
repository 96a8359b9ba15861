/*
 * Checks that LFS.main turns each option and its comma-separated list into the right
 * system-service calls. Before every test it puts recording doubles under the "package",
 * "activity" and "statusbar" names. Each double writes its call as one space-separated line into
 * mCalls through record, which can also throw RemoteException so that failure handling can be
 * tested. assertCalls compares the whole log in order and then empties it. statusBar drives the
 * status-bar option, which sleeps, from its own thread.
 */
package com.lenovo.safecenter;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManagerNative;
import android.content.ComponentName;
import android.content.pm.IPackageManager;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.android.internal.statusbar.IStatusBarService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;

public class LFSTest {
    private final List<String> mCalls = new ArrayList<String>();

    /**
     * Binder tokens passed to disable; because this is a set, the last test can check that every
     * call shared one token.
     */
    private final Set<IBinder> mTokens = new HashSet<IBinder>();

    private final Set<String> mFailing = new HashSet<String>();

    // Records the call, then throws if its first argument is failing.
    private void record(Object... words) throws RemoteException {
        String line = "";
        for (Object o : words) {
            line += line.isEmpty() ? o : " " + o;
        }
        // Logging comes before the failure check, so a call that then throws still appears in the
        // log.
        mCalls.add(line);
        // words[1] is the first argument after the method name; String.valueOf lets ints and null
        // be matched as text.
        if (mFailing.contains(String.valueOf(words[1]))) {
            throw new RemoteException();
        }
    }

    /**
     * JUnit makes a new test object for each test, so the doubles are registered again each time
     * to write into that object's fields, replacing what ServiceManager held under these names.
     */
    @Before
    public void registerDoubles() {
        ServiceManager.addService("package", new IPackageManager.Stub() {
            public void deleteApplicationCacheFiles(String p, Object o) throws RemoteException {
                record("deleteApplicationCacheFiles", p, o);
            }

            public void setApplicationEnabledSetting(String p, int s, int f) throws RemoteException {
                record("setApplicationEnabledSetting", p, s, f);
            }

            public void setComponentEnabledSetting(ComponentName c, int s, int f) throws RemoteException {
                record("setComponentEnabledSetting", c, s, f);
            }

            public void movePackage(String p, Object o, int f) throws RemoteException {
                record("movePackage", p, o, f);
            }

            public void deletePackage(String p, Object o, int f) throws RemoteException {
                record("deletePackage", p, o, f);
            }

            public boolean setInstallLocation(int loc) throws RemoteException {
                record("setInstallLocation", loc);
                return true;
            }
        });
        ServiceManager.addService("activity", new ActivityManagerNative() {
            public void forceStopPackage(String p) throws RemoteException {
                record("forceStopPackage", p);
            }
        });
        ServiceManager.addService("statusbar", new IStatusBarService.Stub() {
            public void disable(int what, IBinder token, String pkg) throws RemoteException {
                mTokens.add(token);
                record("disable", what, pkg);
            }
        });
    }

    private void assertCalls(String... expected) {
        assertEquals(Arrays.asList(expected), mCalls);
        mCalls.clear();
    }

    // Runs -statusbar on a thread and interrupts its 50 s sleep.
    private void statusBar(final String list) throws InterruptedException {
        Thread t = new Thread(new Runnable() {
            public void run() {
                LFS.main(new String[] {"-statusbar", list});
            }
        });
        t.start();
        // Polls every 5 ms until the thread sleeps in a timed wait or has ended; interrupting a
        // thread that has finished does nothing.
        while (t.isAlive() && t.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(5);
        }
        t.interrupt();
        // join makes the worker's log entries visible here before assertCalls reads them.
        t.join();
    }

    @Test
    public void forceStop() {
        LFS.main(new String[] {"-fs", "a,b"});
        assertCalls("forceStopPackage a", "forceStopPackage b");
    }

    @Test
    public void disableAndEnableComponents() {
        // The test expects -EC in capitals to enable as well; 2 and 1 are the disabled and enabled
        // states, and a/.B acts on package a.
        LFS.main(new String[] {"-dc", "a/.B"});
        LFS.main(new String[] {"-EC", "a/.B"});
        assertCalls("setApplicationEnabledSetting a 2 0", "setApplicationEnabledSetting a 1 0");
    }

    @Test
    public void clearCache() {
        LFS.main(new String[] {"-cc", "a,b"});
        assertCalls("deleteApplicationCacheFiles a null", "deleteApplicationCacheFiles b null");
    }

    @Test
    public void enableMoveToSdCard() {
        LFS.main(new String[] {"-esd", "1"});
        // Install location 2 is APP_INSTALL_EXTERNAL.
        assertCalls("setInstallLocation 2");
    }

    @Test
    public void moveToSdCard() {
        LFS.main(new String[] {"-msd", "a"});
        assertCalls("movePackage a null 2");
    }

    @Test
    public void uninstall() {
        LFS.main(new String[] {"-uninstall", "a"});
        assertCalls("deletePackage a null 0");
    }

    @Test
    public void statusBar() throws InterruptedException {
        statusBar("disable_expand,disable_none");
        // 65536 is 0x00010000, DISABLE_EXPAND; disable_none sends 0.
        assertCalls("disable 65536 com.android.systemui", "disable 0 com.android.systemui");
    }

    @Test
    public void fewerThanTwoArgumentsRunNothing() {
        LFS.main(new String[] {"-fs"});
        assertCalls();
    }

    @Test
    public void firstFailingPackageEndsTheLoop() {
        // For every option, b is logged and then throws, and c is never tried; main still returns
        // normally each time.
        mFailing.add("b");
        LFS.main(new String[] {"-fs", "a,b,c"});
        LFS.main(new String[] {"-cc", "a,b,c"});
        LFS.main(new String[] {"-msd", "a,b,c"});
        LFS.main(new String[] {"-uninstall", "a,b,c"});
        assertCalls("forceStopPackage a", "forceStopPackage b", "deleteApplicationCacheFiles a null",
                "deleteApplicationCacheFiles b null", "movePackage a null 2", "movePackage b null 2",
                "deletePackage a null 0", "deletePackage b null 0");
    }

    @Test
    public void disableSkipsNonComponentsAndFallsBackToTheComponent() {
        // Trace: "a" and "a/" give no component and no call; for "a/.B" the package call on a is
        // logged and throws, so main falls back to the component, whose ".B" expands to a.B.
        mFailing.add("a");
        LFS.main(new String[] {"-dc", "a,a/,a/.B"});
        assertCalls("setApplicationEnabledSetting a 2 0", "setComponentEnabledSetting ComponentInfo{a/a.B} 2 0");
    }

    @Test
    public void statusBarTokensMatchIgnoringCaseAndShareOneBinder() throws InterruptedException {
        // Case is ignored, "unknown" gives no call, and the second run must reuse the first run's
        // binder, which leaves one token.
        statusBar("DISABLE_NONE,unknown,Disable_Expand");
        statusBar("disable_none");
        assertCalls("disable 0 com.android.systemui", "disable 65536 com.android.systemui",
                "disable 0 com.android.systemui");
        assertEquals(1, mTokens.size());
    }
}
