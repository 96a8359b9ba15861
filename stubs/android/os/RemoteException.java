// Stands in for the device's Android 4.1 class.
package android.os;

public class RemoteException extends Exception {
}
