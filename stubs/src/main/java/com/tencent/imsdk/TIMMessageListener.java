/*
 * In-process stand-in for the IM SDK, in stubs/: not the real SDK. The board reaches it by
 * reflection (001_teduboard reflect/); a message sent to a conversation reaches every listener
 * registered in this process.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> messages);
}
