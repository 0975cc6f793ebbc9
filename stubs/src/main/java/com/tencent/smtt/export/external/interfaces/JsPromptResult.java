/*
 * Stand-in for the X5 browser core's JsPromptResult, in stubs/: not the real SDK. It wraps the
 * platform's result of a JavaScript prompt.
 */
package com.tencent.smtt.export.external.interfaces;

public class JsPromptResult extends JsResult {
    public JsPromptResult(android.webkit.JsPromptResult result) {
        super(result);
    }
}
