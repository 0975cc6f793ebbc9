/*
 * In-process stand-in for the IM SDK, in stubs/: not the real SDK. The board reaches it by
 * reflection (001_teduboard reflect/); a message sent to a conversation reaches every listener
 * registered in this process.
 */
package com.tencent.imsdk;

import java.io.File;

public class TIMConversation {
    /** A file element whose file is not there to send. */
    public static final int ERR_FILE_NOT_FOUND = 1;

    private final TIMConversationType mType;
    private final String mPeer;

    TIMConversation(TIMConversationType type, String peer) {
        mType = type;
        mPeer = peer;
    }

    public TIMConversationType getType() {
        return mType;
    }

    public String getPeer() {
        return mPeer;
    }

    /**
     * Delivers the message to every listener, then calls back once.
     */
    public void sendMessage(TIMMessage message, TIMValueCallBack<TIMMessage> callback) {
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMFileElem) {
                String path = ((TIMFileElem) elem).mPath;
                if (path == null || !new File(path).isFile()) {
                    callback.onError(ERR_FILE_NOT_FOUND, "file not found: " + path);
                    return;
                }
            }
        }
        message.mConversation = this;
        TIMManager.getInstance().deliver(message);
        // The callback runs on the caller's thread before sendMessage returns, whereas the real
        // SDK calls back after the network send.
        callback.onSuccess(message);
    }
}
