// Stands in for the device's Android 4.1 class.
package android.os;

public interface IBinder {
}
