/*
 * Stand-in for the X5 browser core's ValueCallback, in stubs/: not the real SDK.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
