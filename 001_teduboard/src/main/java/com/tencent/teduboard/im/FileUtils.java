/*
 * Path helpers for the IM payload cache; every call goes through getFileByPath, so a null or empty
 * path gives null or false instead of an exception.
 */
package com.tencent.teduboard.im;

import android.text.TextUtils;

import java.io.File;

/**
 * File helpers for the IM payload cache.
 */
public class FileUtils {

    /**
     * @return the file at the path, or null for an empty path
     */
    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    /**
     * Creates the folder and its missing parents.
     * @return whether the folder is there now
     */
    public static boolean createOrExistsDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        // An existing plain file at the path gives false, because only a directory counts.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    /**
     * @return whether no file is left at the path
     */
    public static boolean deleteFile(String filePath) {
        File file = getFileByPath(filePath);
        // A path with nothing on it counts as deleted and gives true; a directory is never removed
        // and gives false.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }
}
