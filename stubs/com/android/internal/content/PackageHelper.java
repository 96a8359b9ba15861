// Stands in for the device's Android 4.1 class.
package com.android.internal.content;

public class PackageHelper {
    public static final int APP_INSTALL_EXTERNAL = 2;
}
