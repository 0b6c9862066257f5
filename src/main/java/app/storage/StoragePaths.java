/*
 * Picks a cache directory path once, when the class is first loaded, and exposes it as CACHE_DIR;
 * the application instance must exist by then.
 */
package app.storage;

import android.os.Environment;

import com.calnelor.cloudgame.application.CloudGameApplication;

import java.io.File;

/**
 * 文件缓存工具类
 */
public class StoragePaths {
    public static String CACHE_DIR;

    static {
        // The external cache is tried when external storage is mounted or not removable. The
        // internal cache is used when that check fails or getExternalCacheDir returns null.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            File ex = CloudGameApplication.getApplication().getExternalCacheDir();
            if (ex != null) {
                CACHE_DIR = ex.getAbsolutePath();
            } else {
                CACHE_DIR = CloudGameApplication.getApplication().getCacheDir().getAbsolutePath();
            }
            File externalFilesDir = CloudGameApplication.getApplication().getExternalFilesDir("file");
            if (externalFilesDir != null) {
                externalFilesDir.getAbsolutePath();
            } else {
                CloudGameApplication.getApplication().getFilesDir().getAbsolutePath();
            }
        } else {
            CACHE_DIR = CloudGameApplication.getApplication().getCacheDir().getAbsolutePath();
            CloudGameApplication.getApplication().getFilesDir().getAbsolutePath();
        }
    }


}
