/*
 * Stand-in for the X5 browser core's JsResult, in stubs/: not the real SDK. It wraps the platform's
 * result of a JavaScript dialog.
 */
package com.tencent.smtt.export.external.interfaces;

/**
 * Has no confirm or cancel, unlike X5's JsResult.
 */
public class JsResult {
    final android.webkit.JsResult mResult;

    public JsResult(android.webkit.JsResult result) {
        mResult = result;
    }
}
