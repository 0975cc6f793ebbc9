/*
 * Stand-in for the X5 browser core's WebResourceError, in stubs/: not the real SDK. It wraps the
 * platform's error.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceError {
    private final android.webkit.WebResourceError mError;

    public WebResourceError(android.webkit.WebResourceError error) {
        mError = error;
    }

    public int getErrorCode() {
        return mError.getErrorCode();
    }

    public CharSequence getDescription() {
        return mError.getDescription();
    }
}
