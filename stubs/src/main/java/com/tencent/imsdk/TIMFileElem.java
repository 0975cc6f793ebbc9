/*
 * In-process stand-in for the IM SDK, in stubs/: not the real SDK. The board reaches it by
 * reflection (001_teduboard reflect/); a message sent to a conversation reaches every listener
 * registered in this process.
 */
package com.tencent.imsdk;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class TIMFileElem extends TIMElem {
    /** The sent file could not be copied to the asked path. */
    public static final int ERR_DOWNLOAD = 2;

    private String mFileName;
    String mPath;

    @Override
    public TIMElemType getType() {
        return TIMElemType.File;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getFileName() {
        return mFileName;
    }

    /**
     * @param path the local file that is sent
     */
    public void setPath(String path) {
        mPath = path;
    }

    /**
     * "Downloads" the sent file: copies it to the given path, then calls back once.
     */
    public void getToFile(String path, TIMCallBack callback) {
        try {
            Files.copy(Paths.get(mPath), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            callback.onError(ERR_DOWNLOAD, String.valueOf(e));
            return;
        }
        // The callback runs on the caller's thread before getToFile returns, whereas the real SDK
        // reports the download later.
        callback.onSuccess();
    }
}
