/*
 * Drives a whiteboard that runs as a web page inside a QbSdk WebView. Each command becomes a
 * JavaScript string run in the page, and each getter waits for the page to answer through the
 * bridge object named "myandroid". A getter calls loadJs, blocks on mSemaphore in waitResult, then
 * takes the answer with getResult; the JSCallback bridge hands answers in through notifyResult and
 * re-posts page events to the main looper, where they reach the weakly held TEduBoardCallback
 * listeners. Local files are turned into base64 on a worker HandlerThread and come back to the
 * main thread as Base64Result messages. The call order is constructor, init (which loads the page
 * and starts the board when loading finishes), commands, and finally uninit.
 */
package com.tencent.teduboard;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.teduboard.a.a;
import com.tencent.teduboard.b.b;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  白板的内部实现类.
 *
 *  @see TEduBoardController
 */
public class TEduBoardControllerImpl implements b.b_2 {
    /**
     * Log tag passed as the first argument of every a.b, a.c and a.a call and of the
     * android.util.Log calls.
     */
    static final String        TAG                  = "TEduBoard";
    /**
     * Paths that start with this prefix name APK assets; fileToBase64 strips it and opens the rest
     * through the AssetManager, and the file-existence checks treat such paths as present without
     * touching the filesystem.
     */
    static final String        ASSETS_PATH_HEAD     = "file:///android_asset/";
    /**
     * Prefix joined to a method call to address the page's board object, e.g. BOARD_OBJ + "undo()"
     * gives "this.board.undo()".
     */
    static final String        BOARD_OBJ            = "this.board.";
    /**
     * Text the bridge receives for a JavaScript true; the boolean getters compare against it, and
     * anything else counts as false.
     */
    static final String        JS_TRUE              = "true";
    static final String        JS_FALSE             = "false";
    /**
     * Only printed in the startup banner; the page URL and nativeVersion carry their own version
     * strings.
     */
    static final String        WEB_VERSION          = "2.3.5";
    /**
     * The only Message.what that MyMainHandler acts on; Base64WorkRunnable sends it with a
     * Base64Result as msg.obj.
     */
    static final int           MSG_ID_BASE64_RESULT = 0;
    /**
     * Timeout in milliseconds used by every getter except getFileInfoList, which waits
     * DEFAULT_WAIT_LONG (1500 ms).
     */
    static final int           DEFAULT_WAIT_MILLI   = 1000;
    static final int           DEFAULT_WAIT_LONG    = 1500;
    /**
     * Null until initWebview and again after uninit; loadJs and evaluateJs do nothing while it is
     * null, so commands issued before init or after uninit are dropped with only a log line.
     */
    WebView                    mWebView;
    Context                    mContext;
    /**
     * A MyMainHandler on the main looper; it receives base64 results and runs the re-posted page
     * events.
     */
    Handler                    mMainHandler;
    /**
     * Posts file-to-base64 work onto mWorkThread so file reads happen off the thread that called
     * the controller.
     */
    Handler                    mWorkHandler;
    HandlerThread              mWorkThread;
    /**
     * Monitor shared by waitResult (which waits on it) and notifyResult (which notifies it); it is
     * never used for any other locking.
     */
    Object                     mSemaphore;
    /**
     * Latest answer from the page, either a String or a String[]. It is volatile because the
     * bridge thread writes it and a different thread reads it after waitResult returns.
     */
    volatile Object            mJsResult;
    /**
     * Created in init only when mInitPara.timSync is set; onJSEvent_real_time_data sends through
     * it when present, and uninit calls mIM.a() and then clears it.
     */
    b mIM;
    TEduBoardController.TEduBoardAuthParam      mAuthParam;
    TEduBoardController.TEduBoardInitParam      mInitPara;
    /**
     * Class id from init; it is sent to the page as classId, and its decimal text is the group id
     * that onReceiveMessage accepts and onJSEvent_real_time_data sends to.
     */
    int                        mRoomId              = 0;

    /**
     * Tears down in a fixed order: it stops the worker looper so queued base64 jobs are discarded,
     * drops all listeners, destroys the WebView, and releases mIM. After this, every command
     * becomes a logged no-op because mWebView is null.
     */
    public void uninit() {
        mWorkThread.quit();
        callbacks.clear();

        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }

