// Stands in for the device's Android 4.1 class.
package android.content;

public final class ComponentName {
    private final String mPackage;
    private final String mClass;

    private ComponentName(String pkg, String cls) {
        mPackage = pkg;
        mClass = cls.startsWith(".") ? pkg + cls : cls;
    }

    public static ComponentName unflattenFromString(String str) {
        int sep = str.indexOf('/');
        if (sep < 0 || sep + 1 >= str.length()) {
            return null;
        }
        return new ComponentName(str.substring(0, sep), str.substring(sep + 1));
    }

    public String getPackageName() {
        return mPackage;
    }

    @Override
    public String toString() {
        return "ComponentInfo{" + mPackage + "/" + mClass + "}";
    }
}
