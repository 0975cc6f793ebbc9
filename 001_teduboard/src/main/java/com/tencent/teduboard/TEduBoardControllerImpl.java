/*
 * Bridges a native Android whiteboard API to a JavaScript whiteboard running in one WebView page.
 * init stores auth and settings, optionally opens an IM channel, and loads the page; once the page
 * finishes loading, onPageFinished sends the settings to it through initBoard. Setter methods send
 * one-way scripts through evaluateJs. Getter methods send a script that returns its value through
 * the bridge object "myandroid", then block on mSemaphore until JSCallback calls notifyResult or
 * the wait times out. Events raised by the page reach JSCallback on a bridge thread, are posted to
 * mMainHandler, and are fanned out to weakly held listeners. Local files are Base64-encoded on
 * mWorkThread before their data is sent to the page.
 */
package com.tencent.teduboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.teduboard.im.IMChannel;
import com.tencent.tiw.logger.TIWLogger;
import com.tencent.tiw.logger.TIWLoggerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the IM channel's callback, so messages sent to or received from a group pass
 * through onReceiveMessage and onSendMessageSucc/Failed. Every public call expects init to have
 * run first, because until then mWebView is null and evaluateJs and loadJs only log and return.
 */
public class TEduBoardControllerImpl implements IMChannel.IMChannelCallBack {

    /**
     * Maps the "status" string from the page's transcode progress JSON to the SDK's integer status
     * codes. notifyCallback_onTEBTransCodeProgress reads it, and any string not in the map becomes
     * 0. The map is static and shared by every instance.
     */
    static final Map<String, Integer> transcodeStatusCodes = new HashMap<>();
    /**
     * A path with this prefix names a packaged asset. It skips the file-exists check, and
     * fileToBase64 strips the prefix and opens the rest through the AssetManager.
     */
    final static String ASSETS_PATH_HEAD = "file:///android_asset/";
    final static String TAG = "TEduBoard";
    /**
     * Prefix for calls on the page's board object. A few calls (initBoard, onRecvBoardMessage, the
     * internal setBackgroundImage, getFileInfoList, clearFileDraws) use page-level functions
     * instead and leave this prefix off.
     */
    final static String BOARD_OBJ = "this.board.";
    /**
     * Compared against the string a query returns, since the bridge gives back booleans as text.
     */
    final static String JS_TRUE = "true";
    final static String JS_FALSE = "false";
    /**
     * Picks the page version folder in the board URL and is reported to the logger as the web SDK
     * version. The native version comes separately from getVersion.
     */
    final static String WEB_VERSION = "2.5.2";
    /**
     * What mMainHandler does with each what value is decided in MyMainHandler.handleMessage.
     */
    final static int MSG_ID_BASE64_RESULT = 0;
    final static int MSG_H5_LOAD_TIME_OUT = 1;
    /**
     * The longest time, in milliseconds, that a getter blocks its calling thread waiting for the
     * page to answer. DEFAULT_WAIT_LONG is used only by getFileInfoList.
     */
    final static int DEFAULT_WAIT_MILLI = 1000;
    final static int DEFAULT_WAIT_LONG = 1500;
    final static int H5_LOAD_TIMEOUT = 15000;//15s 超时
    /**
     * Created and loaded by initWebview and reset to null by uninit. Every script path checks it
     * for null first.
     */
    WebView mWebView;
    /**
     * Becomes true at the first onPageFinished after a load starts. It gates initBoard so it runs
     * once per load, and addSyncData drops data while it is false.
     */
    boolean mLoadFinished = false;
    /**
     * Kept so the error handlers can tell a failure of the board page itself from a failure of one
     * of its subresources.
     */
    String mBoardUrl = null;
    /**
     * Runs Base64 encoding and snapshot file writing off the main thread. mWorkThread is its
     * looper thread.
     */
    Handler mWorkHandler;
    HandlerThread mWorkThread;
    Handler mMainHandler;
    /**
     * Monitor object used only to hand query answers from the bridge thread to the thread blocked
     * in waitResult.
     */
    Object mSemaphore;
    /**
     * Written by the bridge thread in notifyResult and read by the waiting thread in getResult.
     * volatile makes that handoff visible across threads.
     */
    volatile Object mJsResult;
    IMChannel mIM;
    /**
     * Stored as long so the room id can be masked as an unsigned value. It doubles as the IM group
     * id string and as classId in the init JSON.
     */
    long mRoomId;
    TEduBoardController.TEduBoardAuthParam mAuthParam;
    TEduBoardController.TEduBoardInitParam mInitPara;
    Context mContext;
    /**
     * Listeners are held only through weak references, so the app must keep its own strong
     * reference or events stop silently. Entries whose referent has been collected stay in the
     * list and are skipped during dispatch.
     */
    protected List<WeakReference<TEduBoardController.TEduBoardCallback>> callbacks = new ArrayList<>();
    /**
     * True only after the page reports that history data has synced. init clears it, and
     * syncAndReload refuses to run while it is false.
     */
    private AtomicBoolean synced = new AtomicBoolean(false);
    /**
     * Paths asked for by snapshot and not yet written. Snapshot adds on the caller's thread and
     * the work thread removes, which is why the list is synchronized.
     */
    private final List<String> mPendingSnapshotPaths = Collections.synchronizedList(new ArrayList<String>());

    /**
     * 构造函数
     * @param appcontext
     */
    TEduBoardControllerImpl(Context appcontext) {
        // Each construction puts the same six entries again, so the shared static map ends up the
        // same however many instances exist.
        transcodeStatusCodes.put("ERROR", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_ERROR);
        transcodeStatusCodes.put("UPLOADING", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_UPLOADING);
        transcodeStatusCodes.put("CREATED", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_CREATED);
        transcodeStatusCodes.put("QUEUED", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_QUEUE);
        transcodeStatusCodes.put("PROCESSING", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_PROCESSING);
        transcodeStatusCodes.put("FINISHED", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_FINISHED);
        mRoomId = 0;
        mWebView = null;
        // Only the application context is kept, so a WebView built from it never holds an Activity
        // alive.
        mContext = appcontext.getApplicationContext();
        mSemaphore = new Object();
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        mWorkThread = new HandlerThread("MyWorkHandlerThread");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
        // Bound to the main looper, so JS events, Base64 results and the load timeout all reach
        // listeners on the UI thread.
        mMainHandler = new MyMainHandler(Looper.getMainLooper(),this);
        // Defaults used when init is given a null para.
        mInitPara = new TEduBoardController.TEduBoardInitParam();
        // The web core is prepared here, before init creates any WebView.
        initX5WebCore(mContext);
        TIWLogger.INIT(appcontext);
    }

