/*
 * Finds the current process name through the public Application.getProcessName on Android 9 and
 * later, and by reflection on the hidden ActivityThread.currentProcessName before that.
 * isMainProcess compares that name with the package name, which is the name of an app's default
 * process.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class ProcessUtils {

    public static String currentProcessName() {
        try {
            Class<?> clz = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = clz.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            Object got = method.invoke(null);
            if (got instanceof String) {
                return (String) got;
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return currentProcessName();
    }

    public static boolean isMainProcess(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return TextUtils.equals(Application.getProcessName(), context.getPackageName());
        }
        return TextUtils.equals(currentProcessName(), context.getPackageName());
    }
}
