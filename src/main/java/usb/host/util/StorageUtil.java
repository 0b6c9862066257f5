package usb.host.util;

import android.content.Context;

import java.io.File;

/**
 * Provides the temporary-file directory inside the app cache.
 */
public class StorageUtil {
    /**
     * The player's working directory for temporary files (clipboard files), under the app cache.
     */
    public static String getTmpDirPath(Context context) {
        File dir = new File(context.getCacheDir(), "yoka_tmp");
        // mkdirs does nothing when the directory already exists, so each call can make sure it is
        // there.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
