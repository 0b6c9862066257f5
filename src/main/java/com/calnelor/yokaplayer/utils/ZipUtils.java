/*
 * Uses zip4j to extract an archive into a directory and to build an archive from a list of files
 * and folders. Each method returns true on success. A failure is logged through the native error
 * log and reported by returning false.
 */
package com.calnelor.yokaplayer.utils;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class ZipUtils {

    public static boolean unzip(String zipFilePath, String destDir) {
        try {
            ZipFile zipFile = new ZipFile(zipFilePath);
            // Entry names are decoded as GBK when extracting, while zip below writes entry names
            // as UTF-8.
            zipFile.setCharset(Charset.forName("gbk"));
            zipFile.extractAll(destDir);
            return true;
        } catch (ZipException e) {
            LogNativeUtils.error("zip utils unzip exception:" + e.getMessage());
        }
        return false;

    }

    public static boolean zip(String[] filepaths, String toPath) {
        try {
            ZipFile zipFile = new ZipFile(toPath);
            zipFile.setCharset(StandardCharsets.UTF_8);
            // A path that does not exist, or is neither a file nor a directory, is skipped without
            // a message. The result is still true even if nothing was added.
            for (String innerPath : filepaths) {
                File file = new File(innerPath);
                if (file.exists()) {
                    if (file.isFile()) {
                        zipFile.addFile(file);
                    } else if (file.isDirectory()) {
                        zipFile.addFolder(file);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            LogNativeUtils.error("zip utils zip exception:" + e.getMessage());
            return false;
        }
    }

}
