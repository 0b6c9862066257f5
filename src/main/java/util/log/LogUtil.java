/*
 * Thin static wrappers over android.util.Log that write error, info and warning messages under one
 * shared tag.
 */
package util.log;

import android.util.Log;

public class LogUtil
{
    public static final String TAG = "b";

    public static void logError(String content)
    {
        Log.e(TAG, content);
    }

    public static void logInfo(String content)
    {
        Log.i(TAG, content);
    }

    public static void logWarn(String content)
    {
        Log.w(TAG, content);
    }
}
