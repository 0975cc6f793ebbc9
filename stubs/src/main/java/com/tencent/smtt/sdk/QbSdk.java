/*
 * Stand-in for the X5 browser core's QbSdk, in stubs/: not the real SDK. There is no X5 core here:
 * the system WebView is always in use, and initX5Environment reports just that.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        /**
         * @param isX5Core false: the system WebView is in use
         */
        void onViewInitFinished(boolean isX5Core);
    }

    /**
     * The system WebView is the only one here, so it is in use already.
     */
    public static void forceSysWebView() {
    }

    /**
     * Both callbacks run at once, on the calling thread, with false; the real SDK reports only
     * after loading its core.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