    /**
     * 初始化X5内核
     * @param context
     */
    void initX5WebCore(Context context) {
        // The callback only logs; nothing waits for the core to finish initializing.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                TIWLogger.ILOG(TAG, " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                TIWLogger.ILOG(TAG, " onCoreInitFinished ");
            }
        };
        // Above API level 28 the SDK is told to use the system WebView.
        if (Build.VERSION.SDK_INT > 28) {
            QbSdk.forceSysWebView();
        }
        QbSdk.initX5Environment(context, cb);
    }

    /**
     * 反初始化
     */
    public void uninit() {
        TIWLogger.ILOG (TAG, " uninit "+this);
        // The page is asked to destroy its board while the WebView still exists. If uninit runs a
        // second time, evaluateJs finds mWebView null and only logs.
        String strJs = BOARD_OBJ + "destroy()";
        evaluateJs(strJs, null);

        // Listeners are dropped before teardown, so no event raised during or after destruction
        // reaches them.
        callbacks.clear();

        if (mWebView != null) {
            // Clean History
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            // The view is detached from its container before destroy, so the layout no longer
            // refers to a destroyed view.
            if (mWebView.getParent() != null) {
                ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        if (mIM != null) {
            // The IM channel is shut down after the WebView, and the field is nulled so
            // onJSEvent_real_time_data falls back to local callbacks.
            mIM.unInit();
            mIM = null;
        }
        TIWLogger.REPORT(2, "uinit", "", "", 0, "注销", "");
        // The logger is shut down last, after the final report has been queued.
        TIWLogger.UNINIT();
    }

    /**
     * 添加事件回调
     * @param callback
     */
    public void addCallback(TEduBoardController.TEduBoardCallback callback) {
        // Duplicates are found with equals on the live referent, so adding the same listener twice
        // keeps one entry and logs an error.
        for (WeakReference<TEduBoardController.TEduBoardCallback> listener : callbacks) {
            TEduBoardController.TEduBoardCallback t = listener.get();
            if (t != null && t.equals(callback)) {
                TIWLogger.ELOG (TAG, "addCallback duplicate callback" + callback);
                return;
            }
        }
        WeakReference<TEduBoardController.TEduBoardCallback> weaklistener = new WeakReference<>(callback);
        callbacks.add(weaklistener);
    }

    /**
     * 移除事件回调
     * @param callback
     */
    public void removeCallback(TEduBoardController.TEduBoardCallback callback) {
        TIWLogger.ILOG(TAG, "removeCallback " + callback);
        // Stops at the first match. Cleared weak references met on the way are neither removed nor
        // counted.
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = callbacks.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback t =  it.next().get();
            if (t != null && t.equals(callback)) {
                it.remove();
                break;
            }
        }
    }

    /**
     * 初始化TEduBoard
     * @param authParam
     * @param roomId
     * @param para
     */
    public void init(final TEduBoardController.TEduBoardAuthParam authParam,int roomId, TEduBoardController.TEduBoardInitParam para)
    {
        // Cleared before validation, so even a rejected init call blocks syncAndReload until a new
        // history sync completes.
        synced.set(false);
        // A null authParam or a negative roomId returns here without changing any other state.
        if (authParam == null || roomId < 0) {
            TIWLogger.ILOG (TAG, "TEduBoardController: Init error:"+authParam+"|"+roomId);
            return ;
        }
        TIWLogger.ILOG(TAG, "init (" + authParam.sdkAppId + " , " + authParam.userId + ")|" + roomId+"|"+para);
        mAuthParam = authParam;
        // Masks the int to its unsigned 32-bit value. Negatives are already rejected, so a room id
        // of 1234 stays 1234.
        mRoomId = roomId & 0x0FFFFFFFFL;
        // A null para keeps whatever mInitPara already holds: the constructor defaults, or the
        // param from an earlier init.
        if (para != null) {
            mInitPara = para;
        }

        // When timSync is on, messages between boards travel through the IM channel, and a failure
        // to set it up is reported as a TIM error but does not stop init.
        if (mInitPara.timSync) {
            mIM = new IMChannel();
            boolean ret = mIM.init(mContext,this);
            if (!ret) {
                // Posted to the main handler so listeners always get the error on the UI thread,
                // in line with every other board event.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_TIM_INVALID, "TIM Failed");
                    }
                });
            }
        }
        // The page load is only started here. initBoard runs later in onPageFinished and reads
        // mAuthParam, mRoomId and mInitPara, so those must be assigned before this call.
        initWebview();

        // The logger is configured after the WebView load starts, using the raw roomId argument
        // rather than the masked field.
        TIWLoggerConfig config = new TIWLoggerConfig();
        config.nativeSdkVersion = getVersion();
        config.webSdkVersion = WEB_VERSION;
        config.business = "tiw_board_sdk";
        config.enterId = "";
        config.sdkAppId = authParam.sdkAppId;
        config.roomId = roomId;
        config.userId = authParam.userId;
        config.fileDir = mContext.getFilesDir().toString();
        TIWLogger.CONFIG(config);
        String content = " \n";
        content+="===============================================================================\n";
        content+="============== DeviceType: %s\n";
        content+="============== SystemVersion: %s\n";
        content+="============== AndroidSdkVersion: %s\n";
        content+="============== NativeSdkVerion: %s\n";
        content+="============== WebSdkVersion: %s\n";
        content+="============== SdkAppId: %d\n";
        content+="============== RoomId: %d\n";
        content+="============== UserId: %s\n";
        content+="============== SDK文档: https://cloud.tencent.com/document/product/1137/37901\n";
        content+="===============================================================================";
        // The arguments must stay in the same order as the placeholders in content. SDK_INT,
        // sdkAppId and roomId fill the three %d slots.
        TIWLogger.ILOG(TAG,String.format(content,Build.BRAND+Build.MODEL, Build.VERSION.RELEASE,Build.VERSION.SDK_INT, getVersion(),WEB_VERSION,authParam.sdkAppId,roomId,authParam.userId));
    }

    /**
     * 获取集成SDK后返回的RenderView
     * @return
     */
    public View getBoardRenderView() {
        // A View that still has a parent cannot be added to another container, so it is detached
        // first and the caller can add the returned view wherever it likes.
        if (mWebView != null && mWebView.getParent() != null) {
            ((ViewGroup)mWebView.getParent()).removeView(mWebView);//注意：重新加载前，需要将原有webView从父View中移除
        }
        return mWebView;
    }

    /**
     * 有新的消息到达后，调用该接口转发消息，以避免白板数据不同步
     * @param data
     */
    public void addSyncData(final String data)
    {
        // Null or empty data is logged and ignored.
        if (TextUtils.isEmpty(data)) {
            TIWLogger.ELOG(TAG, "TEduBoardController: AddSyncData parameter error");
            return;
        }
        // Data that arrives before the page has loaded is dropped, not queued.
        if (!mLoadFinished) {
            TIWLogger.ELOG (TAG, "TEduBoardController: error, board is not load finished.");
            return;
        }
        // The data is escaped and then wrapped in single quotes, becoming the string argument of
        // the page-level onRecvBoardMessage function.
        String replaceString = stringEscape(data);
        String strJs = "onRecvBoardMessage(" + "\'" + replaceString + "\'" + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(1,"addSyncData",String.format("addSyncData( %s )",data),"",0,"","");
    }

    /**
     * 字符串转义
     * @param str
     * @return
     */
    private String stringEscape(String str) {
        // Backslashes must be escaped before the quotes. For a\b'c, the first pass gives a\\b'c
        // and the quote pass gives a\\b\'c. In the other order, the backslash added before the
        // quote would be doubled again and the quote would end the JS string.
        String escapeString = str.replace("\\", "\\\\");
        escapeString = escapeString.replace("\"", "\\\"");
        escapeString = escapeString.replace("\'", "\\\'");
        return escapeString;
    }

    /**
     * 设置接收或屏蔽远程事件消息
     * @param enable
     */
    public void setDataSyncEnable(boolean enable)
    {
        // A Java boolean joins the string as the literal true or false, which is valid JavaScript
        // as it stands.
        String strJs = BOARD_OBJ + "setDataSyncEnable(" + enable + ")";
        evaluateJs(strJs, null);
    }

    /**
     * 获取远程消息接入屏蔽状态
     * @return
     */
    public boolean isDataSyncEnable()
    {
        // Every getter follows this pattern. The script stores the board's value in ret and passes
        // it to a named method of the bridge object. loadJs sends it, waitResult blocks this
        // thread for up to DEFAULT_WAIT_MILLI, and getResult collects whatever notifyResult
        // stored. If the answer came before the wait began, the wait runs its full time but the
        // value is still collected.
        String strJs = "var ret = " + BOARD_OBJ + "isDataSyncEnable(); myandroid.onDataSyncEnable(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        // A timeout or a non-string answer leaves result null, and this getter then reports true.
        if (result != null && result instanceof String) {
            return ((String)result).equals(JS_TRUE);
        }
        return true;
    }

    /**
     * 重置白板
     */
    public void reset()
    {
        // Sent and not awaited, like every setter.
        String strJs = BOARD_OBJ + "reset()";
        evaluateJs(strJs, null);
    }

    /**
     * 获取SDK版本
     * @return
     */
    public static String getVersion() { return "1.0.1.4";}

    /**
     * 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    void initWebview()
    {
        TIWLogger.ILOG(TAG, "initWebview  ");
        // Drives the load lifecycle: start arms the timeout, the first finish sends initBoard and
        // disarms it, and errors on the board URL are reported as load errors.
        WebViewClient myWebClient=new WebViewClient(){

            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // If neither onPageFinished nor an error handler removes this message within
                // H5_LOAD_TIMEOUT, MyMainHandler reports a load error to listeners.
                mMainHandler.sendEmptyMessageDelayed(MSG_H5_LOAD_TIME_OUT, H5_LOAD_TIMEOUT);
            }

            public void onPageFinished(WebView view, String url) {
                TIWLogger.ILOG(TAG,"webview progress onPageFinished  " + view + "|"+url+"|"+mLoadFinished);
                // onPageFinished can fire more than once for a page. The flag lets the board be
                // initialized only once per initWebview call.
                if (!mLoadFinished) {
                    mLoadFinished = true;
                    mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);
                    String result = "";
                    // Carries auth, room and every init setting the page needs. If any put throws,
                    // result stays empty and the else branch logs and reports instead of calling
                    // initBoard.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("id", "board");
                        json.put("classId",mRoomId);
                        json.put("boardMode",1);
                        json.put("sdkAppId", mAuthParam.sdkAppId);
                        json.put("userId", mAuthParam.userId);
                        json.put("userSig", mAuthParam.userSig);
                        json.put("platform","Android");
                        json.put("nativeVersion",getVersion());
                        json.put("ratio",mInitPara.ratio);
                        json.put("drawEnable",mInitPara.drawEnable);
                        json.put("textStyle",mInitPara.textStyle);
                        json.put("textSize",mInitPara.textSize);
                        json.put("textColor",mInitPara.textColor.toRGBA());
                        json.put("brushColor",mInitPara.brushColor.toRGBA());
                        json.put("brushThin",mInitPara.brushThin);
                        json.put("toolType",mInitPara.toolType);
                        json.put("globalBackgroundColor",mInitPara.globalBackgroundColor.toRGBA());
                        json.put("preloadDepth",mInitPara.preloadDepth);
                        json.put("smoothLevel",mInitPara.smoothLevel);
                        json.put("dataSyncEnable",mInitPara.dataSyncEnable);
                        json.put("contentFitMode",mInitPara.contentFitMode);
                        json.put("progressEnable",mInitPara.progressEnable);
                        json.put("imageTimeout",mInitPara.imageTimeout);
                        // Session id and random value come from the logger, so the page's reports
                        // can be matched with native ones.
                        json.put("sessionId",TIWLogger.SESSIONID());
                        json.put("globalRandom",TIWLogger.GLOBALRANDOM());
                        // progressBarUrl is sent only when the progress bar is enabled and a URL
                        // was given; otherwise the key is absent.
                        if (mInitPara.progressEnable && !TextUtils.isEmpty(mInitPara.progressBarUrl)) {
                            json.put("progressBarUrl", mInitPara.progressBarUrl);
                        }
                        result = json.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(result)) {
                        // The JSON text is placed straight into the call as an object literal, not
                        // as a quoted string.
                        String strJs = "initBoard(" + result + ")";
                        evaluateJs(strJs, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                TIWLogger.ILOG(TAG, "onReceiveValue: 11 " + value);
                            }
                        });
                        TIWLogger.REPORT(2, "onBoardInit", "", "", 0, "白板鉴权成功", "");
                    } else {
                        TIWLogger.ELOG (TAG, "TEduBoardInitParam error ");
                        TIWLogger.REPORT(4, "onBoardError", "", "", 0, "白板错误", "");
                    }
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String url) {
                super.onReceivedError(webView, errorCode, description, url);
                TIWLogger.ELOG (TAG, "onReceivedError error " + errorCode+"|"+description+"|"+url);
                mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);
                if (url!=null && url.equals(mBoardUrl)) {
                    notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_LOAD, "load board error: " + errorCode + " | " + description);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Newer callback form with the same rules. The failing URL comes from the request,
                // and failures of about:blank are not logged.
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);
                String url = webResourceRequest.getUrl().toString();
                if (!TextUtils.isEmpty(url) && url.equals(mBoardUrl)) {
                    notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_LOAD, "load board error: " + webResourceError.getErrorCode() + " | "+webResourceError.getDescription());
                }
                if (!TextUtils.isEmpty(url) && !url.contains("about:blank")) {
                    TIWLogger.ELOG (TAG, "onReceivedError xx error " + webResourceRequest.getUrl().toString());
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                TIWLogger.ELOG (TAG, "onReceivedError onReceivedHttpError error "+webResourceRequest.getUrl().toString());
                int statusCode = webResourceResponse.getStatusCode();
                if ((404 == statusCode || 500 == statusCode) && !mLoadFinished) {
                    mMainHandler.sendEmptyMessageDelayed(MSG_H5_LOAD_TIME_OUT, H5_LOAD_TIMEOUT);
                }
            }
        };

        // Only logs prompts and confirms and then defers to default handling.
        WebChromeClient myWebChromeClient = new WebChromeClient(){
            @Override
            public boolean onJsPrompt(WebView webView, String s, String s1, String s2, JsPromptResult jsResult) {
                Log.i(TAG,"onJsPrompt: ");
                return super.onJsPrompt(webView, s, s1, s2, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String s, String s1, JsResult jsResult) {
                Log.i(TAG,"onJsConfirm: ");
                return super.onJsConfirm(webView, s, s1, jsResult);
            }
        };
        // A WebView left from an earlier init is reused after clearView; otherwise a new one is
        // built on the application context.
        if (mWebView == null) {
            mWebView = new WebView(mContext);
        } else {
            mWebView.clearView();
        }
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on, since the whole board runs in the page. DOM storage and database
        // support serve the page's own storage.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // File access lets the page load file URLs.
        settings.setAllowFileAccess(true);
        // Fixed at 100 so the system font-size setting cannot rescale the board's text.
        settings.setTextZoom(100);
        // Lets the page start media playback without a user gesture.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }

        // The clients must be set before loadUrl, or early page events would be missed.
        mWebView.setWebViewClient (myWebClient);
        mWebView.setWebChromeClient (myWebChromeClient);
        mWebView.requestFocusFromTouch();
        // Cleared before the load, so the coming onPageFinished sends initBoard again for the new
        // page.
        mLoadFinished = false;
        // The page reaches native code through this name; every query script ends by calling
        // myandroid.<method>(ret).
        mWebView.addJavascriptInterface(new JSCallback(this), "myandroid");
        // The board page's URL includes WEB_VERSION, so the native and web versions change
        // together.
        mBoardUrl = "https://res.qcloudtiw.com/board/"+WEB_VERSION+"/TEduBoard_Android.html";
        mWebView.loadUrl(mBoardUrl);
        // Remote debugging of web contents is switched on only for builds flagged debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        TIWLogger.REPORT(2,"loadHtml","","",0,"加载html","");
    }

    /**
     * 设置当前工具是否可绘制
     * @param enabled
     */
    public void setDrawEnable(boolean enabled)
    {
        // Sent and not awaited; a later isDrawEnable reads the page's value back.
        String strJs = BOARD_OBJ + "setDrawEnable("+enabled+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setDrawEnable",String.format("setDrawEnable( %b )",enabled),"",0,"","");
    }

    /**
     * 获取当前工具是否可绘制
     * @return
     */
    public boolean isDrawEnable()
    {
        // A timeout or a non-string answer yields false.
        String strJs = "var ret = " + BOARD_OBJ + "isDrawEnable(); myandroid.onGetIsDrawEnable(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        if (result != null && result instanceof String) {
            return ((String)result).equals(JS_TRUE);
        }
        return false;
    }

    /**
     * 设置全局背景颜色
     * @param color 全局背景颜色
     */
    public void setGlobalBackgroundColor(TEduBoardController.TEduBoardColor color) {
        // A null color is logged and nothing is sent.
        if (color == null) {
            TIWLogger.ELOG(TAG, "TEduBoardController: SetDefaultBackgroundColor parameter error");
            return ;
        }
        String strColor = color.toRGBA();
        // The RGBA text is wrapped in single quotes and passed as a JS string.
        String strJs = BOARD_OBJ + "setGlobalBackgroundColor(" + "\'" + strColor + "\'" + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setGlobalBackgroundColor",String.format("setGlobalBackgroundColor( %s )",strColor),"",0,"","");
    }

    /**
     * 获取全局背景颜色
     * @return 全局背景颜色
     */
    public TEduBoardController.TEduBoardColor getGlobalBackgroundColor() {
        // Uses the query pattern of isDataSyncEnable, answered through
        // onGetDefaultBackgroundColor.
        String strJs = "var ret = " + BOARD_OBJ + "getGlobalBackgroundColor(); myandroid.onGetDefaultBackgroundColor(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        // parseWebColor turns a timeout or unparsable text into opaque white.
        return parseWebColor(result);
    }

    /**
     * 设置当前页背景颜色
     * @param color 当前页背景颜色
     */
    public void setBackgroundColor(TEduBoardController.TEduBoardColor color) {
        if (color == null) {
            TIWLogger.ELOG(TAG, "TEduBoardController: SetBackgroundColor parameter error");
            return ;
        }
        String strColor = color.toRGBA();
        String strJs = BOARD_OBJ + "setBackgroundColor("+ "\'" + strColor + "\'"+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setBackgroundColor",String.format("setBackgroundColor( %s )",strColor),"",0,"","");
    }

    /**
     *获当前页背景颜色
     * @return
     */
    public TEduBoardController.TEduBoardColor getBackgroundColor() {
        String strJs = "var ret = " + BOARD_OBJ + "getBackgroundColor(); myandroid.onGetBackgroundColor(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        return parseWebColor(result);
    }

    /**
     * 设置绘制形状
     * @param type 绘制形状
     */
    public void setToolType(int type) {
        // Only negative types are rejected; the upper bound is left for the page to judge.
        if (type < 0) {
            TIWLogger.ELOG(TAG, "TEduBoardController: SetToolType parameter error : " + type);
            return ;
        }
        String strJs = BOARD_OBJ + "setToolType(" + type +")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setToolType",String.format("setToolType( %d )",type),"",0,"","");

    }

    /**
     * 获取绘制形状
     * @return 绘制形状
     */
    public int getToolType() {
        String strJs = "var ret = " + BOARD_OBJ + "getToolType(); myandroid.onGetToolType(ret)";
        loadJs(strJs);
        waitResult();
        // The fallback when the page does not answer in time or answers with text that is not a
        // number.
        int type = TEduBoardController.TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_PEN;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                // Integer.valueOf accepts only plain integer text: "3" gives 3, while "3.0" or ""
                // throws and leaves the default.
                type = Integer.valueOf((String)result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return type;
    }

    /**
     * 设置画笔颜色
     * @param color 颜色信息
     */
    public void setBrushColor(TEduBoardController.TEduBoardColor color) {
        if (color == null) {
            TIWLogger.ELOG(TAG, "TEduBoardController: setColor parameter error");
            return ;
        }
        String strColor = color.toRGBA();
        String strJs = BOARD_OBJ + "setBrushColor("+ "\'" + strColor + "\'"+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setBrushColor",String.format("setBrushColor( %s )",strColor),"",0,"","");
    }

    /**
     * 获取画笔颜色
     * @return 颜色信息
     */
    public TEduBoardController.TEduBoardColor getBrushColor() {
        String strJs = "var ret = " + BOARD_OBJ + "getBrushColor(); myandroid.onGetBrushColor(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        return parseWebColor(result);
    }

    /**
     * 设置画笔粗细
     * @param thin >0
     */
    public void setBrushThin(int thin) {
        // Zero and negative widths are rejected before any script is built.
        if (thin <= 0) {
            TIWLogger.ELOG(TAG, "TEduBoardController: SetBrushThin parameter error");
            return ;
        }
        String strJs = BOARD_OBJ + "setBrushThin(" + thin +")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setBrushThin",String.format("setBrushThin( %d )",thin),"",0,"","");
    }

    /**
     * 获取画笔粗细
     * @return 画笔粗细
     */
    public int getBrushThin() {
        String strJs = "var ret = " + BOARD_OBJ + "getBrushThin(); myandroid.onGetBrushThin(ret)";
        loadJs(strJs);
        waitResult();
        // 0 marks a failed read, since a valid thickness is at least 1.
        int thin = 0;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                thin = Integer.valueOf((String)result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return thin;
    }

    /**
     * 设置文字颜色
     * @param color 颜色信息
     */
    public void setTextColor(TEduBoardController.TEduBoardColor color) {
        if (color == null) {
            TIWLogger.ELOG(TAG, "TEduBoardController: setTextColor parameter error");
            return ;
        }
        String strColor = color.toRGBA();
        String strJs = BOARD_OBJ + "setTextColor("+ "\'" + strColor + "\'" + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setTextColor",String.format("setTextColor( %s )",strColor),"",0,"","");
    }

    /**
     * 获取文字颜色
     * @return 颜色信息
     */
    public TEduBoardController.TEduBoardColor getTextColor() {
        String strJs = "var ret = " + BOARD_OBJ + "getTextColor(); myandroid.onGetTextColor(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        return parseWebColor(result);
    }

    /**
     * 设置文字大小
     * @param size >0
     */
    public void setTextSize(int size) {
        // Zero and negative sizes are rejected, the same rule as setBrushThin.
        if (size <= 0) {
            TIWLogger.ELOG(TAG, "TEduBoardController: SetTextSize parameter error size: " + size);
            return ;
        }
        String strJs = BOARD_OBJ + "setTextSize(" + size +")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setTextSize",String.format("setTextSize( %d )",size),"",0,"","");
    }

    /**
     * 获取文字大小
     * @return 文字大小，失败时为0
     */
    public int getTextSize() {
        String strJs = "var ret = " + BOARD_OBJ + "getTextSize(); myandroid.onGetTextSize(ret)";
        loadJs(strJs);
        waitResult();
        // 0 marks a timeout or unparsable answer.
        int size = 0;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                size = Integer.valueOf((String)result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return size;
    }

    /**
     * 设置字体样式
     * @param style 字体样式
     */
    public void setTextStyle(int style) {
        if (style < 0) {
            TIWLogger.ELOG(TAG, "TEduBoardController: setTextStyle parameter error style: " + style);
            return ;
        }
        String strJs = BOARD_OBJ + "setTextStyle(" + style + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setTextStyle",String.format("setTextStyle( %d )",style),"",0,"","");
    }

    /**
     * 获取字体样式
     * @return
     */
    public int getTextStyle() {
        String strJs = "var ret = " + BOARD_OBJ + "getTextStyle(); myandroid.onGetTextStyle(ret)";
        loadJs(strJs);
        waitResult();
        // 0 is returned on timeout or parse failure, so it cannot be told apart from a real style
        // value of 0.
        int style = 0;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                style = Integer.valueOf((String)result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return style;
    }

    /**
     * 清空白板
     * @param clearBackground
     */
    public void clear(boolean clearBackground) {
        // The one-argument form passes only the background flag. The two-argument overload also
        // passes whether selected elements are cleared.
        String strJs = BOARD_OBJ + "clear(" + clearBackground + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"clear",String.format("clear( %b )",clearBackground),"",0,"","");
    }

    /**
     * 清空白板
     * @param background
     * @param selected 清理选中元素
     */
    public void clear(boolean background, boolean selected) {
        String strJs = BOARD_OBJ + "clear(" + background +"," +selected + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"clear",String.format("clear( %b , %b)",background,selected),"",0,"","");
    }

    /**
     * 设置背景图，本地文件先转为Base64再设置
     * @param path
     * @param mode
     */
    public void setBackgroundImage(String path, int mode) {
        // Plain http URLs are refused and logged; https URLs and local paths go on.
        if (!TextUtils.isEmpty(path) && path.startsWith("http:")) {
            TIWLogger.ELOG(TAG, "setBackgroundImage error, this is http protocol: " + path);
            return ;
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // A packaged asset or an existing regular file is sent to the page as Base64 data, not
            // as a path. Anything else is treated as a URL the page can fetch.
            if (path.startsWith(ASSETS_PATH_HEAD) || (file != null && file.exists() && file.isFile()))
            {
                TIWLogger.WLOG(TAG,"setBackgroundImage 111111 path:" + path);
                Runnable baseTask = new Base64WorkRunnable(this,path,mode, Base64WorkRunnable.ACTION_SET_BACKGROUND_IMG,null);
                // Reading and encoding happen on mWorkThread. The result comes back to the main
                // thread through MSG_ID_BASE64_RESULT and ends in setBackgroundImage_Internal.
                mWorkHandler.post(baseTask);
            }else {
                TIWLogger.WLOG(TAG, "setBackgroundImage 22222 path:" + path);
                // Remote paths are passed to the board unescaped inside single quotes.
                String strJs = BOARD_OBJ + "setBackgroundImage(" + "\'"+path+"\'" + "," + mode + ")";
                evaluateJs(strJs, null);
                TIWLogger.REPORT(2,"setBackgroundImage",String.format("setBackgroundImage( %s, %d )",path,mode),"",0,"","");
            }
        }else {
            TIWLogger.ELOG (TAG, "TEduBoardController: setBackgroundImage parameter error");
        }
    }

    /**
     * 设置白板H5 url地址
     * @param url
     */
    public void setBackgroundH5(String url) {
        if (TextUtils.isEmpty(url)) {
            TIWLogger.ELOG(TAG, "TEduBoardController: setBackgroundH5 parameter error");
            return ;
        }
        String strJs = BOARD_OBJ + "setBackgroundH5("+ "\'" + url + "\'"+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setBackgroundH5",String.format("setBackgroundH5( %s )",url),"",0,"","");
    }

    /**
     * 撤销上一次绘制
     */
    public void undo() {
        String strJs = BOARD_OBJ + "undo()";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"undo","","",0,"","");
    }

    /**
     * 重做上一次撤销的绘制
     */
    public void redo() {
        String strJs = BOARD_OBJ + "redo()";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"redo","","",0,"","");
    }

    /**
     * 调用js接口，修改背景图（内部调用）
     * @param path
     * @param base64
     * @param mode
     */
    private void setBackgroundImage_Internal(String path, String base64, int mode) {
        // The file is checked again because it may have been removed between the request and the
        // end of encoding; if so, nothing is sent.
        File file = new File(path);
        TIWLogger.ILOG(TAG, " setBackgroundImage setBackgroundImage_Internal path:" + path +" file.getName:"+file.getName());
        if (path.startsWith(ASSETS_PATH_HEAD) || (file.exists() && file.isFile())) {
            String mime = "";
            // The MIME type is worked out from the file extension, for example pic.png gives png
            // and then image/png. A path with no extension leaves mime empty.
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (!TextUtils.isEmpty(extension)) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());//获取mime type
            }
            TIWLogger.ILOG(TAG, " setBackgroundImage_Internal:" + mime);
            String filename = file.getName();
            // Calls the page-level setBackgroundImage with a data URL, the file name, the mode and
            // the original path. Name and path are escaped; the Base64 text needs no escaping
            // because its alphabet has no quotes or backslashes.
            String strJs = "setBackgroundImage(" + "\'data:" + mime + ";base64," + base64 + "\'," + "\'" +stringEscape(filename)+"\'"+","+ mode +",\'"+stringEscape(path)+"\')";
            evaluateJs(strJs, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    TIWLogger.ILOG(TAG, " SetBackgroundImage_Internal:" + value);
                }
            });
            TIWLogger.REPORT(2, "setBackgroundImage_Internal", String.format("setBackgroundImage_Internal( %s ,base64, %d )", path, mode), "", 0, "", "");
        }
    }

    /**
     * 添加图片元素（内部调用）
     * @param path
     * @param base64
     */
    private void addImageElement_Internal(String path, String base64) {
        // Same existence check and MIME lookup as setBackgroundImage_Internal. The original path
        // goes as userData, which the page sends back in on_addimageelement so listeners see the
        // path they passed.
        File file = new File(path);
        if (path.startsWith(ASSETS_PATH_HEAD) || (file.exists() && file.isFile())) {
            String mime = "";
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (!TextUtils.isEmpty(extension)) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());//获取mime type
            }
            TIWLogger.ILOG(TAG, " addImageElement_Internal:" + mime);
            String filename = file.getName();
            String strJs = String.format("this.board.addImageElement({data:'data:%s;base64,%s',name:'%s',userData:'%s'})",mime,base64, stringEscape(filename),stringEscape(path));
            evaluateJs(strJs, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    TIWLogger.ILOG(TAG, " addImageElement_Internal:" + value);
                }
            });
            TIWLogger.REPORT(2, "addImageElement_Internal", String.format("addImageElement_Internal( %s)", path), "", 0, "", "");
        }
    }

    /**
     * 解析颜色 (内部调用)
     *
     * @param result
     * @return
     */
    private TEduBoardController.TEduBoardColor parseWebColor(Object result) {
        // Opaque white is the result for every failure: a null or non-string input, text not
        // starting with rgba, too few parts, or a number that does not parse.
        TEduBoardController.TEduBoardColor color = new TEduBoardController.TEduBoardColor(255, 255, 255, 255);
        if (result == null || !(result instanceof String)) {
            return color;
        }
        String temp = (String) result;
        // Anything of six characters or fewer, such as "rgba()", cannot hold four values and is
        // rejected.
        if (TextUtils.isEmpty(temp) || !temp.startsWith("rgba") || temp.length() <= 6) {
            TIWLogger.ELOG (TAG, "TEduBoardController: parseWebColor result error");
            return color;
        }
        // Takes the text between "rgba(" and the final character. For "rgba(10,20,30,0.5)" this
        // gives "10,20,30,0.5".
        String rgba = temp.substring(5, temp.length() - 1);
        String[] rgbas = rgba.split(",");
        // Fewer than four comma-separated parts falls back to white; a fifth part would be
        // ignored.
        if (rgbas == null || rgbas.length < 4) {
            TIWLogger.ILOG(TAG, "TEduBoardController: parseWebColor length error");
            return color;
        }
        try {
            // Integer.valueOf does not trim, so parts with spaces around them throw, and the color
            // stays white because set is never reached.
            int red = Integer.valueOf(rgbas[0]);
            int green = Integer.valueOf(rgbas[1]);
            int blue = Integer.valueOf(rgbas[2]);
            // CSS alpha in 0..1 is scaled to 0..255 and truncated: 0.5 × 255 = 127.5 becomes 127,
            // and 1 becomes 255.
            int alpha = (int) (Float.valueOf(rgbas[3]) * 255);
            color.set(red, green, blue, alpha);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    /**
     * 设置椭圆绘制模式
     * @param mode
     */
    public void setOvalDrawMode(int mode) {
        // The mode is passed through without checking.
        String strJs = BOARD_OBJ + "setOvalDrawMode("+mode+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2, "setOvalDrawMode", String.format("setOvalDrawMode( %d)", mode), "", 0, "", "");
    }

    /**
     * 获取椭圆绘制模式
     * @return
     */
    int getOvalDrawMode()
    {
        String strJs = "var ret = " + BOARD_OBJ + "getOvalDrawMode(); myandroid.onGetOvalDrawMode(ret)";
        loadJs(strJs);
        waitResult();
        // The fallback on timeout or unparsable text.
        int mode = TEduBoardController.TEduBoardOvalDrawMode.TEDU_BOARD_OVAL_DRAW_MODE_FIX_START;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                mode = Integer.valueOf((String)result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mode;
    }

    /**
     * 设置当前线段样式
     * @param style
     */
    void setLineStyle(TEduBoardController.TEduBoardLineStyle style)
    {
        // The three line-style fields are sent as one JSON object. An empty result means building
        // the JSON failed, and nothing is sent.
        String result = "";
        JSONObject json = new JSONObject();
        try {
            json.put("lineType", style.lineType);
            json.put("startArrowType",style.startArrowType);
            json.put("endArrowType",style.endArrowType);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(result)) {
            String strJs = BOARD_OBJ + "setLineStyle("+result+")";;
            evaluateJs(strJs,null);
            TIWLogger.REPORT(2, "setLineStyle", String.format("setLineStyle( %s)",result), "", 0, "", "");
        } else {
            Log.e(TAG,"setLineStyle error");
        }
    }

    /**
     * 获取当前线段样式
     * @return
     */
    TEduBoardController.TEduBoardLineStyle getLineStyle()
    {
        // The page's style object is turned into JSON in the page, because the bridge passes it
        // across as a string.
        String strJs = "var ret = "+ BOARD_OBJ + "getLineStyle(); var jsonStr = JSON.stringify(ret); myandroid.onGetLineStyle(jsonStr)";
        loadJs(strJs);
        waitResult();
        TEduBoardController.TEduBoardLineStyle style = new TEduBoardController.TEduBoardLineStyle();
        Object result = getResult();
        if (result != null && result instanceof String) {
            String jsonStr = (String)result;
            Log.i(TAG,"getLineStyle:"+jsonStr);
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // A key missing from the page's answer falls back to solid line and no arrows, and
                // a JSON error leaves all three defaults in place.
                style.lineType = jsonObject.has("lineType") ? jsonObject.getInt("lineType") : TEduBoardController.TEduBoardLineType.TEDU_BOARD_LINE_TYPE_SOLID;
                style.startArrowType = jsonObject.has("startArrowType") ? jsonObject.getInt("startArrowType") : TEduBoardController.TEduBoardArrowType.TEDU_BOARD_ARROW_TYPE_NONE;
                style.endArrowType = jsonObject.has("endArrowType") ? jsonObject.getInt("endArrowType") : TEduBoardController.TEduBoardArrowType.TEDU_BOARD_ARROW_TYPE_NONE;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return style;
    }

    /**
     * 设置是否启用连续手写
     * @param enable
     */
    void setHandwritingEnable(boolean enable) {
        String strJs = BOARD_OBJ + "setHandwritingEnable(" + enable + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2, "setHandwritingEnable", String.format("setHandwritingEnable( %b)", enable), "", 0, "", "");
    }

    /**
     * 获取是否启用连续手写;
     * @return
     */
    boolean isHandwritingEnable() {
        // Same query pattern, answered through onisHandwritingEnable.
        String strJs = "var ret = "+ BOARD_OBJ + "isHandwritingEnable(); myandroid.onisHandwritingEnable(ret)";
        loadJs(strJs);
        waitResult();
        boolean enable = false;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                // Boolean.valueOf never throws: only "true" in any letter case gives true, and
                // anything else gives false.
                enable = Boolean.valueOf((String) result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TIWLogger.REPORT(2, "isHandwritingEnable", "", "", 0, "", "");
        return enable;
    }

    /**
     * 添加页
     * @param url
     * @return
     */
    public String addBoard(String url) {
        // Plain http URLs are refused with an empty string, without touching the page.
        if (!TextUtils.isEmpty(url) && url.startsWith("http:")) {
            TIWLogger.ILOG(TAG, "addBoard error, this is http protocol: " + url);
            return "";
        }
        String strJs = "";
        // With no URL the board is added with no argument; otherwise the URL is passed unescaped
        // in single quotes.
        if (TextUtils.isEmpty(url)) {
            strJs = "var ret = " + BOARD_OBJ + "addBoard();";
            strJs += "myandroid.onGetAddBoard(ret)";
        } else {
            strJs = "var ret = " + BOARD_OBJ + "addBoard(" +"'"+ url  +"'"+ "); myandroid.onGetAddBoard(ret)";
        }
        loadJs(strJs);
        waitResult();
        TIWLogger.REPORT(2,"addBoard",String.format("addBoard( %s)",url),"",0,"","");
        // The new board id is returned if the page answered in time. A timeout returns null,
        // unlike the empty string used for the http refusal above.
        Object result = getResult();
        if (result != null && result instanceof String) {
            return (String)result;
        }
        return null;
    }

    /**
     * 删除页
     * @param boardId
     */
    public void deleteBoard(String boardId) {
        String strJs = "";
        // An empty or null id calls deleteBoard with no argument, leaving the page to choose which
        // board is removed.
        if (TextUtils.isEmpty(boardId)) {
            strJs = BOARD_OBJ + "deleteBoard()";
        } else {
            strJs += BOARD_OBJ + "deleteBoard(" + "\'" + boardId + "\'" + ")";
        }
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"deleteBoard",String.format("deleteBoard( %s)",boardId),"",0,"","");
    }

    /**
     * 切换到上一步
     */
    public void prevStep() {
        // Steps move within the current board; prevBoard and nextBoard below move between boards.
        String strJs = BOARD_OBJ + "prevStep()";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"prevStep","","",0,"","");
    }

    /**
     * 切换到下一步
     */
    public void nextStep() {
        String strJs = BOARD_OBJ + "nextStep()";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"nextStep","","",0,"","");
    }

    /**
     * 切换到上一页
     * @param resetStep
     */
    public void prevBoard(boolean resetStep) {
        // resetStep is passed on as a JS boolean.
        String strJs = BOARD_OBJ + "prevBoard(" + resetStep + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"prevBoard",String.format("prevBoard( %b)",resetStep),"",0,"","");
    }
    /**
     * 切换到下一页
     * @param resetStep
     */
    public void nextBoard(boolean resetStep) {
        String strJs = BOARD_OBJ + "nextBoard(" + resetStep + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"nextBoard",String.format("nextBoard( %b)",resetStep),"",0,"","");
    }


    /**
     * 跳转到某一页面
     * @param boardId
     * @param resetStep
     */
    public void gotoBoard(String boardId, boolean resetStep) {
        // An empty id is refused and logged, with nothing sent.
        if (TextUtils.isEmpty(boardId)) {
            TIWLogger.ELOG(TAG, "TEduBoardController: GotoBoard parameter error boardId: " + boardId);
            return ;
        }
        String strJs = BOARD_OBJ + "gotoBoard(" + "\'" + boardId + "\'" + "," + resetStep + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"gotoBoard",String.format("gotoBoard( %s , %b)",boardId,resetStep),"",0,"","");
    }

    /**
     * 获取当前页的id
     * @return
     */
    public String getCurrentBoard() {
        // null on timeout or a non-string answer.
        String strJs = "var ret = " + BOARD_OBJ + "getCurrentBoard();  myandroid.onGetCurrentBoard(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        if (result != null && result instanceof String) {
            return (String)result;
        }
        return null;
    }

    /**
     * 获取板列表
     * @return 板id列表
     */
    public List<String> getBoardList() {
        // The bridge hands over a String[]. Arrays.asList wraps it in a fixed-size list, so
        // callers that add or remove get UnsupportedOperationException.
        String strJs = "var ret = " + BOARD_OBJ + "getBoardList();  myandroid.onGetBoardList(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        if (result != null && result instanceof String[]) {
            return Arrays.asList((String[])result);
        }
        return null;
    }

    /**
     * 设置画布比例，如：4:3
     * @param ratio 宽高比
     */
    public void setBoardRatio(String ratio) {
        // Expects text such as "4:3"; only emptiness is checked here.
        if (TextUtils.isEmpty(ratio)) {
            TIWLogger.ELOG(TAG, "TEduBoardController: setBoardRatio parameter error ");
            return ;
        }
        String strJs = BOARD_OBJ + "setBoardRatio(" + "\'" + ratio + "\'" + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setBoardRatio",String.format("setBoardRatio( %s )",ratio),"",0,"","");
    }

    /**
     * 获取当前画布比例, 如：4:3
     * @return 宽高比
     */
    public String getBoardRatio() {
        String strJs = "var ret = " + BOARD_OBJ + "getBoardRatio();  myandroid.onGetBoardRatio(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        if (result != null && result instanceof String) {
            return (String)result;
        }
        return null;
    }

    /**
     * 设置画布缩放比例
     * @param scale 缩放比例
     */
    public void setBoardScale(int scale) {
        // The scale is passed through without a range check.
        String strJs = BOARD_OBJ + "setBoardScale(" + scale + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setBoardScale",String.format("setBoardScale( %d )",scale),"",0,"","");
    }

    /**
     * 获取画布缩放比例
     * @return 缩放比例，失败时为100
     */
    public int getBoardScale() {
        String strJs = "var ret = " + BOARD_OBJ + "getBoardScale();  myandroid.onGetBoardScale(ret)";
        loadJs(strJs);
        waitResult();
        // 100 is the fallback when the page's answer is missing or not an integer.
        int scale = 100;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                scale = Integer.valueOf((String) result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return scale;
    }

    /**
     * 设置画布适配模式
     * @param mode
     */
    public void setBoardContentFitMode(int mode) {
        String strJs = BOARD_OBJ + "setBoardContentFitMode(" + mode + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setBoardContentFitMode",String.format("setBoardContentFitMode( %d )",mode),"",0,"","");
    }

    /**
     * 获取画布适配模式
     * @return
     */
    public int getBoardContentFitMode() {
        String strJs = "var ret = " + BOARD_OBJ + "getBoardContentFitMode();  myandroid.onGetBoardContentFitMode(ret)";
        loadJs(strJs);
        waitResult();
        // 0 is the fallback on timeout or parse failure.
        int mode =0;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                mode = Integer.valueOf((String) result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mode;
    }

    /**
     * 同步并重新加载白板，历史数据同步完成前调用会回调错误
     */
    public void syncAndReload() {
        // Allowed only after the history sync event has set synced. Before that, listeners get an
        // error and nothing is sent to the page.
        if (!synced.get()) {
            notifyCallback_onTEBError(5,"reload board error");
            return;
        }
        String strJs = "this.board.syncAndReload()";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"syncAndReload","","",0,"","");
    }

    /**
     * 远端事件消息成功添加后，调用该接口告知SDK已发送成功
     * @param msg
     */
    void addAckData(String msg)
    {
        // msg is put into the call as it stands, without quotes, so it must already be a valid JS
        // expression such as the JSON text of a message.
        if (!TextUtils.isEmpty(msg)) {
            String strJs = String.format("this.board.addAckData(%s)", msg);
            evaluateJs(strJs, null);
            TIWLogger.REPORT(1,"addAckData",String.format("addAckData( %s )",msg),"",0,"","");
        }else {
            Log.e(TAG,"msg is null");
        }
    }

    /**
     * 同步并刷新白板
     */
    void syncAndRefresh()
    {
        // Sent unconditionally; unlike syncAndReload it does not check synced.
        String strJs = "this.board.syncAndRefresh()";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"syncAndRefresh","","",0,"","");
    }

    /**
     * Starts a transcode of a local file or asset. The config is turned into JSON here, the file
     * is encoded on mWorkThread, and applyFileTranscode_Internal sends data and config to the page
     * on the main thread.
     */
    public void applyFileTranscode(String path, TEduBoardController.TEduBoardTranscodeConfig para) {
        if (TextUtils.isEmpty(path)) {
            Log.e(TAG,"applyFileTranscode path is empty.");
            return ;
        }
        String result = "";
        TEduBoardController.TEduBoardTranscodeConfig config;
        // A null config is replaced by a default TEduBoardTranscodeConfig.
        if (para == null) {
            config = new TEduBoardController.TEduBoardTranscodeConfig();
        } else {
            config = para;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("minResolution", config.minResolution);
            json.put("isStaticPPT", config.isStaticPPT);
            json.put("thumbnailResolution", config.thumbnailResolution);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        File file = new File(path);
        // Only local files and assets are accepted; any other path is logged and dropped, with no
        // callback.
        if (path.startsWith(ASSETS_PATH_HEAD) || (file != null && file.exists() && file.isFile()))
        {
            // The mode slot is 0 because this action does not use it; the JSON config travels in
            // the config slot.
            Runnable baseTask = new Base64WorkRunnable(this,path,0,Base64WorkRunnable.ACTION_APPLY_TRANSCODE,result);
            mWorkHandler.post(baseTask);
        }else {
            Log.e(TAG,"applyFileTranscode path error.");
        }
    }

    /**
     * Fire-and-forget: the task id is passed as a quoted JS string, and nothing waits for an
     * answer here.
     */
    public void getFileTranscodeProgress(String taskId) {
        if (!TextUtils.isEmpty(taskId)) {
            String strJs = BOARD_OBJ + "getFileTranscodeProgress({taskId:" + "'" + taskId + "'}" + ")";
            evaluateJs(strJs, null);
        } else {
            Log.e(TAG,"getFileTranscodeProgress path is empty.");
        }
    }

    /**
     * 删除文件
     * @param fileId 文件ID
     */
    public void deleteFile(String fileId) {
        String strJs = "";
        // An empty id calls deleteFile with no argument, leaving the page to pick the file.
        if (TextUtils.isEmpty(fileId)) {
            strJs += BOARD_OBJ + "deleteFile()";
        } else {
            strJs += BOARD_OBJ + "deleteFile(" + "\'" + fileId + "\'" + ")";
        }
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"deleteFile",String.format("deleteFile( %s )",fileId),"",0,"","");
    }

    /**
     * 切换到目标文件
     * @param fileId 文件ID
     */
    public void switchFile(String fileId) {
        // The id is not checked before being quoted into the script.
        String strJs = BOARD_OBJ + "switchFile('"+fileId+"')";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"switchFile",String.format("switchFile( %s )",fileId),"",0,"","");
    }

    /**
     * 切换当前的文件
     * @param fileId  文件id
     * @param boardId 要跳转的页id
     * @param stepIndex 要跳转的步数
     */
    public void switchFile(String fileId, String boardId, int stepIndex) {
        // Switches file and jumps to the given board and step in a single call.
        String strJs = BOARD_OBJ + "switchFile('" + fileId +"','" +boardId + "',"+stepIndex+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"switchFile",String.format("switchFile( %s, %s, %d)",fileId,boardId,stepIndex),"",0,"","");
    }

    /**
     * 获取当前文档ID
     * @return 文档id，失败时返回null
     */
    public String getCurrentFile() {
        // Same query pattern; returns null when the page does not answer in time.
        String strJs = "var ret = " + BOARD_OBJ + "getCurrentFile();  myandroid.onGetCurrentFile(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        if (result != null && result instanceof String) {
            Log.i(TAG,"GetCurrentFile : " + result);
            return (String)result;
        } else {
            Log.i(TAG,"GetCurrentFile error");
        }
        return null;
    }

    /**
     * 获取文件信息
     * @param fid 文件id
     * @return 文件信息
     */
    TEduBoardController.TEduBoardFileInfo getFileInfo(String fid) {
        // The page's file object is turned into JSON before it crosses the bridge, then parsed by
        // getTEduBoardFileInfo. A timeout or malformed JSON yields null.
        String strJs = "var file = " + BOARD_OBJ + "getFileInfo('"+fid+"');";
        strJs += "var ret = JSON.stringify(file);";
        strJs += "myandroid.onGetFileInfo(ret);";
        loadJs(strJs);
        waitResult();

        TEduBoardController.TEduBoardFileInfo fileInfo = null;
        Object result = getResult();
        if (result != null && result instanceof String) {
            Log.i(TAG,"getFileInfo : " + result);
            try {
                JSONObject jsonObject = new JSONObject((String)result);
                fileInfo = getTEduBoardFileInfo(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG,"getFileInfo error");
        }
        return fileInfo;
    }

    /**
     * 获取所有文件信息
     */
    public List<TEduBoardController.TEduBoardFileInfo> getFileInfoList() {
        // Calls a page-level function rather than the board object. The page answers with an array
        // of strings, each expected to be a JSON array of file objects.
        String strJs = "getFileInfoList();";
        loadJs(strJs);
        // Waits DEFAULT_WAIT_LONG rather than the usual time before giving up and returning null.
        waitResult(DEFAULT_WAIT_LONG);
        Object result = getResult();
        if (result != null && result instanceof String[]) {
            String[] ret = (String[])result;
            List<TEduBoardController.TEduBoardFileInfo> files = new ArrayList<>();
            // The answers are flattened into one list. An element that fails to parse is skipped
            // from the point of failure, while files already parsed are kept.
            for (int i=0;i<ret.length;i++) {
                String json = ret[i];
                if (!TextUtils.isEmpty(json)) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        for(int j=0;j<jsonArray.length();j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            TEduBoardController.TEduBoardFileInfo fileInfo = getTEduBoardFileInfo(jsonObject);
                            Log.i(TAG,"GetFileInfoList " + fileInfo.toString());
                            files.add(fileInfo);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return files;
        }
        return null;
    }

    /**
     * 转换FileInfo
     * @param jsonObject
     * @return
     * @throws JSONException
     */
    private TEduBoardController.TEduBoardFileInfo getTEduBoardFileInfo(JSONObject jsonObject) throws JSONException {
        // Missing keys fall back to empty strings and zeros rather than throwing; only a wrongly
        // typed value throws JSONException.
        String fid = jsonObject.has("fid") ? jsonObject.getString("fid") : "";
        String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
        String downloadURL = jsonObject.has("downloadURL") ? jsonObject.getString("downloadURL") : "";
        int pageCount = jsonObject.has("pageCount") ? jsonObject.getInt("pageCount") : 0;
        int currentPageIndex = jsonObject.has("currentPageIndex") ? jsonObject.getInt("currentPageIndex") : 0;
        List<TEduBoardController.TEduBoardInfo> boardInfoList = new ArrayList<>();
        JSONArray boardsObj = null;
        if (jsonObject.has("boardInfoList")) {
            boardsObj = jsonObject.getJSONArray("boardInfoList");
        }
        if (boardsObj != null) {
            for (int q = 0; q < boardsObj.length(); q++) {
                JSONObject board = boardsObj.getJSONObject(q);
                String boardId = board.has("boardId") ? board.getString("boardId") : "";
                String backgroundUrl = board.has("backgroundUrl") ? board.getString("backgroundUrl") : "";
                String backgroundColor = board.has("backgroundColor") ? board.getString("backgroundColor") : "";
                // Each board's background color text goes through parseWebColor, so a missing or
                // malformed color becomes opaque white.
                TEduBoardController.TEduBoardColor color = parseWebColor(backgroundColor);
                TEduBoardController.TEduBoardInfo boardInfo = new TEduBoardController.TEduBoardInfo(boardId, backgroundUrl, color);
                boardInfoList.add(boardInfo);
            }
        }
        return new TEduBoardController.TEduBoardFileInfo(fid, title, downloadURL, pageCount, currentPageIndex, boardInfoList);
    }

    /**
     * 获取文件下的所有boardId
     * @param fileId 已存在的文件id
     * @return 获取文件下的所有boardId数组
     */
    public List<String> getFileBoardList(String fileId) {
        // An empty id returns null without calling the page.
        if (TextUtils.isEmpty(fileId)) {
            Log.e(TAG,"getFileBoardList parameter error");
            return null;
        }
        String strJs = "var ret = " + BOARD_OBJ + "getFileBoardList('" + fileId + "');  myandroid.onGetBoardByFile(ret)";
        loadJs(strJs);
        waitResult();
        Object result = getResult();
        if (result != null && result instanceof String[]) {
            return Arrays.asList((String[])result);
        }
        return null;
    }

    /**
     * 清空文件所有绘制内容
     * @param fileId
     */
    public void clearFileDraws(String fileId) {
        // An empty id returns silently, without logging.
        if (TextUtils.isEmpty(fileId)) {
            return;
        }
        // Calls the page-level clearFileDraws function, not the board object.
        String strJs = "clearFileDraws(" + "\'" + fileId + "\'" + ")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"clearFileDraws",String.format("clearFileDraws( %s )",fileId),"",0,"","");
    }

    /**
     * 添加主动转码文档 （本地调用）
     * @param title  文件标题
     * @param resolution 文件的分辨率
     * @param url  转码后的图片地址下载url
     * @param pages 文件转码后的图片页数
     * @param needSwitch true 表示添加后，主动切换到该文件，false表示添加完成后不自动切换
     * @return 添加结果，失败时为空字符串
     */
    public String addTranscodeFile(String title, String resolution, String url, int pages, boolean needSwitch) {
        // Every string must be non-empty and pages must not be negative; 0 pages is accepted.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(resolution) || TextUtils.isEmpty(url) || pages < 0) {
            Log.e(TAG,"addTranscodeFile parameter error");
            return "";
        }
        String para = "";
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("resolution",resolution);
            json.put("url", url);
            json.put("pages",pages);
            para = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(para)) {
            // The JSON is passed as an object literal, and needSwitch becomes a JS boolean. The
            // new file id comes back through onAddTranscodeFile.
            String strJs = "var ret = " + BOARD_OBJ + "addTranscodeFile(" + para + ", " + (needSwitch?"true":"false") + " );  myandroid.onAddTranscodeFile(ret)";
            loadJs(strJs);
            waitResult();
            Object result = getResult();
            if (result != null && result instanceof String) {
                Log.i(TAG,"addTranscodeFile : " + result);
                return (String)result;
            } else {
                Log.e(TAG,"addTranscodeFile error");
            }
        }
        return "";
    }

    /**
     * 添加图片元素
     * @param url 图片url，或本地文件路径 / file:///android_asset/ 下的资源
     */
    public void addImageElement(String url) {
        // A null or empty URL is logged and ignored.
        if (TextUtils.isEmpty(url)) {
            TIWLogger.ELOG(TAG, "TEduBoardController: addImageElement parameter error");
            return ;
        }

        File file = new File(url);
        // Local files and assets are encoded on mWorkThread and reach addImageElement_Internal;
        // the return keeps them from also being sent as plain URLs.
        if (url.startsWith(ASSETS_PATH_HEAD) || (file != null && file.exists() && file.isFile()))
        {
            Runnable baseTask = new Base64WorkRunnable(this,url,0,Base64WorkRunnable.ACTION_ADD_IMG_ELEMENT,null);
            mWorkHandler.post(baseTask);
            return ;
        }
        // Any other string is handed to the board as a URL, unescaped in single quotes.
        String strJs = BOARD_OBJ + "addImageElement(" + "\'" + url + "\'"+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"addImageElement",String.format("addImageElement( %s )",url),"",0,"","");
    }

    /**
     * 添加图片
     * @param urls
     * @return
     */
    public String addImagesFile(List<String> urls) {
        // A null or empty list is refused with an empty string.
        if (urls == null || urls.size() == 0) {
            TIWLogger.ELOG(TAG, "addImagesFile parameter error");
            return "";
        }
        // JSONArray turns the list into a JS array literal with each URL quoted and escaped.
        JSONArray jsonArray = new JSONArray(urls);
        String strUrls = jsonArray.toString();

        if (!TextUtils.isEmpty(strUrls)) {
            String strJs = "var ret = " + BOARD_OBJ + "addImagesFile(" + strUrls + ");  myandroid.onaddImagesFile(ret)";
            loadJs(strJs);
            waitResult();
            Object result = getResult();
            if (result != null && result instanceof String) {
                Log.i(TAG, "addImagesFile fid: " + result);
                return (String)result;
            } else {
                Log.e(TAG, "addImagesFile error");
            }
        }
        return "";
    }

    /**
     * 添加主动转码文档 （内部调用）
     * @param path 文件路径
     * @param config  转码配置
     */
    private void applyFileTranscode_Internal (String path, String base64, String config)
    {
        // Re-checks that the file exists after encoding. Builds an object with a data URL, the
        // file name, and the original path as userData; progress events later return that path.
        File file = new File(path);
        if (path.startsWith(ASSETS_PATH_HEAD) || (file.exists() && file.isFile())) {
            String filename = file.getName();
            String mime = "";
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (!TextUtils.isEmpty(extension)) {
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
            TIWLogger.ILOG(TAG, " applyFileTranscode:" + mime + "|" + config);
            String result = "";
            JSONObject json = new JSONObject();
            try {
                // JSONObject escapes the file name and path, so no manual stringEscape is needed
                // here, unlike the string-built scripts.
                json.put("data", "data:" + mime + ";base64," + base64);
                json.put("name", filename);
                json.put("userData", path);
                result = json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(result)) {
                // Both arguments are JSON literals: the file object and the config built in
                // applyFileTranscode.
                String strJs = BOARD_OBJ + "applyFileTranscode(" + result + "," + config + "" + ")";
                evaluateJs(strJs, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }
    }

    /**
     * 获取当前数据同步的时间
     * @return
     */
    public long getSyncTime()
    {
        // The page turns ret into text with String(ret) because the bridge method takes a String.
        // Long.valueOf then parses it, and 0 is returned on timeout or failure.
        String strJs = "var ret = " + BOARD_OBJ + "getSyncTime();  myandroid.onGetSyncTime(String(ret))";
        loadJs(strJs);
        waitResult();
        long time = 0;
        Object result = getResult();
        if (result != null && result instanceof String) {
            try {
                time = Long.valueOf((String)result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * 同步多端时间
     * @param userId 同步用户
     * @param timestamp 同步时间
     */
    public void syncRemoteTime(String userId, long timestamp)
    {
        // userId goes in single quotes and the timestamp as a bare number; the callback only logs
        // the script's value.
        String strJs = BOARD_OBJ + "syncRemoteTime('" + userId + "'," + timestamp + ")";
        evaluateJs(strJs, new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                Log.i(TAG,"onReceiveValue o" + o);
            }
        });
        TIWLogger.REPORT(2,"syncRemoteTime",String.format("syncRemoteTime ( %s, %d)",userId,timestamp),"",0,"","");
    }

    /**
     * 刷新板
     */
    public void refresh() {
        // Sent and not awaited.
        String strJs = "this.board.refresh()";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"refresh","","",0,"","");
    }

    /**
     * 获取文件下的缩略图
     * @param fileId 已存在的文件ID
     * @return 缩略图图片数组
     */
    public List<String> getThumbnailImages(String fileId) {
        // An empty id returns null without calling the page. Like getBoardList, a returned list is
        // fixed-size.
        if (!TextUtils.isEmpty(fileId)) {
            String strJs = "var ret = " + BOARD_OBJ + "getThumbnailImages(" + "'" + fileId + "');  myandroid.onGetThumbnailImages(ret)";
            loadJs(strJs);
            waitResult();
            Object result = getResult();
            if (result != null && result instanceof String[]) {
                return Arrays.asList((String[])result);
            }
        } else {
            TIWLogger.ELOG(TAG, "getThumbnailImages parameter error");
        }
        return null;
    }

    /**
     * 设置鼠标样式
     * @param type
     * @param icon 鼠标图标信息
     */
    public void setCursorIcon(int type, TEduBoardController.TEduBoardCursorIcon icon) {
        // A null icon is refused. The cursor name, image URL and hotspot offsets go as one JSON
        // object after the type.
        if (icon == null) {
            TIWLogger.ELOG(TAG, "setCursorIcon parameter error");
            return;
        }
        String result = "";
        JSONObject json = new JSONObject();
        try {
            json.put("cursor",icon.cursor);
            json.put("url",icon.url);
            json.put("offsetX",icon.offsetX);
            json.put("offsetY",icon.offsetY);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(result)) {
            String strJs = "this.board.setCursorIcon(" + type + "," + result + ")";
            evaluateJs(strJs,null);
            TIWLogger.REPORT(2,"setCursorIcon",String.format("setCursorIcon( %d, %s )",type,result),"",0,"","");
        }
    }

    /**
     * 设置可操作白板的用户
     * @param users 用户id列表
     */
    public void setAccessibleUsers(List<String> users){
        // Only null is refused. An empty list is still sent as [].
        if (users == null) {
            TIWLogger.ELOG(TAG, "setAccessibleUsers error");
            return;
        }
        JSONArray jsonArray = new JSONArray(users);
        String result = jsonArray.toString();
        if (!TextUtils.isEmpty(result)) {
            String strJs = BOARD_OBJ + "setAccessibleUsers("+result+")";
            evaluateJs(strJs,null);
        }
    }

    /**
     * 添加视频
     * @param url 视频url
     * @return videoid  视频文件id
     */
    String addVideoFile(String url)
    {
        // Plain http URLs are refused with an empty string. On timeout the method also returns an
        // empty string, not null.
        if (!TextUtils.isEmpty(url) && url.startsWith("http:")) {
            TIWLogger.ELOG(TAG, "addVideoFile error, this is http protocol: " + url);
            return "";
        }
        String strJs = "var ret = " + BOARD_OBJ + "addVideoFile(" + "\'" +  url + "\'" + ");  myandroid.onAddVideoFile(ret)";
        loadJs(strJs);
        waitResult();
        TIWLogger.REPORT(2, "addVideoFile", String.format("addVideoFile( %s )", url), "", 0, "", "");
        Object result = getResult();
        if (result != null && result instanceof String) {
            TIWLogger.ILOG(TAG, "addVideoFile : " + result);
            return (String) result;
        } else {
            TIWLogger.ELOG (TAG, "addVideoFile error");
        }
        return "";
    }

    /**
     * 控制当前播放的视频是否显示控制栏
     * @param show 是否显示
     */
    void showVideoControl(boolean show)
    {
        // Sent and not awaited.
        String strJs = BOARD_OBJ + "showVideoControl("+show+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"showVideoControl",String.format("showVideoControl( %b )",show),"",0,"","");
    }

    /**
     * 播放视频
     */
    void playVideo()
    {
        String strJs = BOARD_OBJ + "playVideo()";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"playVideo","","",0,"","");
    }

    /**
     * 暂停视频
     */
    void pauseVideo()
    {
        String strJs = BOARD_OBJ + "pauseVideo()";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"pauseVideo","","",0,"","");
    }

    /**
     * 跳转到指定时间（秒）
     * @param time 播放到时间（秒）
     */
    void seekVideo(float time)
    {
        // time is a Java float, so it joins the script as decimal text such as 12.5.
        String strJs = BOARD_OBJ + "seekVideo("+time+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"seekVideo",String.format("seekVideo( %f )",time),"",0,"","");
    }

    /**
     * 设置是否开启自动同步视频
     * @param enable
     */
    void setSyncVideoStatusEnable(boolean enable)
    {
        String strJs = BOARD_OBJ + "setSyncVideoStatusEnable("+enable+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"setSyncVideoStatusEnable",String.format("setSyncVideoStatusEnable( %b )",enable),"",0,"","");
    }

    /**
     * 开始自动同步视频
     * @param interval 同步间隔
     */
    void startSyncVideoStatus(int interval) {
        // The interval is passed as a bare number, without checking.
        String strJs = BOARD_OBJ + "startSyncVideoStatus("+interval+")";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"startSyncVideoStatus",String.format("startSyncVideoStatus( %d )",interval),"",0,"","");
    }

    /**
     * 停止自动同步视频
     */
    void stopSyncVideoStatus() {
        String strJs = BOARD_OBJ + "stopSyncVideoStatus()";
        evaluateJs(strJs, null);
        TIWLogger.REPORT(2,"stopSyncVideoStatus","","",0,"","");
    }

    /**
     * 添加H5文件
     * @param url H5文件url
     * @return 文件id
     */
    String addH5File(String url) {
        // Unlike addVideoFile, no protocol check is made; an empty string is returned on timeout.
        String strJs = "var ret = " + BOARD_OBJ + "addH5File(" + "\'" +  url + "\'" + ");  myandroid.onAddH5File(ret)";
        loadJs(strJs);
        waitResult();
        TIWLogger.REPORT(2, "addH5File", String.format("addH5File( %s )", url), "", 0, "", "");
        Object result = getResult();
        if (result != null && result instanceof String) {
            TIWLogger.ILOG(TAG, "addH5File : " + result);
            return (String) result;
        } else {
            TIWLogger.ELOG (TAG, "addH5File error");
        }
        return "";
    }

    /**
     * 获取当前板截屏
     * @param info
     */
    public void snapshot(TEduBoardController.TEduBoardSnapshotInfo info)
    {
        // isValid decides, in the finally block, whether listeners get an immediate path-invalid
        // error instead of waiting for the page's snapshot event.
        boolean isValid = true;
        try {
            // The finally block runs after this return too, so an invalid request still reaches
            // listeners, synchronously on the caller's thread.
            if (info.isInvalid()) {
                isValid = false;
                return;
            }
            JSONObject userData = new JSONObject();
            userData.put("userData", info.path);
            String strUserData = userData.toString();
            // The path is recorded before the script is sent, so the page's answer, handled on the
            // work thread, always finds it in mPendingSnapshotPaths.
            mPendingSnapshotPaths.add(info.path);
            // The path travels as userData inside a JSON object, and the page sends it back with
            // the image in on_board_snapshot.
            String strJs = BOARD_OBJ + "snapshot("+strUserData + ")";
            evaluateJs(strJs, null);
            TIWLogger.REPORT(2,"snapshot",String.format("snapshot( %s )",strUserData),"",0,"","");
        } catch (JSONException e) {
            isValid = false;
            return;
        } finally {
            if (!isValid) {
                List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
                Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
                while (it.hasNext()) {
                    TEduBoardController.TEduBoardCallback callback =  it.next().get();
                    if (callback != null) {
                        callback.onTEBSnapshot(info.path,TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_PATH_INVALID,null);
                    }
                }
            }
        }
    }


    /**
     * 加载JS
     * @param js
     */
    private void loadJs(String js) {
        // With no WebView yet, or after uninit, the script is dropped, and the caller's waitResult
        // then runs its full timeout.
        if (mWebView == null) {
            Log.i(TAG, "loadJs error: " + js);
            return ;
        }
        // loadUrl with a javascript: URL runs the script but gives back no value, which is why
        // queries return their answer through the bridge.
        String jsString = "javascript:"+js;
        TIWLogger.ILOG(TAG, "loadJs : " + jsString);
        mJsResult = null; // a late answer to an earlier query is not this query's result
        mWebView.loadUrl(jsString);
        return ;
    }

    /**
     * js脚本执行，并获取返回结果
     * @param js js脚本
     * @param callback 获取结果
     */
    private void evaluateJs(String js, ValueCallback callback) {
        // Same null guard as loadJs.
        if (mWebView == null) {
            Log.i(TAG, "loadJs error: " + js);
            return ;
        }
        String jsString = "javascript:"+js;
        // The init script carries the user's signature, which stays out of the log.
        TIWLogger.ILOG(TAG, "evaluateJs : " + (js.startsWith("initBoard(") ? "javascript:initBoard(...)" : jsString));
        // From API 19 evaluateJavascript runs the script and hands its value to callback. On older
        // versions loadUrl is used instead, and callback is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(jsString, callback);
        } else {
            TIWLogger.ILOG (TAG,"android sdk is too old, use loadurl");
            mWebView.loadUrl(jsString);
        }
    }

    /**
     * 等待结果
     */
    private void waitResult() {
        waitResult(DEFAULT_WAIT_MILLI);
    }

    /**
     * 等待结果
     * @param millisecond
     */
    private void waitResult(int millisecond) {
        // Blocks the caller on mSemaphore until notifyResult calls notify or the time runs out. An
        // InterruptedException only ends the wait early.
        long waitStart = System.currentTimeMillis();
        synchronized (mSemaphore) {
            try {
                mSemaphore.wait(millisecond);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        long waitEnd = System.currentTimeMillis();
        long elapse = waitEnd - waitStart;
        // The elapsed time can exceed the limit when getting the monitor back takes longer; that
        // is only logged.
        if (elapse > millisecond) {
            Log.e(TAG," wait too long");
        }
    }

    /**
     * 发送结果
     * @param result
     */
    private void notifyResult(Object result) {
        // The value is stored before notify, so the woken thread reads it as soon as it regains
        // the monitor. notify wakes only one waiter.
        mJsResult = result;
        synchronized (mSemaphore) {
            try {
                mSemaphore.notify();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取结果
     * @return
     */
    private Object getResult() {
        // Reads and clears in one step, so a value is handed out only once and a later query
        // cannot see it.
        Object obj = mJsResult;
        mJsResult = null;
        return obj;
    }

    /**
     * 收到IM消息，只处理本房间的消息
     * @param sender
     * @param groupId
     *            需要过滤groupId
     * @param msg
     */
    @Override
    public void onReceiveMessage(String sender,String groupId, String msg) {
        // Only messages whose group id equals the room id reach the board; an empty group id is
        // ignored.
        if (!TextUtils.isEmpty(groupId) && groupId.equals(String.valueOf(mRoomId))) {
            // Line breaks are removed because the message becomes a single-quoted JS string in
            // addSyncData. "a\r\nb" becomes "ab", and a message that is only line breaks ends up
            // empty and is dropped.
            String result = msg.replaceAll("(\r\n|\r|\n|\n\r)","");
            if (!TextUtils.isEmpty(result)) {
                addSyncData(result);
            }
        }
    }

    @Override
    public void onSendMessageFailed(String msg, final int err, final String errmsg) {
        // The IM failure is turned into a warning, with the error text "code:message", delivered
        // on the main thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyCallback_onTEBWarning(TEduBoardController.TEduBoardWarningCode.TEDU_BOARD_WARNING_TIM_SEND_MSG_FAILED, String.valueOf(err)+":"+errmsg);
            }
        });
    }

    @Override
    public void onSendMessageSucc(final String msg) {
        // The sent message is acknowledged to the page on the main thread, where the WebView is
        // called from.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                addAckData(msg);
            }
        });
    }

    /**
     * Error回调
     * @param err
     * @param msg
     */
    private void notifyCallback_onTEBError(int err, String msg) {
        // Every notifier copies the listener list first, so a listener that adds or removes
        // listeners during dispatch does not break the iteration. Collected references give null
        // and are skipped.
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            TIWLogger.ILOG(TAG, "notifyCallback_onTEBError "+err+"|"+callback);
            if (callback != null) {
                callback.onTEBError(err,msg);
            }
        }
    }

    /**
     * Warning回调
     * @param err
     * @param msg
     */
    private void notifyCallback_onTEBWarning(int err, String msg) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            if (callback != null) {
                callback.onTEBWarning(err,msg);
            }
        }
    }

    private void notifyCallback_onTEBInit() {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            TIWLogger.ILOG(TAG, "notifyCallback_onTEBInit "+callback);
            if (callback != null) {
                callback.onTEBInit();
            }
        }
    }

    private void notifyCallback_onTEBHistroyDataSyncCompleted() {
        // The flag is set before dispatch, so a listener can call syncAndReload from inside this
        // event.
        synced.set(true);
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBHistroyDataSyncCompleted();
            }
        }
    }

    private void notifyCallback_onTEBSyncData(String data) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBSyncData(data);
            }
        }
    }

    private void notifyCallback_onTEBUndoStatusChanged(boolean canUndo) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBUndoStatusChanged(canUndo);
            }
        }
    }

    private void notifyCallback_onTEBRedoStatusChanged(boolean canRedo) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBRedoStatusChanged(canRedo);
            }
        }
    }

    /**
     * 图片状态回调
     *
     * @param boardId
     * @param url
     * @param status
     */
    private void notifyCallback_onTEBImageStatusChanged(String boardId, String url, int status) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBImageStatusChanged(boardId, url, status);
            }
        }
    }

    /**
     * @param url
     * @param userData
     */
    private void notifyCallback_onTEBSetBackgroundImage(String url, String userData) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        // A non-empty userData, the local path given when the image was added, is preferred over
        // the URL the page uploaded it to; for remote images userData is empty and the URL is
        // used.
        String path = (userData.length() != 0)?userData:url;
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBSetBackgroundImage(path);
            }
        }
    }

    /**
     * @param url
     * @param userData
     */
    private void notifyCallback_onTEBAddImageElement(String url, String userData) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        // Same rule as for background images: the original local path wins over the uploaded URL.
        String path = (userData.length() != 0)?userData:url;
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBAddImageElement(path);
            }
        }
    }

    private void notifyCallback_onTEBBackgroundH5StatusChanged(String boardId, String url, int status) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBBackgroundH5StatusChanged(boardId, url, status);
            }
        }
    }

    private void notifyCallback_onTEBAddBoard(List<String> boardId, String fileId) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            if (callback != null) {
                callback.onTEBAddBoard(boardId, fileId);
            }
        }
    }

    private void notifyCallback_onTEBDeleteBoard(List<String> boardId, String fileId) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            if (callback != null) {
                callback.onTEBDeleteBoard(boardId, fileId);
            }
        }
    }
    private void notifyCallback_onTEBGotoBoard(String boardId, String fileId) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            if (callback != null) {
                callback.onTEBGotoBoard(boardId, fileId);
            }
        }
    }

    private void notifyCallback_onTEBRectSelected() {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            if (callback != null) {
                callback.onTEBRectSelected();
            }
        }
    }

    private void notifyCallback_onTEBAddTranscodeFile(String fileId) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            if (callback != null) {
                callback.onTEBAddTranscodeFile(fileId);
            }
        }
    }

    private void notifyCallback_onTEBDeleteFile(String fileId) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            if (callback != null) {
                callback.onTEBDeleteFile(fileId);
            }
        }
    }

    private void notifyCallback_onTEBSwitchFile(String fileId) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            if (callback != null) {
                callback.onTEBSwitchFile(fileId);
            }
        }
    }

    private void notifyCallback_onTEBFileUploadProgress(String path, int currentBytes, int totalBytes, int uploadSpeed, float percent) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            if (callback != null) {
                callback.onTEBFileUploadProgress(path,currentBytes,totalBytes,uploadSpeed,percent);
            }
        }
    }

    private void notifyCallback_onTEBFileUploadStatus(String path, int status, int errorcode, String statusMsg) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBFileUploadStatus(path, status, errorcode, statusMsg);
            }
        }
    }

    private void notifyCallback_onTEBTransCodeProgress(String data) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        // Each field is read only when its key is present. A parse failure keeps the fields
        // already filled and still notifies every listener.
        TEduBoardController.TEduBoardTranscodeFileResult result = new TEduBoardController.TEduBoardTranscodeFileResult();
        String code = ""; String message = "";String file = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("code")) {
                code = jsonObject.getString("code");
            }
            if (jsonObject.has("message")) {
                message = jsonObject.getString("message");
            }
            if (jsonObject.has("status")) {
                String status = jsonObject.getString("status");
                // An unknown status string becomes 0.
                result.status = transcodeStatusCodes.containsKey(status)?transcodeStatusCodes.get(status):0;
            }
            if (jsonObject.has("taskId")) {
                result.taskid = jsonObject.getString("taskId");
            }
            if (jsonObject.has("pages")) {
                result.pages = jsonObject.getInt("pages");
            }
            if (jsonObject.has("progress")) {
                result.progress = jsonObject.getInt("progress");
            }
            if (jsonObject.has("resolution")) {
                result.resolution = jsonObject.getString("resolution");
            }
            if (jsonObject.has("resultUrl")) {
                result.url = jsonObject.getString("resultUrl");
            }
            if (jsonObject.has("thumbnailResolution")) {
                result.thumbnailResolution = jsonObject.getString("thumbnailResolution");
            }
            if (jsonObject.has("thumbnailUrl")) {
                result.thumbnailUrl = jsonObject.getString("thumbnailUrl");
            }
            if (jsonObject.has("title")) {
                result.title = jsonObject.getString("title");
            }
            if (jsonObject.has("userData")) {
                // userData carries the local path given to applyFileTranscode and is passed to
                // listeners as the file.
                file = jsonObject.getString("userData");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback =  it.next().get();
            if (callback != null) {
                callback.onTEBFileTranscodeProgress(file, code, message, result);
            }
        }
    }

    private void notifyCallback_onTEBGotoStep(int currentStep, int totalStep) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBGotoStep(currentStep, totalStep);
            }
        }
    }

    private void notifyCallback_onTEBRefresh() {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBRefresh();
            }
        }
    }

    private void notifyCallback_onTEBH5FileStatusChanged(String data) {
        // With missing keys or malformed data, listeners get an empty file id and the loading
        // status.
        String fileId = ""; int status = TEduBoardController.TEduBoardH5FileStatus.TEDU_BOARD_H5_FILE_STATUS_LOADING;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("fileId")) {
                fileId = jsonObject.getString("fileId");
            }
            if (jsonObject.has("status")) {
                status = jsonObject.getInt("status");
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
        TIWLogger.DLOG(TAG,"notifyCallback_onTEBH5FileStatusChanged: " + fileId +"|"+status);
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBH5FileStatusChanged(fileId, status);
            }
        }
    }

    private void notifyCallback_onTEBVideoStatusChanged(String data) {
        // Missing values stay at empty id, status 0 and zero progress and duration; JSON numbers
        // are narrowed from double to float.
        String fileId = ""; int status = 0; float progress = 0.0f;float duration = 0.0f;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("fileId")) {
                fileId = jsonObject.getString("fileId");
            }
            if (jsonObject.has("status")) {
                status = jsonObject.getInt("status");
            }
            if (jsonObject.has("progress")) {
                progress = (float)jsonObject.getDouble("progress");
            }
            if (jsonObject.has("duration")) {
                duration = (float)jsonObject.getDouble("duration");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBVideoStatusChanged(fileId, status, progress, duration);
            }
        }
    }

    private void notifyCallback_onTEBAddImagesFile(String fileId) {
        TIWLogger.DLOG(TAG,"notifyCallback_onTEBAddImagesFile: " + fileId);
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBAddImagesFile(fileId);
            }
        }
    }

    private void notifyCallback_onTEBSnapshot(String data) {
        // Runs on mWorkThread: decodes the image and writes it to the requested path, then reports
        // through onTEBSnapshot, which hops to the main thread.
        int code = 0; String msg = null; String image = null;String userData = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("image")) {
                image = jsonObject.getString("image");
            }
            if (jsonObject.has("userData")) {
                userData = jsonObject.getString("userData");
            }
            // Only a path that snapshot registered is written, and removing it means each request
            // writes at most once. An unexpected or missing path is reported as a write error
            // instead.
            if (userData == null || !mPendingSnapshotPaths.remove(userData)) {
                throw new IOException("snapshot path was not requested: " + userData);
            }
            // The PNG data-URL prefix is removed to leave bare Base64; if that prefix is absent,
            // the whole text goes to the decoder.
            String base64 = image.replace("data:image/png;base64,","");
            base64ToFile(base64,userData);
        }catch (Exception e) {
            // Any failure here (bad JSON, missing image, undecodable Base64, a write error)
            // becomes a write-error code carrying the exception message.
            code = TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_WRITE_ERROR;
            msg = e.getMessage();
        } finally {
            // Listeners are always told, with code 0 on success; userData may be null when the
            // data held no path.
            onTEBSnapshot(userData,code,msg);
        }
    }

    private void onTEBSnapshot(final String userData, final int code, final String msg) {
        // Called from the work thread, so dispatch is posted to the main thread like all other
        // events.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
                Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
                while (it.hasNext()) {
                    TEduBoardController.TEduBoardCallback callback = it.next().get();
                    if (callback != null) {
                        callback.onTEBSnapshot(userData,code,msg);
                    }
                }
            }
        });
    }

    private void notifyCallback_onTEBH5PPTStatusChanged(int statusCode, String fid, String describeMsg) {
        List<WeakReference<TEduBoardController.TEduBoardCallback>> tmpList = new ArrayList<>(callbacks);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> it = tmpList.iterator();
        while (it.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = it.next().get();
            if (callback != null) {
                callback.onTEBH5PPTStatusChanged(statusCode, fid, describeMsg);
            }
        }
    }
    /**
     * 将文件转化为Base64
     * @param path
     * @param context
     * @return
     */
    public static String fileToBase64(String path,Context context) {
        // Reads the whole file into memory and encodes it. Returns null when opening or reading
        // fails, which Base64WorkRunnable reports as an image read error.
        String base64 = null;
        InputStream in = null;
        try {
            if (path.startsWith(ASSETS_PATH_HEAD)) {
                String real = path.substring(ASSETS_PATH_HEAD.length());
                in =  context.getAssets().open(real);
            } else {
                in = new FileInputStream(new File(path));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            // Copies in 8192-byte chunks until read returns -1.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // NO_WRAP keeps line breaks out of the output, so it can sit inside a single-line JS
            // string literal.
            base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether the read succeeded or not.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }


    /**
     * base64转图片
     *
     * @param base64
     * @param path 文件路径
     * @throws Exception
     */
    public static void base64ToFile(String base64, String path) throws Exception {
        // Base64.decode throws IllegalArgumentException on bad input, and it reaches the caller
        // like the I/O exceptions below.
        byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
        File file = new File(path);
        FileOutputStream out = null;
        try {
            // Creates or overwrites the file; the parent directory must already exist or
            // FileNotFoundException is thrown.
            out = new FileOutputStream(file);
            out.write(buffer);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } finally {
            // The stream is closed even after a failed write, and a failure to close is passed on
            // to the caller.
            if (out != null) {
                try {
                    out.close();
                    out = null;
                } catch (Exception e) {
                    throw e;
                }
            }
        }
    }

    /**
     * 自定义Callback
     */
    abstract static class MyJSRunnable implements Runnable {
        /**
         * Holds the controller weakly. If it has been collected by the time the posted task runs,
         * onRun is skipped.
         */
        protected WeakReference<TEduBoardControllerImpl> mBoardRef;
        MyJSRunnable(WeakReference<TEduBoardControllerImpl> boardRef) {
            mBoardRef = boardRef;
        }
        @Override
        public void run() {
            TEduBoardControllerImpl b = mBoardRef.get();
            if (b != null) {
                onRun(b);
            }
        }
        abstract void onRun(TEduBoardControllerImpl  board);
    }

    /**
     * WebView的Callback 和 H5进行交互
     */
    static class JSCallback
    {
        /**
         * Registered as "myandroid"; its methods are called on a bridge thread, not the main
         * thread. Event methods post their work to a handler, while query-answer methods call
         * notifyResult directly to wake the waiting getter.
         */
        protected WeakReference<TEduBoardControllerImpl> mBoardRef;
        JSCallback(TEduBoardControllerImpl  board) {
            mBoardRef = new WeakReference<>(board);
        }

        @JavascriptInterface
        public void on_error(final int err, final String msg) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                // A runtime error from the page cancels the load timeout at once, on the bridge
                // thread, so it does not also report a load error.
                if (err == TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_RUNTIME) {
                    board.mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);
                }
                // Forwarded to the main thread, where listeners get it and the error is reported
                // to the logger.
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG, "on_error:" + err+"|"+msg);
                        board.notifyCallback_onTEBError(err, msg);
                        TIWLogger.REPORT(4, "onTEBError", String.format("onTEBError( %d , %s)", err, msg), "", 0, "", "");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_warning(final int err, final String msg){
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG, "on_warning:" + err+"|"+msg);
                        board.notifyCallback_onTEBWarning(err, msg);
                        TIWLogger.REPORT(3,"onTEBWarning",String.format("onTEBWarning( %d , %s)",err,msg),"",0,"","");
                    }
                });
            }
        }

        /**
         * The page calls this after initBoard succeeds; listeners learn here that the board is
         * ready.
         */
        @JavascriptInterface
        public void on_init() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG, "on_init:" );
                        board.notifyCallback_onTEBInit();
                        TIWLogger.REPORT(2,"onTEBInit","","",0,"","");
                    }
                });
            }
        }
        /**
         * This event is what sets synced, which unlocks syncAndReload.
         */
        @JavascriptInterface
        public void on_history_data_complete() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG, "history_data_complete:" + Thread.currentThread().getId());
                        board.notifyCallback_onTEBHistroyDataSyncCompleted();
                        TIWLogger.REPORT(2,"onTEBHistroyDataSyncCompleted","","",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_real_time_data(final String msg) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        board.onJSEvent_real_time_data(msg);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_can_undo(final boolean data) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG, "on_can_undo:" + data);
                        board.notifyCallback_onTEBUndoStatusChanged(data);
                        TIWLogger.REPORT(2, "onTEBUndoStatusChanged", String.format("onTEBUndoStatusChanged( %b )", data), "", 0, "", "");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_can_redo(final boolean data) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG, "on_can_redo:" + data);
                        board.notifyCallback_onTEBRedoStatusChanged(data);
                        TIWLogger.REPORT(2,"onTEBRedoStatusChanged",String.format("onTEBRedoStatusChanged( %b )",data),"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_add_board(final String[] boardIds, final String currentFile) {
            // A null id array is logged and dropped before anything is posted.
            if (null == boardIds) {
                TIWLogger.ILOG(TAG, "on_add_board: boardIds = null file:" + currentFile);
                return;
            }
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG, "on_add_board: boardsize:" + boardIds.length + " file:" + currentFile);
                        // The id array is wrapped as a fixed-size list for listeners.
                        board.notifyCallback_onTEBAddBoard(Arrays.asList(boardIds), currentFile);
                        TIWLogger.REPORT(2,"onTEBAddBoard",String.format("onTEBAddBoard( %s ,%s )",boardIds.toString(), currentFile),"",0,"","");
                    }
                });
            }
        }
        @JavascriptInterface
        public void on_delete_board(final String[] boardIds, final String currentFile) {
            if (null == boardIds) {
                TIWLogger.ILOG(TAG, "on_delete_board: boardIds = null file:" + currentFile);
                return;
            }
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"on_delete_board: boardsize:"+boardIds.length+" file:"+currentFile);
                        board.notifyCallback_onTEBDeleteBoard(Arrays.asList(boardIds),currentFile);
                        TIWLogger.REPORT(2,"onTEBDeleteBoard",String.format("onTEBDeleteBoard( %s ,%s )",boardIds.toString(),currentFile),"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_switch_board(final String current,final String currentFile) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"on_switch_board:"+current+" file:"+currentFile);
                        board.notifyCallback_onTEBGotoBoard(current,currentFile);
                        TIWLogger.REPORT(2,"onTEBGotoBoard",String.format("onTEBGotoBoard( %s ,%s )",current, currentFile),"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_rect_selected() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBRectSelected();
                        TIWLogger.REPORT(2,"onTEBRectSelected","","",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_add_transcode_file(final String currentFile) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBAddTranscodeFile:"+currentFile);
                        board.notifyCallback_onTEBAddTranscodeFile(currentFile);
                        TIWLogger.REPORT(2,"onTEBAddTranscodeFile","currentFile:"+currentFile,"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_delete_file(final String currentFile) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBDeleteFile:"+currentFile);
                        board.notifyCallback_onTEBDeleteFile(currentFile);
                        TIWLogger.REPORT(2,"onTEBDeleteFile","currentFile:"+currentFile,"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_switch_file(final String currentFile) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBSwitchFile:"+currentFile);
                        board.notifyCallback_onTEBSwitchFile(currentFile);
                        TIWLogger.REPORT(2,"onTEBSwitchFile","currentFile:"+currentFile,"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_img_status_changed(final int code, final String currentBoardId, final String imgUrl) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBImageStatusChanged:"+imgUrl+"|"+code);
                        board.notifyCallback_onTEBImageStatusChanged(currentBoardId, imgUrl, code);
                        TIWLogger.REPORT(2,"onTEBImageStatusChanged",String.format("onTEBImageStatusChanged ( %d, %s, %s)",code, currentBoardId, imgUrl),"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_setbackgroundimage(final String fileName, final String fileUrl, final String userData) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBSetBackgroundImage:"+fileName+"|"+fileUrl+"|"+userData);
                        board.notifyCallback_onTEBSetBackgroundImage(fileUrl, userData);
                        TIWLogger.REPORT(2,"onTEBSetBackgroundImage",String.format("onTEBSetBackgroundImage ( %s, %s, %s)",fileName, fileUrl, userData),"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_addimageelement(final String fileName, final String fileUrl, final String userData) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBAddImageElement:"+fileName+"|"+fileUrl+"|"+userData);
                        board.notifyCallback_onTEBAddImageElement(fileUrl, userData);
                        TIWLogger.REPORT(2,"onTEBAddImageElement",String.format("onTEBAddImageElement ( %s, %s, %s)",fileName, fileUrl, userData),"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_H5BackgroundStatusChanged(final int status, final String url, final String currentBoardId) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ELOG(TAG, "onTEBBackgroundH5StatusChanged:" + status + "|" + url + "|" + currentBoardId);
                        board.notifyCallback_onTEBBackgroundH5StatusChanged(currentBoardId, url, status);
                        TIWLogger.REPORT(2,"onTEBBackgroundH5StatusChanged",String.format("onTEBBackgroundH5StatusChanged ( %d, %s, %s)",status, url, currentBoardId),"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_file_upload_progress(final String fileId, final String path, final int current,final int total,final int speed, final float percent) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBFileUploadProgress:"+path+"|"+current+"|"+total+"|"+percent);
                        board.notifyCallback_onTEBFileUploadProgress(path,current,total,speed,percent);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_file_upload_status(final String fileId, final int status, final int code, final String errorMsg,
                                          final String fileName, final String fileUrl, final String userData,
                                          final String[] picUrls) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBFileUploadStatus:"+userData+"|"+status+"|"+code+"|"+errorMsg+"|"+fileUrl+"|"+userData);
                        // Listeners get userData, the local path, as the file path, not the page's
                        // file id.
                        board.notifyCallback_onTEBFileUploadStatus(userData, status, code, errorMsg);
                        TIWLogger.REPORT(2,"onTEBFileUploadStatus", String.format("onTEBFileUploadStatus ( %s, %d, %d)",fileId,status,code),"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_board_goto_step(final int currentStep, final int totalStep) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBGotoStep:"+currentStep+"|"+totalStep);
                        board.notifyCallback_onTEBGotoStep(currentStep,totalStep);
                        TIWLogger.REPORT(2,"onTEBGotoStep", String.format("onTEBGotoStep (%d, %d)",currentStep, totalStep),"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_board_refresh() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBRefresh:");
                        board.notifyCallback_onTEBRefresh();
                        TIWLogger.REPORT(2,"onTEBRefresh","","",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_transcode_progress(final String progress) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBTransCodeProgress:"+progress);
                        board.notifyCallback_onTEBTransCodeProgress(progress);
                        TIWLogger.REPORT(1,"onTEBTransCodeProgress","progress:"+progress,"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_video_status_changed(final String data) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBVideoStatusChanged:"+data);
                        board.notifyCallback_onTEBVideoStatusChanged(data);
                        TIWLogger.REPORT(2,"onTEBVideoStatusChanged","data:"+data,"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_h5file_status_changed(final String data) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBH5FileStatusChanged(data);
                        TIWLogger.REPORT(2,"onTEBH5FileStatusChanged","data:"+data,"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_add_images_file(final String fileId) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBAddImagesFile(fileId);
                        TIWLogger.REPORT(2,"onTEBAddImagesFile","fileId:"+fileId,"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_board_snapshot(final String data) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                // Posted to the work handler, not the main one, because decoding and writing the
                // snapshot file is I/O.
                board.mWorkHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBSnapshot...");
                        board.notifyCallback_onTEBSnapshot(data);
                        TIWLogger.REPORT(2,"onTEBSnapshot","data:"+data,"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_ppt_status_changed(final int statusCode, final String fid, final String describeMsg) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board) {
                        TIWLogger.ILOG(TAG,"onTEBH5PPTStatusChanged statusCode:"+statusCode);
                        board.notifyCallback_onTEBH5PPTStatusChanged(statusCode, fid, describeMsg);
                        TIWLogger.REPORT(2,"onTEBH5PPTStatusChanged",String.format("onTEBH5PPTStatusChanged( %d, %s, %s)",statusCode, fid, describeMsg),"",0,"","");
                    }
                });
            }
        }

        @JavascriptInterface
        public void onSnapshot(String value) {
        }

        /**
         * Query answers call notifyResult at once on the bridge thread. The getter is blocked on
         * its own thread, so posting to the main thread is not needed.
         */
        @JavascriptInterface
        public void onGetCurrentBoard(String value) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.notifyResult(value);
            }
        }
        /**
         * Array answers are passed on as String[], which the list getters check for with
         * instanceof.
         */
        @JavascriptInterface
        public void onGetBoardList(String[] value) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.notifyResult(value);
            }
        }
        @JavascriptInterface
        public void onGetBoardByFile(String[] value) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.notifyResult(value);
            }
        }
        /**
         * Hands its array to the waiting getter the same way; getFileInfoList expects an answer of
         * this shape.
         */
        @JavascriptInterface
        public void onGetAllFileInfo(String[] value) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.notifyResult(value);
            }
        }

        @JavascriptInterface
        public void onGetCurrentFile(String value) {
            // The single-string answers go through the private helper notifyResult, which does the
            // same weak-reference check.
            notifyResult(value);
        }

        @JavascriptInterface
        public void onGetIsDrawEnable(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetDefaultBackgroundColor(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetBackgroundColor(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetBrushColor(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetTextColor(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetToolType(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetBrushThin(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetTextSize(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetTextStyle(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetAddBoard(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onDataSyncEnable(String value) {
            notifyResult(value);
        }

        @JavascriptInterface
        public void onGetBoardRatio(String value) {
            notifyResult(value);
        }

        @JavascriptInterface
        public void onGetBoardScale(String value) {
            notifyResult(value);
        }

        @JavascriptInterface
        public void onGetBoardContentFitMode(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetFileInfo(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGenerateFid(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetOvalDrawMode(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetLineStyle(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onAddTranscodeFile(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetSyncTime(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onaddImagesFile(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onisHandwritingEnable(String value) {
            notifyResult(value);
        }
        @JavascriptInterface
        public void onGetThumbnailImages(String[] value) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.notifyResult(value);
            }
        }
        /**
         * Drops the answer if the controller is gone; otherwise it wakes the waiting getter.
         */
        private void notifyResult(String value) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.notifyResult(value);
            }
        }

        @JavascriptInterface
        public void onAddVideoFile(String value) {
            notifyResult(value);
        }

        @JavascriptInterface
        public void onAddH5File(String value) {
            notifyResult(value);
        }
    }

    /**
     * With IM sync on and a channel present, the data goes to the IM group named by the room id.
     * Otherwise listeners get it through onTEBSyncData, so the app can forward it and feed remote
     * data back through addSyncData.
     */
    void onJSEvent_real_time_data(String msg) {
        if (mInitPara.timSync && mIM != null) {
            String groupId = String.valueOf(mRoomId);
            mIM.sendGroupCustomMessage(groupId, msg);
        }else {
            //通知白板数据
            notifyCallback_onTEBSyncData(msg);
        }
    }

    /**
     * 转换后的Base64结果
     */
    static class Base64Result {
        /**
         * Carries one finished encoding from mWorkThread to the main thread inside a Message. para
         * is the background mode, config the transcode JSON, and action picks the handler.
         */
        public String filepath;
        public String baseresult;
        public int para;
        public int action;
        public String config;

        Base64Result(String filepath, String baseresult, int para,int action, String config)
        {
            this.filepath = filepath;
            this.baseresult = baseresult;
            this.para = para;
            this.action = action;
            this.config = config;
        }
    }

    /**
     * 主线程Handler
     */
    static class MyMainHandler extends  Handler {
        /**
         * Holds the controller weakly, so messages still queued after it has been collected are
         * ignored.
         */
        WeakReference<TEduBoardControllerImpl> mBoardRef;
        public MyMainHandler(Looper looper, TEduBoardControllerImpl board){
            super(looper);
            mBoardRef = new WeakReference<>(board);
        }

        @Override
        public void handleMessage(Message msg) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board == null) {
                return;
            }
            TIWLogger.DLOG(TAG,"MyMainHandler msgid:" + msg.what + " threadid: " +Thread.currentThread().getId());
            switch (msg.what) {
                // Sends the encoded data to the internal method matching the action. An unknown
                // action is ignored.
                case MSG_ID_BASE64_RESULT://Base64转换结果
                    Base64Result result = (Base64Result)msg.obj;
                    if (result.action == Base64WorkRunnable.ACTION_APPLY_TRANSCODE) {
                        board.applyFileTranscode_Internal(result.filepath, result.baseresult, result.config);
                    } else if (result.action == Base64WorkRunnable.ACTION_SET_BACKGROUND_IMG) {
                        board.setBackgroundImage_Internal(result.filepath, result.baseresult, result.para);
                    } else {
                        if (result.action == Base64WorkRunnable.ACTION_ADD_IMG_ELEMENT) {
                            board.addImageElement_Internal(result.filepath, result.baseresult);
                        }
                    }
                    break;
                // Reached only when no load-finished or error callback removed the timeout first.
                case MSG_H5_LOAD_TIME_OUT:
                    board.notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_LOAD, "load js error");
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 子线程Runnable
     */
    static class Base64WorkRunnable implements Runnable {
        /**
         * Action codes that decide which internal method gets the encoded data in MyMainHandler.
         */
        static final int ACTION_SET_BACKGROUND_IMG = 1;
        static final int ACTION_APPLY_TRANSCODE = 2;
        static final int ACTION_ADD_IMG_ELEMENT = 3;
        WeakReference<TEduBoardControllerImpl> mBoardRef;
        final String mFilePath;
        final int mPara;
        final int mAction;
        final String mConfig;
        Base64WorkRunnable(TEduBoardControllerImpl board, String path,int para, int action, String config) {
            mBoardRef = new WeakReference<>(board);
            mFilePath = path;
            mPara = para;
            mAction = action;
            mConfig = config;
        }
        @Override
        public void run() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null)
            {
                // Runs on mWorkThread, so reading a large file does not block the UI.
                String base64 = TEduBoardControllerImpl.fileToBase64(mFilePath,board.mContext);
                // A null or empty encoding counts as a read failure. It is reported as an image
                // read error with the current board id and an empty URL.
                if (TextUtils.isEmpty(base64)) {
                    board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                        @Override
                        public void onRun(TEduBoardControllerImpl board) {
                            // getCurrentBoard runs on the main thread here and blocks it for up to
                            // DEFAULT_WAIT_MILLI while the page answers.
                            board.notifyCallback_onTEBImageStatusChanged(board.getCurrentBoard(), "", TEduBoardController.TEduBoardImageStatus.TEDU_BOARD_IMAGE_STATUS_READ_ERROR);
                        }
                    });
                    return;
                }
                TIWLogger.DLOG(TAG,"Base64WorkRunnable threadid: " +Thread.currentThread().getId());
                // obtainMessage binds the message to mMainHandler, so sendToTarget delivers the
                // result on the main thread.
                Message msg = board.mMainHandler.obtainMessage(MSG_ID_BASE64_RESULT,
                        new Base64Result(mFilePath,base64,mPara, mAction, mConfig));
                msg.sendToTarget();
            }
        }
    }
}
