/*
 * In-process stand-in for the IM SDK, in stubs/: not the real SDK. The board reaches it by
 * reflection (001_teduboard reflect/); a message sent to a conversation reaches every listener
 * registered in this process.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> mElements = new ArrayList<>();
    private TIMMessageOfflinePushSettings mOfflinePushSettings;
    TIMConversation mConversation;

    public void addElement(TIMElem elem) {
        mElements.add(elem);
    }

    public int getElementCount() {
        return mElements.size();
    }

    public TIMElem getElement(int i) {
        return mElements.get(i);
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
        mOfflinePushSettings = settings;
    }

    public TIMMessageOfflinePushSettings getOfflinePushSettings() {
        return mOfflinePushSettings;
    }

    /**
     * Delivery in one process is immediate, so the priority changes nothing.
     */
    public void setPriority(TIMMessagePriority priority) {
    }

    /**
     * @return the conversation the message was sent through, or null before it is sent
     */
    public TIMConversation getConversation() {
        return mConversation;
    }

    /**
     * @return null: nobody logs in to this stand-in, so a message has no sender
     */
    public String getSender() {
        return null;
    }
}