        if (mIM != null) {
            mIM.a();
            mIM = null;
        }
    }

    /**
     * Listeners are held through WeakReference, so the caller must keep its own strong reference
     * or the listener can be collected and silently stop receiving events.
     */
    protected List<WeakReference<TEduBoardController.TEduBoardCallback>> callbacks = new ArrayList<>();

    /**
     * 增加回调.
     *
     * @param callback
     */
    public void addCallback(TEduBoardController.TEduBoardCallback callback) {
        // A listener already present (by equals) is rejected so it is not notified twice. Cleared
        // references are skipped but stay in the list.
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : callbacks) {
            TEduBoardController.TEduBoardCallback e = cb.get();
            if (e != null && e.equals(callback)) {
                a.c(TAG, "addCallback duplicate callback" + callback);
                return;
            }
        }

        a.b(TAG, "addCallback " + callback);
        WeakReference<TEduBoardController.TEduBoardCallback> reference = new WeakReference<>(callback);
        callbacks.add(reference);
    }

    /**
     * 删除回调.
     *
     * @param callback
     */
    public void removeCallback(TEduBoardController.TEduBoardCallback callback) {
        // Removes only the first entry whose live referent equals the callback; entries whose
        // referent was already collected are left in place.
        a.b(TAG, "removeCallback " + callback);

        // An explicit Iterator is needed so that iterator.remove() can delete the entry while the
        // list is being walked without a ConcurrentModificationException.
        Iterator iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference<TEduBoardController.TEduBoardCallback> cb = (WeakReference<TEduBoardController.TEduBoardCallback>) iterator.next();
            TEduBoardController.TEduBoardCallback e = cb.get();
            if (e != null && e.equals(callback)) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Package-private, so instances come from elsewhere in the package. Only the application
     * context is kept, so the controller does not hold on to an Activity passed in.
     */
    TEduBoardControllerImpl(Context context) {
        printBasicInfo();
        mContext = context.getApplicationContext();
        mSemaphore = new Object();
        // The worker thread has to be started before getLooper() is called; the Handler on the
        // next line is built on that looper.
        mWorkThread = new HandlerThread("MyWorkHandlerThread");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
        // A Handler on the main looper regardless of which thread constructs the controller, so
        // every listener notification runs on the main thread.
        mMainHandler = new MyMainHandler(Looper.getMainLooper(), this);
        // Default init parameters; init replaces them only when a non-null initPara is given.
        mInitPara = new TEduBoardController.TEduBoardInitParam();
        mWebView = null;
        // Starts QbSdk environment setup before any WebView is created in initWebview; both
        // completion callbacks only record their arguments.
        initX5WebCore(mContext);
    }

    /**
     * 初始化x5内核.
     *
     * @param context
     */
    void initX5WebCore(Context context) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                a.b(TAG, " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                a.b(TAG, " onCoreInitFinished ");
            }
        });
    }

    /**
     * Writes a three-line banner with the SDK version, WEB_VERSION, device model and OS release
     * before anything else happens.
     */
    private void printBasicInfo() {
        a.b(TAG, "========================================================================================================");
        a.b(TAG, String.format("===========Board SDK Version:%s Web Version: %s Device Name:%s System Version:%s =========", getVersion(), WEB_VERSION, Build.MODEL, Build.VERSION.RELEASE));
        a.b(TAG, "========================================================================================================");
    }

    /**
     * Stores the auth and init parameters, optionally sets up mIM, and then loads the board page.
     * The stored values are read later in onPageFinished, so they must be in place before
     * initWebview runs, which is why the assignments come first.
     */
    public void init(TEduBoardController.TEduBoardAuthParam param, int classId, TEduBoardController.TEduBoardInitParam initPara) {
        a.b(TAG, "init " + param + "|" + classId + "|" + initPara);
        // 基本参数检查
        if (param == null || classId < 0) {
            // A null auth param or a negative classId stops initialisation here, so no page is
            // loaded and mWebView stays null; classId 0 is accepted.
            a.b(TAG, "TEduBoardController: Init error:" + param + "|" + classId);
            return;
        }

        mAuthParam = param;
        mRoomId = classId;
        // A null initPara keeps the defaults built in the constructor, or whatever an earlier init
        // call stored.
        if (initPara != null) {
            mInitPara = initPara;
        }

        if (mInitPara.timSync) {
            mIM = new b();
            // A false return from mIM.a does not stop initialisation. The error is posted to the
            // main handler as code 5 and the page still loads; mIM stays set, so outgoing data
            // still goes to it.
            final boolean ret = mIM.a(mContext, this);
            if (!ret) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyCallback_onTEBError(5, "TIM Failed");
                    }
                });
            }
        }

        // Loads the page asynchronously; the board is created later in onPageFinished, so init
        // returns before the board exists.
        initWebview();
    }

    /**
     * Passes remote board data into the page. An empty or null string is rejected with a log line.
     */
    public void addSyncData(String data) {
        if (!TextUtils.isEmpty(data)) {
            // JSONObject.quote turns the data into a double-quoted string literal with quotes,
            // backslashes and control characters escaped, so the text cannot end the
            // onRecvBoardMessage argument early.
            String js = "onRecvBoardMessage(" + JSONObject.quote(data) + ")";
            evaluateJs(js, null);
        }
        else {
            a.c(TAG, "TEduBoardController: AddSyncData parameter error");
        }
    }

    /**
     * The boolean is joined as the literal true or false, giving e.g.
     * "this.board.setDataSyncEnable(false)".
     */
    public void setDataSyncEnable(boolean enable) {
        String js = BOARD_OBJ + "setDataSyncEnable(" + enable + ")";
        evaluateJs(js, null);
    }

    /**
     * The script stores the board's answer and sends it back through myandroid.onDataSyncEnable,
     * which reaches notifyResult; this thread waits up to DEFAULT_WAIT_MILLI for it.
     */
    public boolean isDataSyncEnable() {
        String js = "var ret = this.board.isDataSyncEnable(); myandroid.onDataSyncEnable(ret)";
        loadJs(js);
        // When no answer arrives in time, the method reports true; a non-null answer is true only
        // when it is exactly "true".
        boolean ret = true;
        waitResult();
        Object result = getResult();
        if (result != null && result instanceof String) {
            String str = (String) result;
            ret = str.equals(JS_TRUE);
        }
        return ret;
    }

    public void reset() {
        String js = BOARD_OBJ + "reset()";
        evaluateJs(js, null);
    }

    /**
     * Sent to the page as nativeVersion and printed in the startup banner.
     */
    static public String getVersion() {
        return "2.3.5.224";
    }

    /**
     * Returns null before init and after uninit; the caller adds this view to its own layout.
     */
    public View getBoardRenderView() {
        return mWebView;
    }

    /**
     * 初始化白板.
     */
    void initWebview() {
        a.b(TAG, "initWebview  ");
        // The client starts the board once the page has finished loading, so commands sent before
        // that point reach a page whose board does not exist yet.
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                a.b(TAG, "onPageFinished  " + view + "|" + url);
                String js = "";
                String jsonStr = "";
                // Every put sits in one try block and toString is the last step, so any exception
                // (for example a null colour in mInitPara making toRGBA throw) leaves jsonStr
                // empty and initBoard is not called.
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("id", "board");
                    jsonObj.put("classId", mRoomId);
                    jsonObj.put("boardMode", 1);
                    // The sdkAppId, userId and userSig come from the auth param stored by init,
                    // which must therefore run before the page finishes loading.
                    jsonObj.put("sdkAppId", mAuthParam.sdkAppId);
                    jsonObj.put("userId", mAuthParam.userId);
                    jsonObj.put("userSig", mAuthParam.userSig);
                    jsonObj.put("platform", "Android");
                    jsonObj.put("nativeVersion", getVersion());
                    jsonObj.put("ratio", mInitPara.ratio);
                    jsonObj.put("drawEnable", mInitPara.drawEnable);
                    jsonObj.put("textStyle", mInitPara.textStyle);
                    jsonObj.put("textSize", mInitPara.textSize);
                    // Colours are sent as the strings produced by toRGBA, the same form the
                    // setters use.
                    jsonObj.put("textColor", mInitPara.textColor.toRGBA());
                    jsonObj.put("brushColor", mInitPara.brushColor.toRGBA());
                    jsonObj.put("brushThin", mInitPara.brushThin);
                    jsonObj.put("toolType", mInitPara.toolType);
                    jsonObj.put("globalBackgroundColor", mInitPara.globalBackgroundColor.toRGBA());
                    jsonObj.put("preloadDepth", mInitPara.preloadDepth);
                    jsonObj.put("smoothLevel", mInitPara.smoothLevel);
                    jsonObj.put("dataSyncEnable", mInitPara.dataSyncEnable);
                    jsonObj.put("contentFitMode", mInitPara.contentFitMode);
                    jsonObj.put("progressEnable", mInitPara.progressEnable);
                    jsonStr = jsonObj.toString();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // When the JSON could not be built, only a log line results; listeners get no
                // error in that case.
                if (!TextUtils.isEmpty(jsonStr)) {
                    js = "initBoard(" + jsonStr + ")";
                    // initBoard is a global page function rather than a this.board method; its
                    // return value comes back through the ValueCallback.
                    evaluateJs(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.i(TAG, "onReceiveValue: " + s);
                            // Only the exact text "false" counts as failure and is reported to
                            // listeners as error 3; any other return, including null, is taken as
                            // success.
                            if (JS_FALSE.equals(s)) {
                                notifyCallback_onTEBError(3, "load board error");
                            }
                        }
                    });
                }
                else {
                    a.c(TAG, "TEduBoardInitParam error ");
                }
                super.onPageFinished(view, url);
            }
        };

        // Both overrides only log and then defer to the default prompt and confirm handling.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsPromptResult) {
                Log.i(TAG, "onJsPrompt: ");
                return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                Log.i(TAG, "onJsConfirm: ");
                return super.onJsConfirm(webView, s, s1, jsResult);
            }
        };

        // A second init call reuses the existing WebView and clears its view; settings, clients
        // and the bridge are applied again below, and the page is reloaded.
        if (mWebView == null) {
            mWebView = new WebView(mContext);
        }
        else {
            mWebView.clearView();
        }

        WebSettings settings = mWebView.getSettings();
        // JavaScript is required because the whole board runs as script. File access allows local
        // paths, and DOM storage, database and app cache are switched on for the page.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(-1);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        // Text zoom is fixed at 100 so the system font size does not rescale the page.
        settings.setTextZoom(100);

        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.requestFocusFromTouch();
        // Exposes JSCallback to the page as window.myandroid; every getter script and page event
        // calls a method on this object.
        mWebView.addJavascriptInterface(new JSCallback(this), "myandroid");

        // The current time in milliseconds is appended as the v query parameter, so each load asks
        // for a distinct URL.
        String url = "https://whiteboard.example/board/2.3.5/TEduBoard_Android.html?v=" + String.valueOf(System.currentTimeMillis());

        mWebView.loadUrl(url);

        // Remote debugging of the page is switched on only for debuggable app builds on API 19 and
        // above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Fire-and-forget like the other setters: no result is read and no failure is reported back.
     */
    public void setDrawEnable(boolean enable) {
        String js = BOARD_OBJ + "setDrawEnable(" + enable + ")";
        evaluateJs(js, null);
    }

    /**
     * Same query pattern as isDataSyncEnable, but a missing answer gives false here instead of
     * true.
     */
    public boolean isDrawEnable() {
        String js = "var ret = this.board.isDrawEnable(); myandroid.onGetIsDrawEnable(ret)";
        loadJs(js);
        boolean ret = false;
        waitResult();
        Object result = getResult();
        if (result != null && result instanceof String) {
            String str = (String) result;
            ret = str.equals(JS_TRUE);
        }
        return ret;
    }

    /**
     * A null colour is only logged. Otherwise toRGBA's text is placed inside single quotes as a
     * JavaScript string argument.
     */
    public void setGlobalBackgroundColor(TEduBoardController.TEduBoardColor color) {
        // 基本参数检查
        if (color != null) {
            String jsColor = color.toRGBA();
            String js = BOARD_OBJ + "setGlobalBackgroundColor('" + jsColor + "')";
            evaluateJs(js, null);
        }
        else {
            a.c(TAG, "TEduBoardController: SetDefaultBackgroundColor parameter error");
        }
    }

    /**
     * The answer goes through parseWebColor, so a missing or unreadable answer comes back as
     * opaque white rather than null.
     */
    public TEduBoardController.TEduBoardColor getGlobalBackgroundColor() {
        String js = "var ret = this.board.getGlobalBackgroundColor(); myandroid.onGetDefaultBackgroundColor(ret)";
        loadJs(js);
        waitResult();
        Object result = getResult();
        return parseWebColor(result);
    }

    /**
     * Same as setGlobalBackgroundColor but calls the board's setBackgroundColor.
     */
    public void setBackgroundColor(TEduBoardController.TEduBoardColor color) {
        // 基本参数检查
        if (color != null) {
            String jsColor = color.toRGBA();
            String js = BOARD_OBJ + "setBackgroundColor('" + jsColor + "')";
            evaluateJs(js, null);
        }
        else {
            a.c(TAG, "TEduBoardController: SetBackgroundColor parameter error");
        }
    }

    /**
     * Returns opaque white when there is no answer or the answer is not in rgba(...) form.
     */
    public TEduBoardController.TEduBoardColor getBackgroundColor() {
        String js = "var ret = this.board.getBackgroundColor(); myandroid.onGetBackgroundColor(ret)";
        loadJs(js);
        waitResult();
        Object result = getResult();
        return parseWebColor(result);
    }

    /**
     * Negative types are rejected with a log line; zero and up are passed on unchecked.
     */
    public void setToolType(int type) {
        // 基本参数检查
        if (type >= 0) {
            String js = BOARD_OBJ + "setToolType(" + type + ")";
            evaluateJs(js, null);
        }
        else {
            a.c(TAG, "TEduBoardController: SetToolType parameter error : " + type);
        }
    }

    /**
     * Parses the answer as a decimal int.
     */
    public int getToolType() {
        String js = "var ret = this.board.getToolType(); myandroid.onGetToolType(ret)";
        loadJs(js);
        waitResult();

        // 1 is what the caller gets when the page does not answer in time or the text is not an
        // integer.
        int ret = 1;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                ret = Integer.valueOf((String) result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * A null colour is only logged, with no call to the page.
     */
    public void setBrushColor(TEduBoardController.TEduBoardColor color) {
        // 基本参数检查
        if (color != null) {
            String jsColor = color.toRGBA();
            String js = BOARD_OBJ + "setBrushColor('" + jsColor + "')";
            evaluateJs(js, null);
        }
        else {
            a.c(TAG, "TEduBoardController: setColor parameter error");
        }
    }

    /**
     * Returns opaque white when there is no answer or the answer cannot be parsed.
     */
    public TEduBoardController.TEduBoardColor getBrushColor() {
        String js = "var ret = this.board.getBrushColor(); myandroid.onGetBrushColor(ret)";
        loadJs(js);
        waitResult();

        Object result = getResult();
        return parseWebColor(result);
    }

    /**
     * Only positive thickness is sent; 0 and negative values are logged and dropped.
     */
    public void setBrushThin(int value) {
        // 基本参数检查
        if (value > 0) {
            String js = BOARD_OBJ + "setBrushThin(" + value + ")";
            evaluateJs(js, null);

        }
        else {
            a.c(TAG, "TEduBoardController: SetBrushThin parameter error");
        }
    }

    /**
     * Returns 0 when the page does not answer or the answer is not an integer.
     */
    public int getBrushThin() {
        String js = "var ret = this.board.getBrushThin(); myandroid.onGetBrushThin(ret)";
        loadJs(js);
        waitResult();
        int ret = 0;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                ret = Integer.valueOf((String) result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * A null colour is only logged, with no call to the page.
     */
    public void setTextColor(TEduBoardController.TEduBoardColor color) {
        // 基本参数检查
        if (color != null) {
            String jsColor = color.toRGBA();
            String js = BOARD_OBJ + "setTextColor('" + jsColor + "')";
            evaluateJs(js, null);
        }
        else {
            a.c(TAG, "TEduBoardController: setTextColor parameter error");
        }
    }

    /**
     * Returns opaque white when there is no answer or the answer cannot be parsed.
     */
    public TEduBoardController.TEduBoardColor getTextColor() {
        String js = "var ret = this.board.getTextColor(); myandroid.onGetTextColor(ret)";

        loadJs(js);
        waitResult();
        Object result = getResult();
        return parseWebColor(result);
    }

    /**
     * Only positive sizes are sent; 0 and negative values are logged and dropped.
     */
    public void setTextSize(int size) {
        // 基本参数检查
        if (size <= 0) {
            a.c(TAG, "TEduBoardController: SetTextSize parameter error size: " + size);
            return;
        }

        String js = BOARD_OBJ + "setTextSize(" + size + ")";
        evaluateJs(js, null);
    }

    /**
     * Returns 0 when there is no answer or the text cannot be parsed.
     */
    public int getTextSize() {
        String js = "var ret = this.board.getTextSize(); myandroid.onGetTextSize(ret)";
        loadJs(js);
        waitResult();
        int ret = 0;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                ret = Integer.valueOf((String) result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Negative styles are dropped; 0 is a valid style and is sent.
     */
    public void setTextStyle(int style) {
        // 基本参数检查
        if (style < 0) {
            a.c(TAG, "TEduBoardController: setTextStyle parameter error style: " + style);
            return;
        }

        String js = BOARD_OBJ + "setTextStyle(" + style + ")";
        evaluateJs(js, null);
    }

    /**
     * Returns 0 on no answer or unparsable text, which cannot be told apart from a real style 0.
     */
    public int getTextStyle() {
        String js = "var ret = this.board.getTextStyle(); myandroid.onGetTextStyle(ret)";
        loadJs(js);
        waitResult();
        int style = 0;
        Object ret = getResult();
        if (ret != null && ret instanceof String) {
            try {
                style = Integer.valueOf((String) ret);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return style;
    }

    /**
     * Passes clearImage as a JavaScript boolean to the board's clear.
     */
    public void clear(boolean clearImage) {
        String js = BOARD_OBJ + "clear(" + clearImage + ")";
        evaluateJs(js, null);
    }

    /**
     * Chooses between letting the page fetch the image and sending it inline. An asset path or an
     * existing regular file is read to base64 on the worker thread and finished by
     * setBackgroundImage_Internal; anything else is passed to the page as a string.
     */
    public void setBackgroundImage(String imagePath, int mode) {
        // 基本参数检查
        if (TextUtils.isEmpty(imagePath)) {
            a.c(TAG, "TEduBoardController: setBackgroundImage parameter error");
            return;
        }
        // A File object is built even for URLs; exists() is then false for them, which sends them
        // down the page-download branch.
        File f = new File(imagePath);
        if (!imagePath.startsWith(ASSETS_PATH_HEAD) && (!f.exists() || !f.isFile())) {
            // 传入的是Url 或不存在的文件
            // 由Web端下载背景图
            String js = BOARD_OBJ + "setBackgroundImage('" + imagePath + "'," + mode + ")";
            // No result is read; completion is reported later through the page's
            // on_setbackgroundimage event.
            evaluateJs(js, null);
        }
        else {
            // 传入的是文件路径，获取base64
            mWorkHandler.post(new Base64WorkRunnable(this, imagePath, mode, Base64WorkRunnable.FILE_TYPE_BACKGROUND_IMG, null));
        }
    }

    /**
     * 设置H5背景.
     *
     * @param url
     */
    public void setBackgroundH5(String url) {
        // 基本参数检查
        if (TextUtils.isEmpty(url)) {
            // An empty url is only logged and nothing is sent to the page.
            a.c(TAG, "TEduBoardController: setBackgroundH5 parameter error");
            return;
        }

        String js = BOARD_OBJ + "setBackgroundH5('" + url + "')";
        evaluateJs(js, null);
    }

    /**
     * undo and redo only send the command; availability changes arrive as on_can_undo and
     * on_can_redo events.
     */
    public void undo() {
        String js = BOARD_OBJ + "undo()";
        evaluateJs(js, null);
    }

    public void redo() {
        String js = BOARD_OBJ + "redo()";
        evaluateJs(js, null);
    }

    /**
     * Runs on the main thread from MyMainHandler once the worker has finished encoding. It sends
     * the image to the page as a data URL, together with the file name, the display mode and the
     * original path.
     */
    private void setBackgroundImage_Internal(String imagePath, String base64, int mode) {
        // base64可能不存在
        // 保证图片存在
        File f = new File(imagePath);

        // The file is checked again because time has passed since the worker started; if it has
        // gone, nothing is sent and no listener is told.
        if ((imagePath.startsWith(ASSETS_PATH_HEAD)) || (f.exists() && f.isFile())) {
            String mime = "";
            // The MIME type comes from the path's extension, e.g. "/sdcard/bg.PNG" gives "PNG",
            // lowercased to "png" and mapped to "image/png"; with no extension, mime stays an
            // empty string.
            String fileExt = MimeTypeMap.getFileExtensionFromUrl(imagePath);
            if (!TextUtils.isEmpty(fileExt)) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt.toLowerCase());
            }
            a.b(TAG, " setBackgroundImage_Internal:" + mime);

            // A quote or backslash in the name or path is escaped for the script's string literals.
            String fileName = f.getName().replace("\\", "\\\\").replace("'", "\\'");
            String jsPath = imagePath.replace("\\", "\\\\").replace("'", "\\'");
            // Builds e.g.
            // setBackgroundImage('data:image/png;base64,iVBO...','bg.png',1,'/sdcard/bg.png');
            // base64 text uses only letters, digits, '+', '/' and '=', so it needs no escaping.
            String js = "setBackgroundImage('data:" + mime + ";base64," + base64 + "','" + fileName + "'," + mode + ",'" + jsPath + "')";
            // The ValueCallback only logs the script's return value.
            evaluateJs(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    a.b(TAG, " SetBackgroundImage_Internal:" + s);
                }
            });
        }
    }

    /**
     * Turns the page's rgba text into a TEduBoardColor, starting from opaque white
     * (255,255,255,255) and returning that default for null, non-String, empty or malformed input.
     */
    private TEduBoardController.TEduBoardColor parseWebColor(Object result) {
        TEduBoardController.TEduBoardColor ret = new TEduBoardController.TEduBoardColor(255, 255, 255, 255);
        if (result != null && result instanceof String) {
            String str = (String) result;
            // The length test needs more than the 6 characters of "rgba()", so the empty form is
            // rejected; text starting with "rgb(" fails startsWith("rgba") and is logged.
            if (!TextUtils.isEmpty(str) && str.startsWith("rgba") && str.length() > 6) {
                // Removes the five characters "rgba(" and the closing ")", e.g.
                // "rgba(10,20,30,0.5)" becomes "10,20,30,0.5".
                str = str.substring(5, str.length() - 1);
                // Parts are not trimmed, so a space after a comma makes Integer.valueOf throw; the
                // exception is printed and the white default comes back unchanged.
                String[] colors = str.split(",");
                if (colors != null && colors.length >= 4) {
                    try {
                        int r = Integer.valueOf(colors[0]);
                        int g = Integer.valueOf(colors[1]);
                        int b = Integer.valueOf(colors[2]);
                        // Alpha arrives as a fraction and is scaled and truncated, e.g. 0.5 * 255
                        // = 127.5 gives 127 and 1 gives 255.
                        int a = (int) (Float.valueOf(colors[3]) * 255);
                        ret.set(r, g, b, a);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    a.c(TAG, "TEduBoardController: parseWebColor length error");
                }
            }
            else {
                a.c(TAG, "TEduBoardController: parseWebColor result error");
            }
        }

        return ret;
    }

    /**
     * The mode is joined unchecked as a number.
     */
    public void setOvalDrawMode(int mode) {
        String js = BOARD_OBJ + "setOvalDrawMode(" + mode + ")";
        evaluateJs(js, null);
    }

    /**
     * Package-private; returns 1 when the page does not answer or the text is not an integer.
     */
    int getOvalDrawMode() {
        String js = "var ret = this.board.getOvalDrawMode(); myandroid.onGetOvalDrawMode(ret)";
        loadJs(js);
        waitResult();

        int ret = 1;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                ret = Integer.valueOf((String) result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return ret;
    }

    /**
     * Serialises the three style fields into a JSON object argument. A null style makes the first
     * put throw, which is caught and only logged.
     */
    void setLineStyle(TEduBoardController.TEduBoardLineStyle style) {
        String jsonStr = "";
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("lineType", style.lineType);
            jsonObj.put("startArrowType", style.startArrowType);
            jsonObj.put("endArrowType", style.endArrowType);
            jsonStr = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty jsonStr means a put failed, so nothing is sent.
        if (!TextUtils.isEmpty(jsonStr)) {
            String js = BOARD_OBJ + "setLineStyle(" + jsonStr + ")";
            evaluateJs(js, null);
        }
        else {
            Log.e(TAG, "setLineStyle error");
        }

    }

    /**
     * The script turns the style object into JSON text with JSON.stringify because the bridge
     * carries strings, and the text is parsed back with JSONObject.
     */
    TEduBoardController.TEduBoardLineStyle getLineStyle() {
        String js = "var ret = this.board.getLineStyle(); var jsonStr = JSON.stringify(ret); myandroid.onGetLineStyle(jsonStr)";
        loadJs(js);
        waitResult();
        TEduBoardController.TEduBoardLineStyle style = new TEduBoardController.TEduBoardLineStyle();
        Object result = getResult();
        if (result != null && result instanceof String) {
            String str = (String) result;
            Log.i(TAG, "getLineStyle:" + str);
            try {
                JSONObject jsonObj = new JSONObject(str);
                // Each missing key falls back to 1. If parsing throws midway, fields already read
                // keep their parsed values and the rest keep the values set by the
                // TEduBoardLineStyle constructor.
                style.lineType = jsonObj.has("lineType") ? jsonObj.getInt("lineType") : 1;
                style.startArrowType = jsonObj.has("startArrowType") ? jsonObj.getInt("startArrowType") : 1;
                style.endArrowType = jsonObj.has("endArrowType") ? jsonObj.getInt("endArrowType") : 1;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return style;
    }

    /**
     * Returns the new board's id as the page reports it, or null when no answer arrives within
     * DEFAULT_WAIT_MILLI.
     */
    public String addBoard(String boardId) {
        String js = "";
        // An empty or null id calls addBoard() with no argument, so the page chooses the id;
        // otherwise the given id is placed in single quotes.
        if (TextUtils.isEmpty(boardId)) {
            js = "var ret = this.board.addBoard();myandroid.onGetAddBoard(ret)";
        }
        else {
            js = "var ret = this.board.addBoard('" + boardId + "'); myandroid.onGetAddBoard(ret)";
        }

        loadJs(js);
        waitResult();
        Object result = getResult();
        String ret = null;
        if (result != null && result instanceof String) {
            ret = (String) result;
        }

        return ret;
    }

    /**
     * An empty or null id calls deleteBoard() with no argument; a given id is passed as a quoted
     * string.
     */
    public void deleteBoard(String boardId) {
        String js = "";
        if (TextUtils.isEmpty(boardId)) {
            js = BOARD_OBJ + "deleteBoard()";
        }
        else {
            js = BOARD_OBJ + "deleteBoard('" + boardId + "')";
        }

        evaluateJs(js, null);
    }

    public void prevStep() {
        String js = BOARD_OBJ + "prevStep()";
        evaluateJs(js, null);
    }

    public void nextStep() {
        String js = BOARD_OBJ + "nextStep()";
        evaluateJs(js, null);
    }

    /**
     * The clear flag is joined as a JavaScript boolean, as it is in nextBoard and gotoBoard.
     */
    public void prevBoard(boolean clear) {
        String js = BOARD_OBJ + "prevBoard(" + clear + ")";
        evaluateJs(js, null);
    }

    public void nextBoard(boolean clear) {
        String js = BOARD_OBJ + "nextBoard(" + clear + ")";
        evaluateJs(js, null);
    }

    /**
     * 切换当前的白板.
     *
     * @param boardId
     * @param clear
     */
    public void gotoBoard(String boardId, boolean clear) {
        String js = "";
        // An empty id is logged and nothing is sent; a board change is reported later by the
        // on_switch_board event.
        if (!TextUtils.isEmpty(boardId)) {
            js = BOARD_OBJ + "gotoBoard('" + boardId + "'," + clear + ")";
            evaluateJs(js, null);
        }
        else {
            a.c(TAG, "TEduBoardController: GotoBoard parameter error boardId: " + boardId);
        }
    }

    /**
     * Returns null when the page does not answer in time.
     */
    public String getCurrentBoard() {
        String js = "var ret = this.board.getCurrentBoard();  myandroid.onGetCurrentBoard(ret)";
        loadJs(js);
        waitResult();
        Object result = getResult();
        String ret = null;
        if (result != null && result instanceof String) {
            ret = (String) result;
        }

        return ret;
    }

    /**
     * Expects the bridge to deliver a String[]; a plain String or no answer gives null.
     */
    public List<String> getBoardList() {
        String js = "var ret = this.board.getBoardList();  myandroid.onGetBoardList(ret)";
        loadJs(js);
        waitResult();
        List<String> ret = null;
        Object result = getResult();
        if (result != null && result instanceof String[]) {
            String[] array = (String[]) result;
            // Arrays.asList returns a fixed-size list backed by the array, so callers cannot add
            // to or remove from it.
            ret = Arrays.asList(array);
        }

        return ret;
    }

    /**
     * An empty ratio is logged and dropped; any other text is sent inside single quotes unchanged.
     */
    public void setBoardRatio(String ratio) {
        if (TextUtils.isEmpty(ratio)) {
            a.c(TAG, "TEduBoardController: setBoardRatio parameter error ");
            return;
        }

        String js = BOARD_OBJ + "setBoardRatio('" + ratio + "')";
        evaluateJs(js, null);
    }

    /**
     * Returns the page's ratio text, or null when there is no answer.
     */
    public String getBoardRatio() {
        String js = "var ret = this.board.getBoardRatio();  myandroid.onGetBoardRatio(ret)";
        loadJs(js);
        waitResult();
        String ret = null;
        Object result = getResult();
        if (result != null && result instanceof String) {
            ret = (String) result;
        }

        return ret;
    }

    /**
     * The scale is sent unchecked as a number.
     */
    public void setBoardScale(int scale) {
        String js = BOARD_OBJ + "setBoardScale(" + scale + ")";
        evaluateJs(js, null);
    }

    /**
     * Returns 100 when the page does not answer or the text is not an integer.
     */
    public int getBoardScale() {
        String js = "var ret = this.board.getBoardScale();  myandroid.onGetBoardScale(ret)";
        loadJs(js);
        waitResult();
        int ret = 100;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                ret = Integer.valueOf((String) result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * The mode is sent unchecked as a number.
     */
    public void setBoardContentFitMode(int mode) {
        String js = BOARD_OBJ + "setBoardContentFitMode(" + mode + ")";
        evaluateJs(js, null);
    }

    /**
     * Returns 0 when the page does not answer or the text is not an integer.
     */
    public int getBoardContentFitMode() {
        String js = "var ret = this.board.getBoardContentFitMode();  myandroid.onGetBoardContentFitMode(ret)";
        loadJs(js);
        waitResult();
        int ret = 0;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                ret = Integer.valueOf((String) result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Adds a file in two steps. A synchronous round trip asks the page for a file id, and then the
     * file is either encoded locally and sent later, or passed to the page as a path or URL
     * string. The id is returned before the file has actually been added.
     */
    public String addFile(String filePath) {
        // 基本参数检查
        if (TextUtils.isEmpty(filePath)) {
            // An empty path returns "" without contacting the page.
            a.b(TAG, " AddFile error:" + filePath);
            return "";
        }

        // 先生成fid，再作为参数传给异步任务
        String js = "var fid = this.board.generateFid(); myandroid.onGenerateFid(fid);";
        // evaluateJs is used here instead of loadJs, and the answer still arrives through the
        // bridge's onGenerateFid and is read with waitResult and getResult.
        evaluateJs(js, null);
        waitResult();
        String fid = null;
        Object result = getResult();
        // When the page gives no id within the wait, the file is not added and the caller gets "".
        if (result != null && result instanceof String) {
            fid = (String) result;
        }
        else {
            return "";
        }

        File f = new File(filePath);

        // An asset path or an existing regular file goes to the worker thread with mode 0 and
        // FILE_TYPE_GENERAL; anything else is treated as something the page can load by itself.
        if (filePath.startsWith(ASSETS_PATH_HEAD) || (f.exists() && f.isFile())) {
            // 传入的是文件路径，异步获取base64
            mWorkHandler.post(new Base64WorkRunnable(this, filePath, 0, Base64WorkRunnable.FILE_TYPE_GENERAL, fid));
        }
        else {
            // The path is placed unescaped inside single quotes as the second argument of
            // addFileByFid.
            js = BOARD_OBJ + "addFileByFid('" + fid + "','" + filePath + "')";
            evaluateJs(js, null);
        }
        // The caller gets the id right away; on_add_file or the upload events later report what
        // happened to the file.
        return fid;
    }

    /**
     * 传入地址添加H5 ppt文件.
     *
     * @param url
     */
    public void addH5PPTFile(String url) {
        // The url is sent without an emptiness check; completion is reported by on_add_h5ppt_file.
        String js = BOARD_OBJ + "addH5PPTFile('" + url + "')";
        evaluateJs(js, null);
    }

    /**
     * An empty or null id calls deleteFile() with no argument; a given id is passed as a quoted
     * string.
     */
    public void deleteFile(String fileId) {
        String js = "";
        if (TextUtils.isEmpty(fileId)) {
            js = BOARD_OBJ + "deleteFile()";
        }
        else {
            js = BOARD_OBJ + "deleteFile('" + fileId + "')";
        }

        evaluateJs(js, null);
    }

    /**
     * The id is sent without an emptiness check; the change is reported by on_switch_file.
     */
    public void switchFile(String fileId) {
        String js = BOARD_OBJ + "switchFile('" + fileId + "')";
        evaluateJs(js, null);
    }

    /**
     * Returns the page's current file id, or null when there is no answer.
     */
    public String getCurrentFile() {
        String js = "var ret = this.board.getCurrentFile();  myandroid.onGetCurrentFile(ret)";
        loadJs(js);
        waitResult();
        String ret = null;
        Object result = getResult();
        if (result != null && result instanceof String) {
            ret = (String) result;
            Log.i(TAG, "GetCurrentFile : " + ret);
        }
        else {
            Log.i(TAG, "GetCurrentFile error");
        }
        return ret;
    }

    /**
     * Package-private. Returns null when the page does not answer or the JSON cannot be parsed.
     */
    TEduBoardController.TEduBoardFileInfo getFileInfo(String fileId) {
        // The script is built in three parts: look up the file, stringify it to JSON, and send the
        // text through onGetFileInfo.
        String js = "var file = this.board.getFileInfo('" + fileId + "');";

        js += "var ret = JSON.stringify(file);";
        js += "myandroid.onGetFileInfo(ret);";

        loadJs(js);

        waitResult();
        TEduBoardController.TEduBoardFileInfo ret = null;
        Object result = getResult();
        // getTEduBoardFileInfo turns the JSON into a TEduBoardFileInfo, filling in defaults for
        // missing keys.
        if (result != null && result instanceof String) {
            Log.i(TAG, "getFileInfo : " + result);
            try {
                JSONObject jsonObj = new JSONObject((String) result);
                ret = getTEduBoardFileInfo(jsonObj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            Log.i(TAG, "getFileInfo error");
        }
        return ret;
    }

    /**
     * Uses the longer 1500 ms wait. It only accepts an answer that arrives as a String[], and each
     * element is parsed as a JSON array of file objects.
     */
    public List<TEduBoardController.TEduBoardFileInfo> getFileInfoList() {
        // getFileInfoList is a global page function rather than a this.board method, and the
        // script itself makes no myandroid call.
        String js = "getFileInfoList();";
        loadJs(js);
        waitResult(DEFAULT_WAIT_LONG);
        List<TEduBoardController.TEduBoardFileInfo> ret = null;
        Object result = getResult();
        // A plain String answer or no answer gives null rather than an empty list.
        if (result != null && result instanceof String[]) {
            String[] array = (String[]) result;
            ret = new ArrayList<>();
            for (int i = 0; i < array.length; i++) {
                String jsonStr = array[i];
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        // A malformed element is printed and skipped; files already added from
                        // earlier elements, or from earlier in the same array, stay in the result.
                        JSONArray jsonArray = new JSONArray(jsonStr);
                        for (int q = 0; q < jsonArray.length(); q++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(q);
                            TEduBoardController.TEduBoardFileInfo info = getTEduBoardFileInfo(jsonObj);
                            Log.i(TAG, "GetFileInfoList " + info.toString());
                            ret.add(info);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Maps one page file object to TEduBoardFileInfo. A missing key becomes "" for strings and 0
     * for numbers; a key that is present but of the wrong type throws JSONException to the caller.
     */
    private TEduBoardController.TEduBoardFileInfo getTEduBoardFileInfo(JSONObject jsonObj) throws JSONException {
        String fileId = jsonObj.has("fid") ? jsonObj.getString("fid") : "";
        String title = jsonObj.has("title") ? jsonObj.getString("title") : "";
        String downloadURL = jsonObj.has("downloadURL") ? jsonObj.getString("downloadURL") : "";
        int pageCount = jsonObj.has("pageCount") ? jsonObj.getInt("pageCount") : 0;
        int currentPageIndex = jsonObj.has("currentPageIndex") ? jsonObj.getInt("currentPageIndex") : 0;

        List<TEduBoardController.TEduBoardInfo> boardInfoList = new ArrayList<>();
        // Without a boardInfoList key, the file gets an empty board list rather than null.
        JSONArray boardInfoArray = jsonObj.has("boardInfoList") ? jsonObj.getJSONArray("boardInfoList") : null;
        if (boardInfoArray != null) {
            for (int i = 0; i < boardInfoArray.length(); i++) {
                JSONObject subJsonObj = boardInfoArray.getJSONObject(i);
                String boardId = subJsonObj.has("boardId") ? subJsonObj.getString("boardId") : "";
                String backgroundUrl = subJsonObj.has("backgroundUrl") ? subJsonObj.getString("backgroundUrl") : "";
                String backgroundColor = subJsonObj.has("backgroundColor") ? subJsonObj.getString("backgroundColor") : "";
                // Board background colours go through parseWebColor, so a missing key ("") or a
                // non-rgba value gives opaque white.
                TEduBoardController.TEduBoardColor color = parseWebColor(backgroundColor);
                TEduBoardController.TEduBoardInfo info = new TEduBoardController.TEduBoardInfo(boardId, backgroundUrl, color);
                boardInfoList.add(info);
            }
        }

        return new TEduBoardController.TEduBoardFileInfo(fileId, title, downloadURL, pageCount, currentPageIndex, boardInfoList);
    }

    public List<String> getFileBoardList(String fileId) {
        // 基本参数检查
        if (TextUtils.isEmpty(fileId)) {
            // An empty id returns null without contacting the page.
            Log.e(TAG, "getFileBoardList parameter error");
            return null;
        }

        String js = "var ret = this.board.getFileBoardList('" + fileId + "');  myandroid.onGetBoardByFile(ret)";
        loadJs(js);
        waitResult();
        List<String> ret = null;
        Object result = getResult();
        if (result != null && result instanceof String[]) {
            String[] array = (String[]) result;
            ret = Arrays.asList(array);
        }

        return ret;
    }

    /**
     * 清除文件的所有白板内容.
     *
     * @param fileId
     */
    public void clearFileDraws(String fileId) {
        // 基本参数检查
        if (TextUtils.isEmpty(fileId)) {
            // An empty id returns silently, with no log line.
            return;
        }

        // clearFileDraws is called as a global page function rather than through this.board.
        String js = "clearFileDraws('" + fileId + "')";
        evaluateJs(js, null);
    }

    /**
     * Returns the new file id reported by the page, or "" on bad arguments, JSON failure or no
     * answer.
     */
    public String addTranscodeFile(String title, String imageFormat, String templateURL, int pageIDList) {
        // All three strings must be non-empty and pageIDList must be zero or more; otherwise
        // nothing is sent to the page.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(imageFormat) || TextUtils.isEmpty(templateURL) || pageIDList < 0) {
            Log.e(TAG, "addTranscodeFile parameter error");
            return "";
        }

        String jsonStr = "";
        // The parameters are renamed for the page: imageFormat goes out as "resolution",
        // templateURL as "url" and pageIDList as "pages".
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("title", title);
            jsonObj.put("resolution", imageFormat);
            jsonObj.put("url", templateURL);
            jsonObj.put("pages", pageIDList);
            jsonStr = jsonObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON object text is joined directly as the function argument, so it reaches the page
        // as an object literal, not as a string.
        if (!TextUtils.isEmpty(jsonStr)) {
            String js = "var ret = this.board.addTranscodeFile(" + jsonStr + ");  myandroid.onAddTranscodeFile(ret)";
            loadJs(js);
            waitResult();
            String ret = "";
            Object result = getResult();
            if (result != null && result instanceof String) {
                ret = (String) result;
                Log.i(TAG, "addTranscodeFile : " + ret);
            }
            else {
                Log.e(TAG, "addTranscodeFile error");
            }

            return ret;
        }

        return "";
    }

    /**
     * Main-thread step of addFile for local content: wraps the base64 in a data URL and sends it
     * under the id generated earlier by addFile. Nothing is sent if the file has disappeared in
     * the meantime.
     */
    private void addFile_Internal(String filePath, String base64, String fid) {
        File f = new File(filePath);

        // Assets skip the filesystem check because they are not files on disk.
        if ((filePath.startsWith(ASSETS_PATH_HEAD)) || (f.exists() && f.isFile())) {
            String mime = "";
            String fileExt = MimeTypeMap.getFileExtensionFromUrl(filePath);
            if (!TextUtils.isEmpty(fileExt)) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt.toLowerCase());
            }
            a.b(TAG, " addFile:" + mime);

            String fileName = f.getName();
            // The original path travels to the page as userData.
            String userData = filePath;
            // For example "/sdcard/doc.pdf" gives "data:application/pdf;base64,..."; an extension
            // MimeTypeMap does not know leaves the type part without a usable MIME type.
            String data = "data:" + mime + ";base64," + base64;

            String jsonStr = "";
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("data", data);
                jsonObj.put("name", fileName);
                jsonObj.put("userData", userData);
                jsonStr = jsonObj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(jsonStr)) {
                // The JSON is built with JSONObject, so the name and path inside it are escaped;
                // the fid is placed in single quotes as given by the page.
                String js = BOARD_OBJ + "addFileByFid('" + fid + "'," + jsonStr + ")";
                evaluateJs(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        a.b(TAG, " addFileByFid:" + s);
                    }
                });
            }
        }
    }

    // 获取白板内部时间戳
    public long getSyncTime() {
        // String(ret) in the script turns the board time into text before it crosses the bridge,
        // and Long.valueOf parses it back.
        String js = "var ret = this.board.getSyncTime();  myandroid.onGetSyncTime(String(ret))";
        loadJs(js);
        waitResult();
        // Returns 0 when there is no answer or the text is not a whole number.
        long ret = 0;
        Object result = getResult();
        if (result != null && result instanceof String) {
            String s = (String) result;
            try {
                ret = Long.valueOf(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Passes a remote time string and the local time to the board; the return value is only
     * logged.
     */
    public void syncRemoteTime(String time, long localTime) {
        // The time is quoted with JSONObject.quote so it reaches the page as a string, and
        // localTime is joined as a plain number.
        String js = BOARD_OBJ + "syncRemoteTime(" + JSONObject.quote(time) + "," + localTime + ")";
        evaluateJs(js, new ValueCallback() {

            @Override
            public void onReceiveValue(Object o) {
                Log.i(TAG, "onReceiveValue o" + o);
            }
        });
    }

    /**
     * Asks the board to lay itself out again.
     */
    public void resize() {
        String js = BOARD_OBJ + "resize()";
        evaluateJs(js, null);
    }

    /**
     * Returns null for an empty id, for no answer, or when the answer is not a String[].
     */
    public List<String> getThumbnailImages(String fileId) {
        // 基本参数检查
        if (TextUtils.isEmpty(fileId)) {
            a.c(TAG, "getThumbnailImages parameter error");
            return null;
        }

        String js = "var ret = this.board.getThumbnailImages('" + fileId + "');  myandroid.onGetThumbnailImages(ret)";
        loadJs(js);
        waitResult();
        List<String> ret = null;
        Object result = getResult();
        if (result != null && result instanceof String[]) {
            String[] array = (String[]) result;
            ret = Arrays.asList(array);
        }

        return ret;
    }

    /**
     * Used by the getters. It runs the script by loading a "javascript:" URL and gives no return
     * value, so the answer has to come back through myandroid.
     */
    private void loadJs(String js) {
        if (mWebView == null) {
            Log.i(TAG, "loadJs error: " + js);
            return;
        }

        // The "javascript:" prefix makes loadUrl run the rest as script in the current page
        // instead of navigating away.
        js = "javascript:" + js;
        Log.i(TAG, "loadJs : " + js);
        mJsResult = null; // a late answer to an earlier query is not this query's result
        mWebView.loadUrl(js);
    }

    /**
     * Runs a script and optionally receives its return value. On API 19 and above this uses
     * evaluateJavascript with the callback; below that it falls back to loadUrl and the callback
     * is never called.
     */
    private void evaluateJs(String js, ValueCallback callback) {
        if (mWebView == null) {
            Log.i(TAG, "loadJs error: " + js);
            return;
        }

        js = "javascript:" + js;
        // The init script carries the user's signature, which stays out of the log.
        Log.i(TAG, "evaluateJs : " + (js.startsWith("javascript:initBoard(") ? "javascript:initBoard(...)" : js));
        // Even on API 19 and above the "javascript:" prefix is still added before the script is
        // evaluated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(js, callback);
        }
        else {
            Log.i(TAG, "android sdk is too old, use loadurl");
            mWebView.loadUrl(js);
        }
    }

    /**
     * Waits with the default DEFAULT_WAIT_MILLI (1000 ms).
     */
    private void waitResult() {
        waitResult(DEFAULT_WAIT_MILLI);
    }

    /**
     * Blocks the calling thread until notifyResult signals or the timeout ends, whichever comes
     * first. It never tells the caller which one happened, so the caller finds out only from
     * whether getResult returns null.
     */
    private void waitResult(int timeOutMilli) {

        long time = System.currentTimeMillis();
        synchronized (mSemaphore) {
            try {

                // Object.wait must hold the monitor, which is why it sits inside synchronized; an
                // interrupt is printed and the wait simply ends.
                mSemaphore.wait(timeOutMilli);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Measures the whole wait; because it includes the time taken to enter the monitor, a full
        // timeout can log " wait too long" with a stack trace.
        long waitTime = System.currentTimeMillis() - time;
        if (waitTime > timeOutMilli) {
            Log.e(TAG, " wait too long", new RuntimeException());
        }
    }

    /**
     * Called from the bridge. It stores the answer first and only then wakes one waiting thread,
     * so the woken getter reads the new value.
     */
    private void notifyResult(Object result) {
        mJsResult = result;
        synchronized (mSemaphore) {
            try {
                // notify wakes at most one waiter; if no thread is waiting at that moment, the
                // stored answer remains in mJsResult for the next getResult.
                mSemaphore.notify();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads and clears in one step, so each answer is taken at most once and a second read returns
     * null.
     */
    private Object getResult() {
        Object ret = mJsResult;
        mJsResult = null;
        return ret;
    }

    /**
     * Incoming message handler for the b.b_2 listener set up in init. It passes board data from
     * the matching group into the page.
     */
    @Override
    public void onReceiveMessage(String userID, String groupID, String message) {
        // Only the group whose id equals the decimal text of mRoomId is accepted, e.g. room 1234
        // accepts "1234" only; other groups and an empty group id are ignored.
        if (TextUtils.isEmpty(groupID) || !groupID.equals(String.valueOf(mRoomId))) {
            return;
        }

        // Removes every CR and LF so the data is one line before addSyncData quotes it; a message
        // made only of line breaks becomes empty and is dropped.
        message = message.replaceAll("(\r\n|\r|\n|\n\r)", "");
        if (!TextUtils.isEmpty(message)) {
            addSyncData(message);
        }
    }

    /**
     * A send failure is reported to listeners as warning 2, with the text "error:msg".
     */
    @Override
    public void onSendMessageFailed(int error, String msg) {
        notifyCallback_onTEBWarning(2, String.valueOf(error) + ":" + msg);
    }

    /**
     * Called on the main thread through mMainHandler posts, and also from the initBoard
     * ValueCallback. Listeners run in the order they were registered, and collected references are
     * skipped.
     */
    private void notifyCallback_onTEBError(int error, String msg) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBError(error, msg);
            }
        }
    }

    private void notifyCallback_onTEBWarning(int warning, String msg) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBWarning(warning, msg);
            }
        }
    }

    /**
     * Reached from the page's on_init event; each listener is logged before it is called.
     */
    private void notifyCallback_onTEBInit() {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            a.b(TAG, "notifyCallback_onTEBInit " + callback);
            if (callback != null) {
                callback.onTEBInit();
            }
        }
    }

    private void notifyCallback_onTEBHistroyDataSyncCompleted() {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBHistroyDataSyncCompleted();
            }
        }
    }

    /**
     * Used only when data is not sent through mIM, so the app itself has to deliver the board data
     * to the other members.
     */
    private void notifyCallback_onTEBSyncData(String jsonData) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBSyncData(jsonData);
            }
        }
    }

    private void notifyCallback_onTEBUndoStatusChanged(boolean canUndo) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBUndoStatusChanged(canUndo);
            }
        }
    }

    private void notifyCallback_onTEBRedoStatusChanged(boolean canRedo) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBRedoStatusChanged(canRedo);
            }
        }
    }

    private void notifyCallback_onTEBImageStatusChanged(String boardId, String imageName, int status) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBImageStatusChanged(boardId, imageName, status);
            }
        }
    }

    private void notifyCallback_onTEBSetBackgroundImage(String url) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBSetBackgroundImage(url);
            }
        }
    }

    private void notifyCallback_onTEBBackgroundH5StatusChanged(String boardId, String url, int status) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBBackgroundH5StatusChanged(boardId, url, status);
            }
        }
    }

    /**
     * boardIds is the fixed-size list made from the page's array.
     */
    private void notifyCallback_onTEBAddBoard(List<String> boardIds, String fileId) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBAddBoard(boardIds, fileId);
            }
        }
    }

    private void notifyCallback_onTEBDeleteBoard(List<String> boardIds, String fileId) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBDeleteBoard(boardIds, fileId);
            }
        }
    }

    private void notifyCallback_onTEBGotoBoard(String boardId, String fileId) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBGotoBoard(boardId, fileId);
            }
        }
    }

    private void notifyCallback_onTEBAddFile(String fileId) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBAddFile(fileId);
            }
        }
    }

    /**
     * 传入地址添加H5 ppt回调.
     *
     * @param fileId
     */
    private void notifyCallback_onTEBAddH5PPTFile(String fileId) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBAddH5PPTFile(fileId);
            }
        }
    }

    private void notifyCallback_onTEBAddTranscodeFile(String fileId) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBAddTranscodeFile(fileId);
            }
        }
    }

    private void notifyCallback_onTEBDeleteFile(String fileId) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBDeleteFile(fileId);
            }
        }
    }

    private void notifyCallback_onTEBSwitchFile(String fileId) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBSwitchFile(fileId);
            }
        }
    }

    /**
     * The first argument receives the fileId that on_file_upload_progress gets from the page.
     */
    private void notifyCallback_onTEBFileUploadProgress(String fileName, int currentBytes, int totalBytes, int speed, float percent) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBFileUploadProgress(fileName, currentBytes, totalBytes, speed, percent);
            }
        }
    }

    private void notifyCallback_onTEBFileUploadStatus(String fileName, int status, int uploadResult, String errMsg) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBFileUploadStatus(fileName, status, uploadResult, errMsg);
            }
        }
    }

    private void notifyCallback_onTEBGotoStep(int step, int stepCount) {
        // 遍历副本，避免回调中修改列表
        List<WeakReference<TEduBoardController.TEduBoardCallback>> copy = new ArrayList<>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> cb : copy) {
            TEduBoardController.TEduBoardCallback callback = cb.get();
            if (callback != null) {
                callback.onTEBGotoStep(step, stepCount);
            }
        }
    }

    /**
     * Reads a whole asset or file into memory and returns it as one line of base64, or null if
     * opening or reading fails. An empty file gives "", which Base64WorkRunnable treats as a
     * failure.
     */
    public static String fileToBase64(String filePath, Context context) {
        String base64 = null;
        InputStream in = null;

        try {
            if (filePath.startsWith(ASSETS_PATH_HEAD)) {
                String path = filePath.substring(ASSETS_PATH_HEAD.length());
                in = context.getAssets().open(path);
            }
            else {
                in = new FileInputStream(new File(filePath));
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8 KiB chunks until read returns -1; the whole file is buffered before
            // encoding, so memory use grows with file size.
            byte[] bufferTmp = new byte[8192];
            int bytes;
            while ((bytes = in.read(bufferTmp)) != -1) {
                out.write(bufferTmp, 0, bytes);
            }
            // NO_WRAP leaves out line breaks, which would otherwise break the single-quoted script
            // strings and the data URLs.
            base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The finally block closes the stream on every path, including when opening succeeded but
        // reading failed.
        return base64;
    }

    /**
     * Worker-thread job that encodes one file and hands the result to the main thread. It keeps
     * only a weak reference to the controller so a queued job does not keep it alive.
     */
    static class Base64WorkRunnable implements Runnable {
        final static int FILE_TYPE_GENERAL        = 0;
        /**
         * FILE_TYPE_GENERAL results go to addFile_Internal and FILE_TYPE_BACKGROUND_IMG results go
         * to setBackgroundImage_Internal.
         */
        final static int FILE_TYPE_BACKGROUND_IMG = 1;

        WeakReference<TEduBoardControllerImpl> mBoardRef;
        final String mFilePath;
        /**
         * The display mode for background images; addFile always passes 0.
         */
        final int    mPara;
        final int    mFileType;
        /**
         * The id from addFile for general files; null for background images.
         */
        final String mFileId;

        Base64WorkRunnable(TEduBoardControllerImpl boardController, String filePath, int para, int fileType, String fileId) {
            mBoardRef = new WeakReference<>(boardController);
            mFilePath = filePath;
            mPara = para;
            mFileType = fileType;
            mFileId = fileId;
        }

        @Override
        public void run() {
            // If the controller has already been collected, the file is not read at all.
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                // 将文件转成base64，结果通过消息传给主线程
                String base64Str = TEduBoardControllerImpl.fileToBase64(mFilePath, boardController.mContext);
                // The reference is checked again because the controller may have been collected
                // while the file was being read.
                TEduBoardControllerImpl boardController1 = mBoardRef.get();
                // A failed read (null) or an empty file ("") sends nothing, so the caller is never
                // told that the file was not added.
                if (boardController1 != null && !TextUtils.isEmpty(base64Str)) {
                    a.a(TAG, "Base64WorkRunnable threadid: " + Thread.currentThread().getId());
                    // The result goes to the main thread because the WebView calls in the
                    // *_Internal methods have to run there.
                    boardController1.mMainHandler.obtainMessage(MSG_ID_BASE64_RESULT, new Base64Result(mFilePath, base64Str, mPara, mFileType, mFileId)).sendToTarget();
                }
            }
        }
    }

    /**
     * Main-looper handler that holds the controller weakly, so queued messages do not keep it
     * alive; messages that arrive after it is collected are dropped.
     */
    static class MyMainHandler extends Handler {
        WeakReference<TEduBoardControllerImpl> mBoardRef;

        public MyMainHandler(Looper looper, TEduBoardControllerImpl boardController) {
            super(looper);
            mBoardRef = new WeakReference<>(boardController);
        }

        @Override
        public void handleMessage(Message msg) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController == null) {
                return;
            }

            a.a(TAG, "MyMainHandler msgid:" + msg.what + " threadid: " + Thread.currentThread().getId());
            switch (msg.what) {
            case MSG_ID_BASE64_RESULT:
                // 接受base64转换结果
                Base64Result result = (Base64Result) msg.obj;
                // The file type chooses the follow-up step; any other type is ignored.
                if (result.filetype == Base64WorkRunnable.FILE_TYPE_GENERAL) {
                    boardController.addFile_Internal(result.filepath, result.baseresult, result.fid);
                }
                else if (result.filetype == Base64WorkRunnable.FILE_TYPE_BACKGROUND_IMG) {
                    boardController.setBackgroundImage_Internal(result.filepath, result.baseresult, result.para);
                }
                break;
            }

            // Every message, handled or not, is also passed to Handler's default handleMessage.
            super.handleMessage(msg);
        }
    }

    /**
     * Base for the work that bridge events post to the main handler. run() looks up the controller
     * at the moment it runs and does nothing if it has been collected since the event was posted.
     */
    static abstract class MyJSRunnable implements Runnable {
        protected WeakReference<TEduBoardControllerImpl> mBoardRef;

        MyJSRunnable(WeakReference<TEduBoardControllerImpl> ref) {
            mBoardRef = ref;
        }

        /**
         * Receives a controller that is known to be non-null at that moment.
         */
        abstract void onRun(TEduBoardControllerImpl boardController);

        @Override
        public void run() {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                onRun(boardController);
            }
        }
    }

    // JS数据回调类
    static class JSCallback {
        /**
         * Weak, so the page's bridge object does not keep the controller alive; every method
         * checks it before use.
         */
        protected WeakReference<TEduBoardControllerImpl> mBoardRef;

        JSCallback(TEduBoardControllerImpl boardController) {
            mBoardRef = new WeakReference<>(boardController);
        }

        /**
         * Answer methods like this one just store the value and wake the waiting getter, through
         * the private helper at the end of the class.
         */
        @android.webkit.JavascriptInterface
        public void onGetCurrentBoard(String result) {
            notifyResult(result);
        }

        /**
         * Array answers are passed on as String[]; the getters check for that type and turn it
         * into a List.
         */
        @android.webkit.JavascriptInterface
        public void onGetBoardList(String[] result) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.notifyResult(result);
            }
        }

        @android.webkit.JavascriptInterface
        public void onGetBoardByFile(String[] result) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.notifyResult(result);
            }
        }

        /**
         * Hands an array answer to notifyResult, where getFileInfoList accepts it because of its
         * String[] type.
         */
        @android.webkit.JavascriptInterface
        public void onGetAllFileInfo(String[] result) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.notifyResult(result);
            }
        }

        @android.webkit.JavascriptInterface
        public void onGetCurrentFile(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetIsDrawEnable(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetDefaultBackgroundColor(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetBackgroundColor(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetBrushColor(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetTextColor(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetToolType(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetBrushThin(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetTextSize(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetTextStyle(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetAddBoard(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onDataSyncEnable(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetBoardRatio(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetBoardScale(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetBoardContentFitMode(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetFileInfo(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGenerateFid(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetOvalDrawMode(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetLineStyle(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onAddTranscodeFile(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetSyncTime(String result) {
            notifyResult(result);
        }

        @android.webkit.JavascriptInterface
        public void onGetThumbnailImages(String[] result) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.notifyResult(result);
            }
        }

        /**
         * Event methods like this one are called by the page's script. Instead of notifying
         * listeners directly, each posts a MyJSRunnable to the main handler, so listeners always
         * run on the main thread.
         */
        @android.webkit.JavascriptInterface
        public void on_error(int error, String msg) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                // The posted runnable gets the controller again from the shared weak reference
                // when it runs, not the instance captured here.
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_error:" + error + "|" + msg);
                        boardController.notifyCallback_onTEBError(error, msg);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_warning(int error, String msg) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_warning:" + error + "|" + msg);
                        boardController.notifyCallback_onTEBWarning(error, msg);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_init() {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_init:");
                        boardController.notifyCallback_onTEBInit();
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_history_data_complete() {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "history_data_complete:" + Thread.currentThread().getId());
                        boardController.notifyCallback_onTEBHistroyDataSyncCompleted();
                    }
                });
            }
        }

        /**
         * Outgoing board data from the page; it is handed to onJSEvent_real_time_data on the main
         * thread.
         */
        @android.webkit.JavascriptInterface
        public void on_real_time_data(final String data) {
            // This lookup only decides whether to post; the posted work looks up the controller
            // again when it runs.
            final TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                a.b(TAG, "onJSEvent_real_time_data:" + Thread.currentThread().getId());
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        boardController.onJSEvent_real_time_data(data);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_can_undo(final boolean canUndo) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_can_undo:" + canUndo);
                        boardController.notifyCallback_onTEBUndoStatusChanged(canUndo);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_can_redo(final boolean canRedo) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_can_redo:" + canRedo);
                        boardController.notifyCallback_onTEBRedoStatusChanged(canRedo);
                    }
                });
            }
        }

        /**
         * userData is passed through as the fileId argument of onTEBAddBoard.
         */
        @android.webkit.JavascriptInterface
        public void on_add_board(final String[] boardIds, final String userData) {
            // A null array is logged and dropped before anything is posted, so listeners never see
            // a null list.
            if (boardIds == null) {
                a.b(TAG, "on_add_board: boardIds = null file:" + userData);
                return;
            }

            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_add_board: boardsize:" + boardIds.length + " file:" + userData);
                        boardController.notifyCallback_onTEBAddBoard(Arrays.asList(boardIds), userData);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_delete_board(final String[] boardIds, final String userData) {
            if (boardIds == null) {
                a.b(TAG, "on_delete_board: boardIds = null file:" + userData);
                return;
            }

            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_delete_board: boardsize:" + boardIds.length + " file:" + userData);
                        boardController.notifyCallback_onTEBDeleteBoard(Arrays.asList(boardIds), userData);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_switch_board(final String boardId, final String userData) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_switch_board:" + boardId + " file:" + userData);
                        boardController.notifyCallback_onTEBGotoBoard(boardId, userData);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_add_file(final String userData) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_add_file:" + userData);
                        boardController.notifyCallback_onTEBAddFile(userData);
                    }
                });
            }
        }

        /**
         * js回调.
         *
         * @param userData
         */
        @android.webkit.JavascriptInterface
        public void on_add_h5ppt_file(final String userData) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_add_h5ppt_file:" + userData);
                        boardController.notifyCallback_onTEBAddH5PPTFile(userData);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_add_transcode_file(final String userData) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_add_transcode_file:" + userData);
                        boardController.notifyCallback_onTEBAddTranscodeFile(userData);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_delete_file(final String userData) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_delete_file:" + userData);
                        boardController.notifyCallback_onTEBDeleteFile(userData);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_switch_file(final String userData) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_switch_file:" + userData);
                        boardController.notifyCallback_onTEBSwitchFile(userData);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_img_status_changed(final int result, final String boardId, final String imageName) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_img_status_changed:" + imageName + "|" + result);
                        boardController.notifyCallback_onTEBImageStatusChanged(boardId, imageName, result);
                    }
                });
            }
        }

        /**
         * Only url is passed to listeners; fileName and userData appear only in the log line.
         */
        @android.webkit.JavascriptInterface
        public void on_setbackgroundimage(final String fileName, final String url, final String userData) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_setbackgroundimage:" + fileName + "|" + url + "|" + userData);
                        boardController.notifyCallback_onTEBSetBackgroundImage(url);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_H5BackgroundStatusChanged(final int status, final String url, final String boardId) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_H5BackgroundStatusChanged:" + status + "|" + url + "|" + boardId);
                        boardController.notifyCallback_onTEBBackgroundH5StatusChanged(boardId, url, status);
                    }
                });
            }
        }

        /**
         * The page's fileId is passed as the fileName argument; fileName itself is not forwarded.
         */
        @android.webkit.JavascriptInterface
        public void on_file_upload_progress(final String fileId, final String fileName, final int currentBytes, final int totalBytes, final int speed, final float percent) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_file_upload_progress:" + fileId + "|" + currentBytes + "|" + totalBytes + "|" + percent);
                        boardController.notifyCallback_onTEBFileUploadProgress(fileId, currentBytes, totalBytes, speed, percent);
                    }
                });
            }
        }

        /**
         * Only fileId, uploadStatus, result and errMsg reach listeners; fileUrl and userData are
         * logged, while fileBaseUrl and images are dropped.
         */
        @android.webkit.JavascriptInterface
        public void on_file_upload_status(final String fileId, final int uploadStatus, final int result, final String errMsg, final String fileBaseUrl, final String fileUrl, final String userData, final String[] images) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_file_upload_status:" + fileId + "|" + uploadStatus + "|" + result + "|" + errMsg + "|" + fileUrl + "|" + userData);
                        boardController.notifyCallback_onTEBFileUploadStatus(fileId, uploadStatus, result, errMsg);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void on_board_goto_step(final int step, final int stepCount) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl boardController) {
                        a.b(TAG, "on_board_goto_step:" + step + "|" + stepCount);
                        boardController.notifyCallback_onTEBGotoStep(step, stepCount);
                    }
                });
            }
        }

        /**
         * Shared by the String answer methods. An answer that arrives after the controller has
         * been collected is dropped.
         */
        private void notifyResult(final String result) {
            TEduBoardControllerImpl boardController = mBoardRef.get();
            if (boardController != null) {
                boardController.notifyResult(result);
            }
        }
    }

    /**
     * 处理JS过来的同步数据.
     *
     * @param data
     */
    void onJSEvent_real_time_data(String data) {
        // With timSync on and mIM present, the data goes to the group named by mRoomId as
        // String.getBytes() bytes; otherwise listeners receive it through onTEBSyncData.
        if (mInitPara.timSync && mIM != null) {
            String group = String.valueOf(mRoomId);
            mIM.a(group, data.getBytes());
        }
        else {
            notifyCallback_onTEBSyncData(data);
        }
    }

    /**
     * Plain carrier for a worker result passed as Message.obj; para and fid have the same meaning
     * as in Base64WorkRunnable.
     */
    static class Base64Result {
        public String filepath;
        public String baseresult;
        public int    para;
        public int    filetype;
        public String fid;

        Base64Result(String filepath, String base64, int mPara, int type, String fid) {
            this.filepath = filepath;
            this.baseresult = base64;
            this.para = mPara;
            this.filetype = type;
            this.fid = fid;
        }
    }


}
