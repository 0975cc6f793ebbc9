/*
 * Stand-in for the X5 browser core's WebResourceResponse, in stubs/: not the real SDK. It wraps the
 * platform's response.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
    private final android.webkit.WebResourceResponse mResponse;

    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        mResponse = response;
    }

    public int getStatusCode() {
        return mResponse.getStatusCode();
    }
}
