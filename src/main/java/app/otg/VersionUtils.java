/*
 * Returns the running device's Android API level, read from Build.VERSION.SDK_INT.
 */
package app.otg;

import android.os.Build;

public class VersionUtils {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
