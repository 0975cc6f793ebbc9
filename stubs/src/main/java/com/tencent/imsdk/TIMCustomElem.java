/*
 * In-process stand-in for the IM SDK, in stubs/: not the real SDK. The board reaches it by
 * reflection (001_teduboard reflect/); a message sent to a conversation reaches every listener
 * registered in this process.
 */
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] mData;
    private byte[] mExt;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    public void setData(byte[] data) {
        mData = data;
    }

    public byte[] getData() {
        return mData;
    }

    public void setExt(byte[] ext) {
        mExt = ext;
    }

    public byte[] getExt() {
        return mExt;
    }
}
