// Stands in for the device's Android 4.1 class.
package android.util;

public final class Log {
    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        // Prints to stderr; Android writes to logcat and returns an int.
        System.err.println("E/" + tag + ": " + msg + (tr == null ? "" : ": " + tr));
    }
}
