// Stands in for the device's Android 4.1 class.
package android.app;

public class StatusBarManager {
    public static final int DISABLE_EXPAND = 0x00010000;
    public static final int DISABLE_NONE = 0x00000000;
}
