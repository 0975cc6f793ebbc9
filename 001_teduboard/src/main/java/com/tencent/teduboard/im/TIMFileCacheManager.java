/*
 * Keeps a per-package directory under the app's cache dir. IM payload bytes are written there
 * before sending and read back after download. saveToFile returns a full path, while readFromFile
 * and isFileExist take a bare name and prefix cachePath themselves. getCachePathByFileName turns a
 * bare name into the full path that deleteFile takes.
 */
package com.tencent.teduboard.im;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.teduboard.base.TXCLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Stores IM payload files under the app cache directory, named by millisecond timestamps and
 * random UUIDs.
 */
public class TIMFileCacheManager {

    private final String TAG = this.getClass().getSimpleName();

    String cachePath;
    String packageName;

    public TIMFileCacheManager(Context appContext) {
        packageName = appContext.getPackageName();

        // For package "com.example.app" this becomes the cache dir followed by
        // "/tencent/boardsdk/com/example/app/imcache/". The trailing slash lets file names be
        // appended directly.
        cachePath = appContext.getCacheDir().getPath() + "/tencent/boardsdk/" + packageName.replace(".", "/") + "/imcache/";

        FileUtils.createOrExistsDir(cachePath);
    }

    /**
     * @return a name that no other payload file in the cache has
     */
    public String newFileName() {
        return System.currentTimeMillis() + "_" + UUID.randomUUID();
    }

    public String getCachePathByFileName(String fileName) {
        return cachePath + fileName;
    }

    public boolean isFileExist(String fileName) {
        return FileUtils.isFileExists(cachePath + fileName);
    }


    public byte[] readFromFile(String fileName) {

        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        fileName = cachePath + fileName;

        if (!FileUtils.isFileExists(fileName)) {
            return null;
        }

        File file = FileUtils.getFileByPath(fileName);
        // The buffer is sized from the file length cast to int, and readFully fills it completely
        // or throws.
        byte[] data = new byte[(int) file.length()];

        BufferedInputStream is = null;
        try {
            is = new BufferedInputStream(new FileInputStream(file));

            DataInputStream dis = new DataInputStream(is);
            dis.readFully(data);
            dis.close();

        } catch (IOException e) {

        } finally {
            if (null != is) {
                try {
                    // Closing again here covers the case where readFully throws before dis.close
                    // runs.
                    is.close();
                    is = null;
                } catch (IOException e) {

                }
            }
        }
        return data;
    }

    public String saveToFile(byte[] data)  {
        if (data == null || data.length == 0) {
            return null;
        }

        // This full path, not the bare name, is what the method returns, so the result must not be
        // passed to readFromFile.
        String fileName = cachePath + newFileName();
        File file = null;
        boolean exception = false;
        BufferedOutputStream os = null;

        try {

            file = new File(fileName);
            file.createNewFile();

            os = new BufferedOutputStream(new FileOutputStream(file));
            DataOutputStream dos = new DataOutputStream(os);
            dos.write(data);
            dos.close();
        } catch (IOException swallow) {
            exception = true;
        } finally {
            if (null != os) {
                try {
                    os.close();
                    os = null;
                } catch (IOException e) {
                    TXCLog.e(TAG, "saveToFile: close BufferedOutputStream failed.");
                }
            }
        }

        // Null means either empty input or a write failure, and IMChannel treats an empty result
        // as failure.
        if (exception) {
            return null;
        }

        return fileName;
    }

    public boolean deleteFile(final String path) {
        FileUtils.deleteFile(path);
        // Returns true whatever FileUtils.deleteFile does.
        return true;
    }

}
