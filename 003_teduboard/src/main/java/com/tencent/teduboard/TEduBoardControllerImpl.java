/*
 * Drives a whiteboard that runs as a web page inside a WebView: each Java call becomes a script
 * string, and page events come back to registered listeners. Commands that need no answer go
 * through evaluateJs. Getters run a script through loadJs that answers via the "myandroid" bridge
 * object; JSCallback stores the answer in mJsResult and wakes the caller blocked in waitResult on
 * mSemaphore. Local and asset images are read and Base64-encoded on a worker HandlerThread, then
 * handed to MyMainHandler on the main looper, which builds data URIs for the page. Page events
 * reach JSCallback, are reposted to the main handler (snapshots to the worker) and are fanned out
 * to weakly held TEduBoardCallback listeners. The expected order is construct, init (which loads
 * the page and sends initBoard once loading finishes), use, then uninit.
 */
package com.tencent.teduboard;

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

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.teduboard.b.b;
import com.tencent.teduboard.c.a;
import com.tencent.tiw.logger.TIWLoggerConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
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
 * Implements b.c, whose three methods onReceiveMessage, onSendMessageFailed and onSendMessageSucc
 * are the entry points used by mIM. One instance owns one WebView, one worker HandlerThread and
 * one main-looper handler, and all of them are shared by every method below.
 */
public class TEduBoardControllerImpl implements b.c {

    /**
     * Prefix that marks an asset path. fileToBase64 strips it and opens the rest from the app's
     * assets. Every local-path check accepts it directly, because no java.io.File exists for such
     * a path.
     */
    final static String ASSETS_PATH_HEAD = "file:///android_asset/";
    final static String TAG = "TEduBoard";

    /**
     * Maps the status words in transcode progress JSON to the SDK's integer codes. The map is
     * static but refilled by each constructor, which leaves it unchanged because the same keys
     * always get the same values.
     */
    final static Map<String, Integer> transcodeStatusCodes = new HashMap<String, Integer>();
    /**
     * Prefix put before a method name so the command runs on the page's board object; for example,
     * BOARD_OBJ + "undo()" becomes this.board.undo().
     */
    final static String BOARD_OBJ = "this.board.";
    /**
     * Bridge answers arrive as text, so boolean getters compare against these literals instead of
     * parsing a boolean.
     */
    final static String JS_TRUE = "true";
    final static String JS_FALSE = "false";
    /**
     * Version of the web page that initWebView loads. It is part of mBoardUrl and is also written
     * into the log config by initLogConfig, so changing it changes which page is loaded.
     */
    public static final String WEB_VERSION = "2.6.2";


    /**
     * Stands in, through java.lang.reflect.Proxy, for the QbSdk$PreInitCallback interface that
     * initX5WebCore looks up by name at run time.
     */
    public class X5CallBackHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            // Only onCoreInitFinished has an effect; every other method of the proxied interface
            // also arrives here and is ignored.
            if (method.getName().equals("onCoreInitFinished")) {
                a.b(TAG, "initX5Qbsdk", "initSuccess");
            }
            // null is returned for every proxied call, which matches callback methods declared
            // void.
            return null;
        }
    }

    //白板通信RoomId
    long mRoomId;

    //白板sdk初始化集
    TEduBoardController.TEduBoardInitParam mInitPara;
    //白板用户信息
    TEduBoardController.TEduBoardAuthParam mAuthParam;
    /**
     * Always the application context (see the constructor), so keeping it in a field does not keep
     * an Activity reachable.
     */
    Context mContext;

    /**
     * Worker-thread job that reads a local or asset file into Base64 and hands the result to the
     * main handler. It holds the controller only through a WeakReference, so a queued job never
     * keeps a released controller reachable.
     */
    static class Base64WorkRunnable implements Runnable {
        /**
         * Action codes chosen by the caller. They travel in mFileType into Base64Result.action and
         * select which *_Internal method MyMainHandler calls.
         */
        final static int ACTION_SET_BACKGROUND_IMG = 1;
        final static int ACTION_APPLY_TRANSCODE = 2;
        final static int ACTION_ADD_IMG_ELEMENT = 3;
        final static int ACTION_ADD_ELEMENT = 4;

        final String mFilePath;
        /**
         * Fit mode for ACTION_SET_BACKGROUND_IMG; every other caller passes 0.
         */
        final int mPara;
        /**
         * Carries whatever the next step needs: the transcode config JSON for
         * ACTION_APPLY_TRANSCODE, the element id for ACTION_ADD_ELEMENT, and null for the other
         * actions.
         */
        final String mFileId;
        /**
         * Despite its name, this field holds one of the ACTION_ codes above, not a file type.
         */
        final int mFileType;


        WeakReference<TEduBoardControllerImpl> mBoardRef;


        /**
         * The argument order differs from Base64Result: here the action comes fourth as fileType
         * and the extra string comes last.
         */
        Base64WorkRunnable(TEduBoardControllerImpl board, String filePath, int para, int fileType, String fileid) {
            mBoardRef = new WeakReference<TEduBoardControllerImpl>(board);
            mFilePath = filePath;
            mPara = para;
            mFileType = fileType;
            mFileId = fileid;
        }


        @Override
        public void run() {
            // Checked before reading, so no file work is done for a controller that has already
            // been collected.
            TEduBoardControllerImpl board = mBoardRef.get();
            if (null == board)
                return;
            // fileToBase64 returns null on any open or read failure, so an empty result is the
            // only error signal for the branch below.
            String baseresult = fileToBase64(mFilePath, board.mContext);

            // Read again after encoding, because the controller may have been collected while a
            // large file was being read.
            TEduBoardControllerImpl board2 = mBoardRef.get();
            if (null == board2)
                return;

            // On failure, the main thread reports TEDU_BOARD_IMAGE_STATUS_READ_ERROR with an empty
            // source for the current board. getCurrentBoard itself waits up to DEFAULT_WAIT_MILLI
            // for a page round trip on that thread.
            if (TextUtils.isEmpty(baseresult)) {
                board2.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBImageStatusChanged(board.getCurrentBoard(), "", TEduBoardController.TEduBoardImageStatus.TEDU_BOARD_IMAGE_STATUS_READ_ERROR);
                    }
                });
            } else {
                // On success, the action code moves into Base64Result.action and
                // MSG_ID_BASE64_RESULT reaches MyMainHandler on the main looper, where the script
                // is built and sent.
                Base64Result result = new Base64Result(mFilePath, baseresult, mPara, mFileType, mFileId);
                board2.mMainHandler.obtainMessage(MSG_ID_BASE64_RESULT, result).sendToTarget();
            }
        }
    }

    //webview 网页渲染组件
    WebView mWebView;
    //主线程handler
    Handler mMainHandler;
    //工作线程handler
    Handler mWorkHandler;
    //工作线程对象
    HandlerThread mWorkThread;
    /**
     * Set by notifyCallback_onTEBHistroyDataSyncCompleted and cleared at the start of init;
     * syncAndReload refuses to run while it is false. It is atomic because it is written on the
     * main handler but read on whatever thread calls syncAndReload.
     */
    private AtomicBoolean synced = new AtomicBoolean(false);
    //snapshot() 请求的输出路径
    private final List<String> mSnapshotPaths = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Static, with a weak reference, so pending messages such as the delayed load timeout do not
     * keep the controller alive. Messages that arrive after the controller is collected are
     * dropped.
     */
    static class MyMainHandler extends Handler {

        WeakReference<TEduBoardControllerImpl> mBoardRef;

        public MyMainHandler(Looper looper, TEduBoardControllerImpl board) {
            super(looper);
            mBoardRef = new WeakReference<TEduBoardControllerImpl>(board);
        }

        @Override
        public void handleMessage(Message msg) {

            TEduBoardControllerImpl board = mBoardRef.get();
            if (null == board)
                return;
            // MSG_ID_BASE64_RESULT dispatches on the action code set by whoever created the
            // Base64WorkRunnable; an unknown action falls through and does nothing.
            switch (msg.what) {
                case MSG_ID_BASE64_RESULT:
                    Base64Result result = (Base64Result) msg.obj;
                    // For a transcode, the fid slot holds the transcode config JSON, not a file
                    // id.
                    if (result.action == Base64WorkRunnable.ACTION_APPLY_TRANSCODE) {
                        board.applyFileTranscode_Internal(result.filepath, result.baseresult, result.fid);
                    } else if (result.action == Base64WorkRunnable.ACTION_SET_BACKGROUND_IMG) {
                        board.setBackgroundImage_Internal(result.filepath, result.baseresult, result.para);
                    } else if (result.action == Base64WorkRunnable.ACTION_ADD_IMG_ELEMENT) {
                        board.addImageElement_Internal(result.filepath, result.baseresult);
                    }else if (result.action == Base64WorkRunnable.ACTION_ADD_ELEMENT) {
                        // For ACTION_ADD_ELEMENT, the fid slot holds the element id that
                        // addElement already returned, so the page creates the element under that
                        // same id.
                        board.addNewImageElement_Internal(result.filepath,result.baseresult,result.fid);
                    }
                    break;
                // Sent with a delay by initWebView. Reaching this case means that no
                // onPageFinished, load error or runtime error removed the message within
                // H5_LOAD_TIMEOUT.
                case MSG_H5_LOAD_TIME_OUT:
                    board.notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_LOAD, "time out load js error");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * what values of Message.what MyMainHandler recognises; any other value is ignored.
     */
    final static int MSG_ID_BASE64_RESULT = 0;
    final static int MSG_H5_LOAD_TIME_OUT = 1;
    /**
     * Upper bounds for waitResult: most getters wait 1000 ms, and getFileInfoList waits 1500 ms.
     */
    final static int DEFAULT_WAIT_MILLI = 1000;
    final static int DEFAULT_WAIT_LONG = 1500;
    /**
     * 15 000 ms between loadUrl in initWebView and the load-timeout error, unless a finish or
     * error callback cancels it first.
     */
    final static int H5_LOAD_TIMEOUT = 15 * 1000;

    /**
     * Carrier from the worker thread to the main handler. baseresult is bare NO_WRAP Base64 text
     * with no data: prefix; each *_Internal method adds the prefix and the MIME type.
     */
    static class Base64Result {
        public String filepath;
        public String baseresult;
        public int para;
        public int action;
        public String fid;

        Base64Result(String path, String base64result, int para, int action, String fileid) {
            filepath = path;
            baseresult = base64result;
            this.para = para;
            this.action = action;
            fid = fileid;
        }
    }

    //信号量
    Object mSemaphore;

    //jsapi调用获取的返回值
    volatile Object mJsResult;

    //日志初始化
    private void initLogConfig(TEduBoardController.TEduBoardAuthParam auth, int roomId) {
        // Every config field is filled before the config is handed on at the end of this block:
        // sdkAppId and userId come from auth, roomId from the init argument, and fileDir from
        // b.a.a.
        TIWLoggerConfig config = new TIWLoggerConfig();
        config.nativeSdkVersion = TEduBoardControllerImpl.getVersion();
        config.webSdkVersion = WEB_VERSION;
        config.business = "tiw_board_sdk";
        config.enterId = 0;
        config.sdkAppId = auth.sdkAppId;
        config.roomId = roomId;
        config.userId = auth.userId;
        config.fileDir = com.tencent.teduboard.b.a.a(mContext);
        com.tencent.teduboard.c.a.a(mContext.getApplicationContext(), config);


        // The banner is a format string filled below. Its fields fill the placeholders in order:
        // brand and model joined without a space, OS release, API level, native and web versions,
        // then app, room and user ids.
        String versionInfo = " \n"
                + "===============================================================================\n";
        String versionInfoFormat = versionInfo
                + "============== DeviceType: %s\n"
                + "============== SystemVersion: %s\n"
                + "============== AndroidSdkVersion: %s\n"
                + "============== NativeSdkVerion: %s\n"
                + "============== WebSdkVersion: %s\n"
                + "============== SdkAppId: %d\n"
                + "============== RoomId: %d\n"
                + "============== UserId: %s\n"
                + "============== SDK文档: https://cloud.tencent.com/document/product/1137/37901\n"
                + "===============================================================================";
        String data = String.format(versionInfoFormat,
                Build.BRAND + Build.MODEL,
                android.os.Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT,
                getVersion(),
                WEB_VERSION,
                auth.sdkAppId,
                roomId,
                auth.userId);
        com.tencent.teduboard.c.a.b(TAG, "init", data);
    }


    /**
     * 重要参数预处理。
     * 用于处理引号跳号和斜杠跳转的预处理
     *
     * @param src
     * @return
     */
    private String stringEscape(String src) {
        // Escapes text for a JavaScript string literal in either quote style. Backslashes must go
        // first: a'b\c becomes a\'b\\c. Escaping quotes first would turn the added backslash into
        // \\ and leave the quote open. Line breaks are not touched, so onReceiveMessage strips
        // them before calling addSyncData.
        String dst;
        dst = src.replace("\\", "\\\\");
        dst = dst.replace("\"", "\\\"");
        dst = dst.replace("'", "\\'");

        return dst;
    }

    /**
     * The constructor first passes the application context to c.a.a, then builds the threads and
     * handlers. initX5WebCore runs last because its fallback path posts to mWorkHandler, which
     * must already exist.
     */
    TEduBoardControllerImpl(Context context) {
        com.tencent.teduboard.c.a.a(context.getApplicationContext());

        //课件转码状态码
        transcodeStatusCodes.put("ERROR", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_ERROR);
        transcodeStatusCodes.put("UPLOADING", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_UPLOADING);
        transcodeStatusCodes.put("CREATED", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_CREATED);
        transcodeStatusCodes.put("QUEUED", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_QUEUE);
        transcodeStatusCodes.put("PROCESSING", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_PROCESSING);
        transcodeStatusCodes.put("FINISHED", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_FINISHED);


        // mRoomId stays 0 until init succeeds; onReceiveMessage compares group ids against it as
        // text.
        mRoomId = 0;
        mWebView = null;
        mContext = context.getApplicationContext();

        mSemaphore = new Object();

        // The worker thread serves file encoding for images and transcodes, snapshot decoding and
        // writing, and the X5CoreSdk fallback in initX5WebCore.
        mWorkThread = new HandlerThread("MyWorkHandlerThread");
        mWorkThread.start();

        mWorkHandler = new Handler(mWorkThread.getLooper());
        // Bound explicitly to the main looper, so posting delivers to the main thread even when
        // the constructor runs on another thread.
        mMainHandler = new MyMainHandler(Looper.getMainLooper(), this);

        // Default init parameters, replaced only when init receives a non-null initParam.
        mInitPara = new TEduBoardController.TEduBoardInitParam();

        // Runs during construction, so web-core setup starts before init is ever called.
        initX5WebCore(mContext);
    }

    /**
     * 获取版本信息
     *
     * @return String 版本
     */
    public static String getVersion() {
        // Native SDK version. It goes into the log config and into initBoard's nativeVersion
        // field, and it is independent of WEB_VERSION.
        return "2.6.1.104";
    }

    /**
     * 本地图片文件转base64传输到JS进行展示。
     *
     * @param path 本地图片路径
     */
    private void setBackgroundImage_Internal(String path, String base64, int fittype) {
        // Runs on the main thread from MyMainHandler. The path is checked again because the file
        // may have gone between posting and encoding; if the check fails, nothing is sent and no
        // callback fires.
        File filepath = new File(path);
        if (path.startsWith(ASSETS_PATH_HEAD) || (filepath.exists() && filepath.isFile())) {
            // The MIME type comes from the extension alone, lowercased so PHOTO.PNG maps like
            // photo.png to image/png. An unknown extension leaves an empty or null type in the
            // data URI.
            String mimetype = "";
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (!TextUtils.isEmpty(extension)) {
                mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }

            String name = filepath.getName();

            // Builds setBackgroundImage(dataUri, name, fit, path) for the page. name and path are
            // escaped for the single-quoted literals; the Base64 text needs no escaping because
            // its alphabet has no quotes or backslashes.
            String js = "setBackgroundImage('data:" + mimetype + ";base64," + base64 + "','" + stringEscape(name) + "'," + fittype + ",'" + stringEscape(path) + "')";

            // The empty ValueCallback discards the script's return value; completion is reported
            // later through on_setbackgroundimage.
            evaluateJs(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });

            com.tencent.teduboard.c.a.b(TAG, "setBackgroundImage_Internal", String.format("setBackgroundImage_Internal( %s ,base64, %d )", path, fittype), 0, "");
        }
    }

    /**
     * Same file check and MIME lookup as setBackgroundImage_Internal. The script here is an
     * addImageElement call with an object literal, and the original path rides in userData so
     * on_addimageelement can report it back.
     */
    private void addImageElement_Internal(String path, String base64) {
        File filepath = new File(path);
        if (path.startsWith(ASSETS_PATH_HEAD) || (filepath.exists() && filepath.isFile())) {
            String mimetype = "";
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (!TextUtils.isEmpty(extension)) {
                mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
            String name = filepath.getName();

            // For /sdcard/a.jpg this produces
            // this.board.addImageElement({data:'data:image/jpeg;base64,...',name:'a.jpg',userData:'/sdcard/a.jpg'}).
            String script = String.format("this.board.addImageElement({data:'data:%s;base64,%s',name:'%s',userData:'%s'})", mimetype, base64, stringEscape(name), stringEscape(path));
            evaluateJs(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });

            com.tencent.teduboard.c.a.b(TAG, "addImageElement_Internal", String.format("addImageElement_Internal( %s)", path));
        }
    }

    /**
     * Variant used by addElement for image elements: the element id chosen before encoding is the
     * last script argument, so the page creates the element under the id the caller already holds.
     */
    private void addNewImageElement_Internal(String path, String base64,String fid) {
        File filepath = new File(path);
        if (path.startsWith(ASSETS_PATH_HEAD) || (filepath.exists() && filepath.isFile())) {
            String mimetype = "";
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (!TextUtils.isEmpty(extension)) {
                mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
            String name = filepath.getName();

            // The element type is fixed at 1, the only type addElement routes here; fid is the id
            // from generateElementId.
            String script = String.format("this.board.addElement(%d,{data:'data:%s;base64,%s',name:'%s',userData:'%s'},'%s')",
                    1 ,mimetype, base64, stringEscape(name), stringEscape(path),fid);
            evaluateJs(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });

            com.tencent.teduboard.c.a.b(TAG, "addNewImageElement_Internal", String.format("addNewImageElement_Internal( %s,%s)",path,fid));
        }
    }


    /**
     * JS层调用接口会把字体颜色以字符串的方式返回。
     *
     * @param obj Web端字体颜色值
     * @return 字体颜色object
     * @see TEduBoardColor
     */
    private TEduBoardController.TEduBoardColor parseWebColor(Object obj) {
        // Returned on every failure path: opaque white (255, 255, 255, 255), so callers cannot
        // tell a failed read from a real white color.
        TEduBoardController.TEduBoardColor color = new TEduBoardController.TEduBoardColor(0xff, 0xff, 0xff, 0xff);

        // Only String answers are parsed; null means the getter timed out.
        if (null == obj || !(obj instanceof String)) {
            return color;
        }

        String colorstr = (String) obj;

        // Requires the rgba( form. Anything that does not start with rgba, or is no longer than
        // six characters (the length of rgba()), falls back to the default.
        if (TextUtils.isEmpty(colorstr) || !colorstr.startsWith("rgba") || colorstr.length() <= 6) {
            com.tencent.teduboard.c.a.a(TAG, "parseWebColor", "TEduBoardController: parseWebColor length error", 0, "");
            return color;
        }

        String values[];

        // substring(5, length-1) drops the leading rgba( and the closing parenthesis. For
        // rgba(255,0,0,0.5) this gives [255,0,0,0.5] and the color (255,0,0,127), since 0.5 × 255
        // = 127.5 truncates to 127.
        values = colorstr.substring(5, colorstr.length() - 1).split(",");
        if (values != null && values.length >= 4) {
            // All four values are parsed before set runs, so one bad number (for example a space
            // before an integer, which Integer.valueOf rejects) leaves the whole default in place
            // rather than a partial color.
            try {
                float alpha = Float.valueOf(values[3]);
                color.set(Integer.valueOf(values[0]), Integer.valueOf(values[1]), Integer.valueOf(values[2]), (int) (alpha * 255.0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            com.tencent.teduboard.c.a.a(TAG, "parseWebColor", "TEduBoardController: parseWebColor length error", 0, "");
        }

        return color;
    }

    private TEduBoardController.TEduBoardFileInfo getTEduBoardFileInfo(JSONObject object2) throws JSONException {
        // Every key is optional: missing strings stay empty and missing counts stay 0, so a sparse
        // object still yields a TEduBoardFileInfo. A type mismatch, such as a non-numeric
        // pageCount, throws JSONException to the caller.
        String fid = "";
        String title = "";
        String downloadURL = "";
        int pageCount = 0;
        int currentPageIndex = 0;


        if (object2.has("fid"))
            fid = object2.getString("fid");

        if (object2.has("title"))
            title = object2.getString("title");

        if (object2.has("downloadURL"))
            downloadURL = object2.getString("downloadURL");

        if (object2.has("pageCount"))
            pageCount = object2.getInt("pageCount");

        if (object2.has("currentPageIndex"))
            currentPageIndex = object2.getInt("currentPageIndex");

        //boardinfo
        List<TEduBoardController.TEduBoardInfo> boardInfoList = new ArrayList<TEduBoardController.TEduBoardInfo>();
        // Each board entry gets the same defaults, and its backgroundColor string goes through
        // parseWebColor, so a missing color becomes opaque white.
        JSONArray boardInfoListArray = null;
        if (object2.has("boardInfoList")) {
            boardInfoListArray = object2.getJSONArray("boardInfoList");
        }

        if (boardInfoListArray != null) {
            for (int j = 0; j < boardInfoListArray.length(); j++) {
                JSONObject boardinfo_object = boardInfoListArray.getJSONObject(j);

                String boardId = "";
                String backgroundUrl = "";
                String backgroundColor = "";

                if (boardinfo_object.has("boardId"))
                    boardId = boardinfo_object.getString("boardId");
                if (boardinfo_object.has("backgroundUrl"))
                    backgroundUrl = boardinfo_object.getString("backgroundUrl");
                if (boardinfo_object.has("backgroundColor"))
                    backgroundColor = boardinfo_object.getString("backgroundColor");

                //转化颜色值
                TEduBoardController.TEduBoardColor color = parseWebColor(backgroundColor);

                //填充到BoardInfo中
                TEduBoardController.TEduBoardInfo info = new TEduBoardController.TEduBoardInfo(boardId, backgroundUrl, color);
                boardInfoList.add(info);
            }
        }

        //填充到FileInfo中
        return new TEduBoardController.TEduBoardFileInfo(fid, title, downloadURL, pageCount, currentPageIndex, boardInfoList);
    }

    private TEduBoardController.TEduBoardElementInfo getTEduBoardElementInfo(JSONObject object2) throws JSONException {
        // Unlike the other keys, url is required: getString throws JSONException when it is
        // missing, and getBoardElementList then drops the rest of that array. optInt gives 0 for a
        // missing type, and optString gives "" for missing ids.
        String boardId = object2.optString("boardId");
        String elementId = object2.optString("elementId");
        String src = object2.getString("url");
        int type = object2.optInt("type");
        return new TEduBoardController.TEduBoardElementInfo(boardId, elementId, type, src);
    }

    private void applyFileTranscode_Internal(String path, String base64, String userdata) {
        // userdata here is the transcode config JSON built by applyFileTranscode. It is appended
        // unquoted as the second argument, as in
        // this.board.applyFileTranscode({file},{"minResolution":...}).
        File filefilepath = new File(path);
        if (path.startsWith(ASSETS_PATH_HEAD) || (filefilepath.exists() && filefilepath.isFile())) {
            String name = filefilepath.getName();
            String mimetype = "";
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            if (!TextUtils.isEmpty(extension)) {
                mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }

            // JSONObject escapes name and path itself, so no stringEscape is needed here. If
            // building fails, file stays empty and nothing is sent.
            String file = "";
            JSONObject obj = new JSONObject();
            try {
                obj.put("data", "data:" + mimetype + ";base64," + base64);
                obj.put("name", name);
                obj.put("userData", path);
                file = obj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(file)) {
                String js = BOARD_OBJ + "applyFileTranscode(" + file + "," + userdata + ")";
                evaluateJs(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        }
    }

    /**
     * 加载js
     *
     * @param cmd
     */
    private void loadJs(String cmd) {
        // Used by the synchronous getters. loadUrl gives no return value, so the script must
        // itself call a myandroid method to answer. With no WebView this returns at once, and the
        // caller's wait then ends in its default value.
        if (mWebView == null) {
            Log.i(TAG, "loadJs error: " + cmd);
            return;
        }

        String jscmd = "javascript:" + cmd;
        com.tencent.teduboard.c.a.b(TAG, "loadJs", jscmd);
        mJsResult = null; // a late answer to an earlier query is not this query's result
        mWebView.loadUrl(jscmd);
    }

    /**
     * 执行js，4.4及以上使用evaluateJavascript
     */
    private void evaluateJs(final String cmd, ValueCallback valueCallback) {
        // Path for commands that need no answer. With no WebView (before init or after uninit),
        // the command is dropped.
        if (mWebView == null) {
            Log.i(TAG, "loadJs error: " + cmd);
            return;
        }

        final String jscmd = "javascript:" + cmd;
        // The init script carries the user's signature, which stays out of the log.
        com.tencent.teduboard.c.a.b(TAG, "evaluateJs", cmd.startsWith("initBoard(") ? "javascript:initBoard(...)" : jscmd);

        // evaluateJavascript exists from API 19 and can pass the script's value to valueCallback.
        // Older systems fall back to loadUrl, where valueCallback is never called.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
            mWebView.evaluateJavascript(jscmd, valueCallback);
        else
            mWebView.loadUrl(jscmd);
    }

    /**
     * Wait with the default limit of DEFAULT_WAIT_MILLI (1000 ms).
     */
    private void waitResult() {
        waitResult(DEFAULT_WAIT_MILLI);
    }

    /**
     * Blocks the calling thread on mSemaphore until notifyResult wakes it or milli ms pass. It
     * does not inspect mJsResult; the caller reads whatever getResult holds afterwards, which is
     * null after a timeout.
     */
    private void waitResult(int milli) {
        long starttime = System.currentTimeMillis();
        synchronized (mSemaphore) {
            try {
                mSemaphore.wait(milli);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Elapsed time above milli is treated as a timeout and logged; the getter then gets null
        // unless the answer landed in mJsResult in the meantime.
        if (System.currentTimeMillis() - starttime > milli)
            android.util.Log.e(TAG, " wait too long");
    }

    private void notifyResult(Object res) {
        // The value is stored before the lock is taken. mJsResult is volatile, so the thread woken
        // from wait reads the new value.
        mJsResult = res;

        // notify wakes a single waiter, matching the single result slot. If no thread is waiting,
        // the wake-up has no effect, but the value stays in mJsResult until the next loadJs or
        // getResult clears it.
        synchronized (mSemaphore) {
            try {
                mSemaphore.notify();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private Object getResult() {
        // Read and clear, so a later getter that times out returns null instead of this older
        // answer.
        Object res = mJsResult;
        mJsResult = null;
        return res;
    }

    private void notifyCallback_onTEBError(final int code, final String desc) {
        // Every notifier copies callbacks before iterating, so a listener that adds or removes
        // callbacks during dispatch cannot break the loop. Cleared weak references are skipped but
        // stay in the list.
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            com.tencent.teduboard.c.a.a(TAG, "onTEBError", String.format("onTEBError( %d , %s)", code, desc), code, desc);
            if (null != callback) {
                callback.onTEBError(code, desc);
            }
        }
    }

    private void notifyCallback_onTEBWarning(final int code, final String desc) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBWarning(code, desc);
            }
        }
    }

    /**
     * Reached through on_init, which posts to the main handler, so listeners receive onTEBInit on
     * the main looper.
     */
    private void notifyCallback_onTEBInit() {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            com.tencent.teduboard.c.a.b(TAG, "notifyCallback_onTEBInit ", "");
            if (null != callback) {
                callback.onTEBInit();
            }
        }
    }

    private void notifyCallback_onTEBHistroyDataSyncCompleted() {
        // Set before listeners run, so a listener can call syncAndReload from
        // onTEBHistroyDataSyncCompleted and pass its check.
        synced.set(true);

        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBHistroyDataSyncCompleted();
            }
        }
    }

    /**
     * Reached only when timSync is off or mIM is absent (see onJSEvent_real_time_data); listeners
     * receive the raw data string produced by the page.
     */
    private void notifyCallback_onTEBSyncData(final String json) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBSyncData(json);
            }
        }
    }

    private void notifyCallback_onTEBUndoStatusChanged(final boolean can) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBUndoStatusChanged(can);
            }
        }
    }

    private void notifyCallback_onTEBRedoStatusChanged(final boolean can) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBRedoStatusChanged(can);
            }
        }
    }

    private void notifyCallback_onTEBImageStatusChanged(final String boardid, final String imgsrc, final int status) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBImageStatusChanged(boardid, imgsrc, status);
            }
        }
    }

    /**
     * When the page reports an empty userdata, the listener gets the path argument instead. For
     * example, (url, "") delivers url.
     */
    private void notifyCallback_onTEBSetBackgroundImage(final String path, final String userdata) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        String data = userdata;
        if (userdata.length() == 0)
            data = path;

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBSetBackgroundImage(data);
            }
        }
    }

    /**
     * Same empty-userdata fallback as the background-image notifier: path is delivered when
     * userdata is empty.
     */
    private void notifyCallback_onTEBAddImageElement(final String path, final String userdata) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        String data = userdata;
        if (userdata.length() == 0)
            data = path;

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBAddImageElement(data);
            }
        }
    }

    private void notifyCallback_onTEBAddElement(final String id, final String userdata) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBAddElement(id,userdata);
            }
        }
    }

    /**
     * The list comes from Arrays.asList over the bridge array, so it is fixed-size; listeners
     * cannot add or remove entries.
     */
    private void notifyCallback_onTEBDeleteElement(final List<String> ids) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBDeleteElement(ids);
            }
        }
    }

    private void notifyCallback_onTEBSelectedElement(final String id, final String type) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBSelectElement(id, type);
            }
        }
    }


    private void notifyCallback_onTEBMathGraphEvent(final int code, final String boardid, final String elemId, final String msg) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBMathGraphEvent(code, boardid, elemId, msg);
            }
        }
    }

    private void notifyCallback_onTEBZoomDragStatus(final String fid, final int status, final int ratio, final int totalRatio) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBZoomDragStatus(fid, status, ratio, totalRatio);
            }
        }
    }

    private void notifyCallback_onTEBBackgroundH5StatusChanged(final String fid, final String src, final int status) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBBackgroundH5StatusChanged(fid, src, status);
            }
        }
    }

    private void notifyCallback_onTEBTextElementWarning(final String code, final String message) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBTextElementWarning(code, message);
            }
        }
    }

    private void notifyCallback_onTEBImageElementStatusChanged(final int status, final String fid, final String src, final String url) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBImageElementStatusChanged(status, fid, src, url);
            }
        }
    }


    /**
     * boardids is likewise a fixed-size Arrays.asList view of the array the page passed.
     */
    private void notifyCallback_onTEBAddBoard(final List<String> boardids, final String file) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBAddBoard(boardids, file);
            }
        }
    }


    private void notifyCallback_onTEBDeleteBoard(final List<String> boardids, final String file) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBDeleteBoard(boardids, file);
            }
        }
    }

    private void notifyCallback_onTEBGotoBoard(final String boardid, final String file) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBGotoBoard(boardid, file);
            }
        }
    }

    private void notifyCallback_onTEBRectSelected() {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBRectSelected();
            }
        }
    }

    private void notifyCallback_onTEBAddTranscodeFile(final String currentFile) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBAddTranscodeFile(currentFile);
            }
        }
    }

    private void notifyCallback_onTEBDeleteFile(final String file) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBDeleteFile(file);
            }
        }
    }

    private void notifyCallback_onTEBSwitchFile(final String file) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBSwitchFile(file);
            }
        }
    }

    private void notifyCallback_onTEBFileUploadProgress(final String filepath, final int uploadBytes, final int totalBytes, final int speed, final float progress) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBFileUploadProgress(filepath, uploadBytes, totalBytes, speed, progress);
            }
        }
    }

    /**
     * The fid parameter receives the userData string from on_file_upload_status, not the bridge's
     * fid2.
     */
    private void notifyCallback_onTEBFileUploadStatus(final String fid, final int status, final int error, final String msg) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBFileUploadStatus(fid, status, error, msg);
            }
        }
    }

    /**
     * Parses the progress JSON. Missing keys keep the TEduBoardTranscodeFileResult defaults, and a
     * status word not in transcodeStatusCodes becomes 0. For example,
     * {"status":"FINISHED","progress":100} gives TEDU_BOARD_FILE_TRANSCODE_FINISHED and progress
     * 100.
     */
    private void notifyCallback_onTEBTransCodeProgress(final String msg) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        TEduBoardController.TEduBoardTranscodeFileResult res = new TEduBoardController.TEduBoardTranscodeFileResult();
        String errCode = "";
        String errMsg = "";
        String uesrData = "";
        // A parse failure part-way keeps the fields read so far and still notifies listeners, who
        // may then see a partly filled result with an empty code and message.
        try {
            JSONObject transObj = new JSONObject(msg);
            if (transObj.has("code"))
                errCode = transObj.getString("code");
            if (transObj.has("message"))
                errMsg = transObj.getString("message");
            if (transObj.has("status")) {
                String status2 = transObj.getString("status");
                int status = 0;
                if (transcodeStatusCodes.containsKey(status2))
                    status = transcodeStatusCodes.get(status2);
                res.status = status;
            }
            if (transObj.has("taskId"))
                res.taskid = transObj.getString("taskId");
            if (transObj.has("pages"))
                res.pages = transObj.getInt("pages");
            if (transObj.has("progress"))
                res.progress = transObj.getInt("progress");
            if (transObj.has("resolution"))
                res.resolution = transObj.getString("resolution");
            if (transObj.has("resultUrl"))
                res.url = transObj.getString("resultUrl");
            if (transObj.has("thumbnailResolution"))
                res.thumbnailResolution = transObj.getString("thumbnailResolution");
            if (transObj.has("thumbnailUrl"))
                res.thumbnailUrl = transObj.getString("thumbnailUrl");
            if (transObj.has("title"))
                res.title = transObj.getString("title");
            if (transObj.has("userData"))
                uesrData = transObj.getString("userData");
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBFileTranscodeProgress(uesrData, errCode, errMsg, res);
            }
        }
    }

    private void notifyCallback_onTEBGotoStep(final int step, final int stepCount) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBGotoStep(step, stepCount);
            }
        }
    }

    private void notifyCallback_onTEBRefresh() {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBRefresh();
            }
        }
    }


    /**
     * Defaults when the JSON lacks them are an empty fileId and status 1; malformed JSON still
     * notifies listeners with these defaults.
     */
    private void notifyCallback_onTEBH5FileStatusChanged(final String msg) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        String fileid = "";
        int status = 1;
        try {
            JSONObject h5FileObj = new JSONObject(msg);
            if (h5FileObj.has("fileId"))
                fileid = h5FileObj.getString("fileId");
            if (h5FileObj.has("status"))
                status = h5FileObj.getInt("status");
        } catch (Exception e) {
            e.printStackTrace();
        }

        com.tencent.teduboard.c.a.a(TAG, "notifyCallback_onTEBH5FileStatusChanged", fileid + "|" + status);

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBH5FileStatusChanged(fileid, status);
            }
        }
    }

    /**
     * Missing or malformed fields give status 0 and zero progress and duration. Doubles from the
     * JSON are narrowed to float.
     */
    private void notifyCallback_onTEBVideoStatusChanged(final String msg) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        String fileid = "";
        int status = 0;
        float progress = 0;
        float duration = 0;
        try {
            JSONObject videoFileObj = new JSONObject(msg);
            if (videoFileObj.has("fileId"))
                fileid = videoFileObj.getString("fileId");
            if (videoFileObj.has("status"))
                status = videoFileObj.getInt("status");
            if (videoFileObj.has("progress"))
                progress = (float) videoFileObj.getDouble("progress");
            if (videoFileObj.has("duration"))
                duration = (float) videoFileObj.getDouble("duration");
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBVideoStatusChanged(fileid, status, progress, duration);
            }
        }
    }

    /**
     * Reads elementId, not fileId, into the first listener argument; otherwise it follows the
     * video handler's defaults.
     */
    private void notifyCallback_onTEBAudioStatusChanged(final String msg) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

        String fileid = "";
        int status = 0;
        float progress = 0;
        float duration = 0;
        try {
            JSONObject audioFileObj = new JSONObject(msg);
            if (audioFileObj.has("elementId"))
                fileid = audioFileObj.getString("elementId");
            if (audioFileObj.has("status"))
                status = audioFileObj.getInt("status");
            if (audioFileObj.has("progress"))
                progress = (float) audioFileObj.getDouble("progress");
            if (audioFileObj.has("duration"))
                duration = (float) audioFileObj.getDouble("duration");
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBAudioStatusChanged(fileid, status, progress, duration);
            }
        }
    }

    /**
     * The page's file id string is passed to listeners unchanged.
     */
    private void notifyCallback_onTEBAddImagesFile(final String msg) {
        com.tencent.teduboard.c.a.a(TAG, "notifyCallback_onTEBAddImagesFile", msg);

        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBAddImagesFile(msg);
            }
        }
    }

    /**
     * Runs on the worker thread, because on_board_snapshot posts there, since this decodes and
     * writes a file. Any failure becomes TEDU_BOARD_ERROR_WRITE_ERROR with the exception message:
     * a missing image (the replace below then throws NullPointerException), an unrequested path,
     * bad Base64, or an I/O error.
     */
    private void notifyCallback_onTEBSnapshot(final String result) {
        String imgbase = null;
        String userdata = null;
        int code = 0;
        String errdesc = null;
        try {
            JSONObject videoFileObj = new JSONObject(result);
            if (videoFileObj.has("image")) {
                imgbase = videoFileObj.getString("image");
            }
            if (videoFileObj.has("userData")) {
                userdata = videoFileObj.getString("userData");
            }

            // Only the PNG data-URI prefix is stripped. Any other prefix stays in place and then
            // fails to decode.
            String imgbase64 = imgbase.replace("data:image/png;base64,", "");
            // remove checks and consumes the registration in one step, so a file is written only
            // to a path that an earlier snapshot call registered, and only once per registration.
            // A second answer for the same path fails.
            if (userdata == null || !mSnapshotPaths.remove(userdata)) {
                throw new IOException("snapshot path not requested: " + userdata);
            }
            base64ToFile(imgbase64, userdata);
        } catch (Exception e) {
            code = TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_WRITE_ERROR;
            errdesc = e.getMessage();
        } finally {
            // finally guarantees exactly one onTEBSnapshot per answer: code 0 with a null message
            // on success, or the error code and message on failure.
            onTEBSnapshot(userdata, code, errdesc);
        }
    }

    /**
     * Posts to the main handler so listeners run on the main looper even though the caller is the
     * worker thread.
     */
    private void onTEBSnapshot(final String userdata, final int code, final String errdesc) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);
                for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
                    TEduBoardController.TEduBoardCallback callback = it.get();
                    if (null != callback) {
                        callback.onTEBSnapshot(userdata, code, errdesc);
                    }
                }
            }
        });
    }

    private void notifyCallback_onTEBH5PPTStatusChanged(final int nStatus, final String fid, final String errmsg) {
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);
        for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
            TEduBoardController.TEduBoardCallback callback = it.get();
            if (null != callback) {
                callback.onTEBH5PPTStatusChanged(nStatus, fid, errmsg);
            }
        }
    }

    /**
     * optString and optInt give empty strings and 0 for missing keys. Malformed JSON leaves
     * status, id and value null, and listeners are still notified through the finally block.
     */
    private void notifyCallback_onTEBTextElementStatusChanged(final String info) {
        String status = null, id = null, value = null;
        int top = 0;
        int left = 0;
        try {
            JSONObject result = new JSONObject(info);
            status = result.optString("status");
            id = result.optString("id");
            value = result.optString("value");
            left = result.optInt("left");
            top = result.optInt("top");
        } catch (Exception ex) {
            com.tencent.teduboard.c.a.a(TAG, "notifyCallback_onTEBTextElementStatusChanged", "Exception:" + ex.getMessage(), -1, "");
        } finally {
            onTEBTextElementStatusChanged(status, id, value, left, top);
        }
    }

    /**
     * Reposted to the main handler even though the caller already runs there, so listeners run in
     * a later message rather than inside the current one.
     */
    private void onTEBTextElementStatusChanged(final String status, final String id, final String value, final int left, final int top) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);
                for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
                    TEduBoardController.TEduBoardCallback callback = it.get();
                    if (null != callback) {
                        com.tencent.teduboard.c.a.b(TAG, "onTEBTextElementStatusChanged", "status: " + status + " id: " + id + " value: " + value + " left: " + left + " top: " + top);
                        callback.onTEBTextElementStatusChange(status, id, value, left, top);
                    }
                }
            }
        });
    }

    /**
     * 将白板图片文件(本地、asset)转成base64编码展示。
     *
     * @param path
     * @return
     */
    public static String fileToBase64(String path, Context context) {
        // Reads the whole file into memory, then encodes it. NO_WRAP keeps line breaks out of the
        // result; the text is pasted into single-quoted script literals, where a raw line break is
        // a syntax error.
        String base64 = null;
        InputStream in = null;

        try {
            // For an asset path, the part after ASSETS_PATH_HEAD (for example img/a.png) is opened
            // from the app's assets; any other path is opened as an absolute file.
            if (path.startsWith(ASSETS_PATH_HEAD)) {
                //assets图片路径
                String assetPath = path.substring(ASSETS_PATH_HEAD.length());
                in = context.getAssets().open(assetPath);
            } else {
                //绝对路径
                in = new FileInputStream(new File(path));
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KiB chunks. Peak memory is the whole file plus its Base64 form, which is
            // about 4/3 of the file size.
            byte[] bytes = new byte[8192];
            int length;
            while ((length = in.read(bytes)) != -1) {
                out.write(bytes, 0, length);
            }
            base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Returns null on any open or read failure; callers treat null and empty alike.
        return base64;
    }

    public static void base64ToFile(String base64, String path) throws Exception {
        // Decodes first, so malformed Base64 throws IllegalArgumentException before any file is
        // created or truncated. Then the target is overwritten in full.
        byte[] buffer = Base64.decode(base64, Base64.DEFAULT);
        FileOutputStream out = null;
        File file = new File(path);
        try {
            out = new FileOutputStream(file);
            out.write(buffer);
        } catch (FileNotFoundException e) {
            throw e;

        } catch (IOException e) {
            throw e;

        } finally {
            // A failure in close is rethrown too, so data that could not be flushed is reported as
            // an error.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    throw e;

                }
            }
        }

    }

    /**
     * Registers a QbSdk listener for web-core download and install progress; its three hooks take
     * no other action.
     */
    public void testTBS() {
        QbSdk.setTbsListener(new TbsListener() {

            @Override
            public void onDownloadFinish(int i) {
                // 内核下载结束
                com.tencent.teduboard.c.a.b(TAG, "InitX5", "onDownloadFinish...");
            }

            @Override
            public void onInstallFinish(int i) {
                // 内核安装结束
                com.tencent.teduboard.c.a.b(TAG, "InitX5", "onInstallFinish...");
            }

            @Override
            public void onDownloadProgress(int i) {
                // 内核下载中
                com.tencent.teduboard.c.a.b(TAG, "InitX5", "onDownloadProgress...");
            }
        });
    }

    //初始化后台内核
    void initX5WebCore(final Context context) {
        // Sets up the web core through reflection. A Proxy over X5CallBackHandler implements
        // QbSdk$PreInitCallback and is passed to initX5Environment. Any exception, including a
        // class or method that cannot be found, sets fail and records code -1 with its message.
        String codeStr = "";
        int code = 0;
        X5CallBackHandler handler = new X5CallBackHandler();

        boolean fail = false;
        try {
            com.tencent.teduboard.c.a.a("InitX5");
            Class clazz = Class.forName("com.tencent.smtt.sdk.QbSdk");
            Class clazz2 = Class.forName("com.tencent.smtt.sdk.QbSdk$PreInitCallback");

            Object proxy = Proxy.newProxyInstance(clazz.getClassLoader(),
                    new Class[]{clazz2}
                    , handler);

            // Both Method lookups happen before either call, so a missing forceSysWebView also
            // prevents the initX5Environment call.
            Method method = clazz.getMethod("forceSysWebView");
            Method initX5EnvironmentMethod = clazz.getMethod("initX5Environment", android.content.Context.class,
                    clazz2);

            //Android 9以上强制使用系统WebView
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                // Build.VERSION_CODES.P is API 28, so the system WebView is forced only from API
                // 29 upward.
                method.invoke(null);
            }
            initX5EnvironmentMethod.invoke(clazz.newInstance(), context, proxy);
        } catch (Exception e) {
            fail = true;
            code = -1;
            codeStr = e.getMessage();
        } finally {
            com.tencent.teduboard.c.a.a("InitX5", 2, TAG, "InitX5", "initX5Qbsdk", "", code, codeStr, null);
        }

        // The fallback applies only below API 29. X5CoreSdk.initSync is posted to the worker
        // thread, so the constructor does not wait for it.
        if (fail) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                com.tencent.teduboard.c.a.b(TAG, " forceSysWebView ", "");
            } else {

                //QbSdk初始化失败时，改用X5CoreSdk初始化内核
                mWorkHandler.post(new Runnable() {
                    // Instance fields of the runnable collect the outcome for its finally block.
                    int code = 0;
                    String codeStr = "";

                    @Override
                    public void run() {
                        try {
                            com.tencent.teduboard.c.a.a("InitX5");
                            Class clazz = Class.forName("com.tencent.smtt.sdk.X5CoreSdk");
                            Method initSync = clazz.getMethod("initSync",Context.class);
                            initSync.invoke(null,mContext.getApplicationContext());
                        } catch (Exception e){
                            code = -1;
                            codeStr = e.getMessage();
                        } finally {
                            com.tencent.teduboard.c.a.a("InitX5", 2,TAG,  "InitX5", "initX5CoreSdk", "", code, codeStr, null);
                        }
                    }
                });
            }
        }
    }


    /**
     * 析构函数
     */
    public void uninit() {
        // The order matters. The page's destroy() is sent while mWebView still exists, because
        // evaluateJs drops commands once it is null. Callbacks are then cleared so no later page
        // event reaches listeners. After that the view is blanked, detached, destroyed and
        // released, and mIM.a() is called last.
        com.tencent.teduboard.c.a.b(TAG, " uninit " + this, "");

        //销毁Board
        evaluateJs(BOARD_OBJ + "destroy()", null);

        //清空callback
        callbacks.clear();

        // A second uninit finds mWebView null and skips this whole block.
        if (mWebView != null) {

            //先加载空白html
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            // Detached from its parent before destroy, so no layout keeps holding the destroyed
            // view.
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }

        // mIM exists only if init ran with timSync. Nulling it makes onJSEvent_real_time_data fall
        // back to listeners.
        if (mIM != null) {
            mIM.a();
            mIM = null;
        }

        com.tencent.teduboard.c.a.a(TAG, "uinit", "", "注销");
    }

    /**
     * Listeners are held weakly, so the app must keep its own strong reference; once a listener is
     * collected, its notifications stop without any error.
     */
    protected List<WeakReference<TEduBoardController.TEduBoardCallback>> callbacks = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>();

    /**
     * 注册回调
     *
     * @param callback
     */
    public void addCallback(TEduBoardController.TEduBoardCallback callback) {
        // Duplicates are detected with equals over live entries only, so adding the same listener
        // twice leaves one entry.
        for (WeakReference<TEduBoardController.TEduBoardCallback> callbackRef : callbacks) {
            TEduBoardController.TEduBoardCallback existCallback = callbackRef.get();
            if (null != existCallback) {
                if (existCallback.equals(callback)) {
                    return;
                }
            }
        }

        WeakReference<TEduBoardController.TEduBoardCallback> weakref = new WeakReference<TEduBoardController.TEduBoardCallback>(callback);
        callbacks.add(weakref);
    }

    /**
     * 移除回调
     *
     * @param callback
     */
    public void removeCallback(TEduBoardController.TEduBoardCallback callback) {
        // Removes the first live entry equal to callback. Entries whose referent was collected are
        // not pruned here.
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference<TEduBoardController.TEduBoardCallback> callbackRef = iterator.next();
            TEduBoardController.TEduBoardCallback existCallback = callbackRef.get();
            if (null != existCallback) {
                if (existCallback.equals(callback)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * 初始化白板
     *
     * @param authParam 鉴权参数
     * @param roomId    课堂ID
     * @param initParam （可选）初始化参数
     */
    public void init(TEduBoardController.TEduBoardAuthParam authParam, int roomId, TEduBoardController.TEduBoardInitParam initParam) {
        // Cleared before validation, so a failed or repeated init never leaves syncAndReload
        // enabled from an earlier session.
        synced.set(false);
        // A null auth or a negative room id is rejected before any state changes or the page
        // loads.
        if (null == authParam || roomId < 0) {
            com.tencent.teduboard.c.a.a(TAG, "init", "TEduBoardController: Init error:" + authParam + "|" + roomId, 0, "");
            return;
        }

        initLogConfig(authParam, roomId);
        mAuthParam = authParam;
        // roomId is non-negative here, so the mask keeps the value unchanged; for example, 1001
        // stays 1001L. onReceiveMessage compares group ids against this value as text.
        mRoomId = roomId & 0xffffffffL;
        // A null initParam keeps the previous parameters, which on first use are the constructor's
        // defaults.
        if (null != initParam) {
            mInitPara = initParam;
        }

        // With timSync, outgoing board data goes to mIM instead of onTEBSyncData. A false return
        // from mIM.a is reported as TEDU_BOARD_ERROR_TIM_INVALID on the main handler, but the page
        // still loads.
        if (mInitPara.timSync) {
            com.tencent.teduboard.c.a.b(TAG, "init IMChannel", "");
            mIM = new b();
            if (!mIM.a(mContext, this)) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_TIM_INVALID, "TIM Failed");
                    }
                });
            }
        }

        // Creates or reuses the WebView and starts loading; initBoard is sent later, from
        // onPageFinished.
        initWebView();
    }

    /**
     * 获取白板渲染View
     *
     * @return 白板View
     */
    public View getBoardRenderView() {
        // Detaches the view from any old parent so the caller can add it elsewhere, since addView
        // rejects a child that already has a parent. Returns null before init.
        if (null != mWebView && null != mWebView.getParent()) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        return mWebView;
    }


    //im
    b mIM;

    //IM 相关CallBack
    @Override
    public void onReceiveMessage(String senderid, String groupid, String data) {
        // Accepts only messages whose group id is the room id as text; for example, room 1001
        // matches "1001". Line breaks are removed because addSyncData puts the data inside a
        // single-quoted literal and stringEscape leaves them alone. Data that is empty afterwards
        // is dropped.
        if (!TextUtils.isEmpty(groupid) && groupid.equals(String.valueOf(mRoomId))) {
            //忽略空串
            String cleandata = data.replaceAll("(\r\n|\r|\n|\n\r)", "");
            if (TextUtils.isEmpty(cleandata))
                return;

            addSyncData(cleandata);
        }
    }

    @Override
    public void onSendMessageFailed(String senderid, final int errcode, final String errmsg) {
        // Posted to the main handler, so listeners run on the main looper whatever thread calls
        // this.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyCallback_onTEBWarning(TEduBoardController.TEduBoardWarningCode.TEDU_BOARD_WARNING_TIM_SEND_MSG_FAILED, String.valueOf(errcode) + ":" + errmsg);
            }
        });
    }

    @Override
    public void onSendMessageSucc(final String data) {
        // The sent data goes back to the page through addAckData, on the main handler.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                addAckData(data);
            }
        });
    }

    //callback proxy
    void onJSEvent_real_time_data(String data) {

        // When timSync is on and mIM exists, the data goes to mIM.a with the room id as the group,
        // and listeners are not told. Otherwise onTEBSyncData hands it to listeners.
        if (mInitPara.timSync && mIM != null) {
            String groupid = String.valueOf(mRoomId);
            mIM.a(groupid, data);
            return;
        }

        notifyCallback_onTEBSyncData(data);
    }

    //异步执行runnable
    static abstract class MyJSRunnable implements Runnable {
        /**
         * Shares the bridge's weak reference and checks it again when run, so work posted just
         * before the controller is collected is skipped.
         */
        protected WeakReference<TEduBoardControllerImpl> mBoardRef;

        MyJSRunnable(WeakReference<TEduBoardControllerImpl> boardref) {
            mBoardRef = boardref;
        }

        @Override
        public void run() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board)
                onRun(board);
        }

        abstract void onRun(TEduBoardControllerImpl board);
    }

    //初始化webview
    void initWebView() {
        com.tencent.teduboard.c.a.b(TAG, "initWebView", "");

        // onPageFinished sends initBoard once per load, and every error callback cancels the load
        // timeout.
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                com.tencent.teduboard.c.a.b(TAG, "onPageStarted", "");
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                com.tencent.teduboard.c.a.b(TAG, "onPageFinished", webView + "|" + url + "|" + mLoadFinished);
                //取消Web加载超时定时器
                mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);

                // onPageFinished can fire more than once for a page, so mLoadFinished, reset
                // before each loadUrl, limits initBoard to the first call. The flag also opens
                // addSyncData from this point on.
                if (!mLoadFinished) {
                    mLoadFinished = true;

                    String param = getBoardInitParams();
                    // An empty parameter string means getBoardInitParams failed, and no initBoard
                    // is sent.
                    if (!TextUtils.isEmpty(param)) {
                        final String func = "initBoard(" + param + ")";
                        evaluateJs(func, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                com.tencent.teduboard.c.a.b(TAG, "onReceiveValue", value);
                            }
                        });

                        com.tencent.teduboard.c.a.a(TAG, "onBoardInit", "", "白板鉴权成功");
                    } else {
                        com.tencent.teduboard.c.a.a(TAG, "onBoardError", "", 0, "白板错误");
                    }
                }

                super.onPageFinished(webView, url);
            }

            // Older error callback. A load error reaches listeners only when failingUrl is the
            // board page itself; errors from other resources only cancel the timeout.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                com.tencent.teduboard.c.a.a(TAG, "onReceivedError error ", "", errorCode, "|" + description + "|" + failingUrl);

                //取消超时定时器
                mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);

                //board加载失败
                if (failingUrl != null && failingUrl.equals(mBoardUrl)) {
                    notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_LOAD, "load board error: " + errorCode + " | " + description);
                }
            }

            // Newer error callback. It compares the request path with mBoardUrl before reporting
            // TEDU_BOARD_ERROR_LOAD, and it cancels the timeout for every failing request.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                //取消超时定时器
                mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);

                String path = request.getUrl().getPath();
                if (!TextUtils.isEmpty(path)) {
                    if (path.equals(mBoardUrl)) {
                        notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_LOAD, "load board error: " + error.getErrorCode() + " | " + error.getDescription());
                    }
                }

                if (!TextUtils.isEmpty(path) && !path.contains("about:blank"))
                    com.tencent.teduboard.c.a.c(TAG, "onReceivedError xx error ", "", 0, request.getUrl().toString());
            }

            // HTTP errors are only passed to c.a.a; they neither cancel the timeout nor notify
            // listeners.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                com.tencent.teduboard.c.a.a(TAG, "onReceivedError onReceivedHttpError error ", "", 0, request.getUrl().toString());
                errorResponse.getStatusCode();
            }
        };

        // Prompt and confirm dialogs keep the default handling; the overrides only write to
        // logcat.
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.i(TAG, "onJsPrompt: ");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.i(TAG, "onJsConfirm: ");
                return super.onJsConfirm(view, url, message, result);
            }
        };


        //webview不存在时创建
        if (null == mWebView) {
            // The WebView is created once and reused by later init calls; clearView wipes the old
            // content before the new load.
            mWebView = new WebView(mContext);
        } else {
            mWebView.clearView();
        }

        // Settings and clients are applied before loadUrl, so the first page load already uses
        // them.
        initWebSettings();
        mWebView.setWebViewClient(client);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.requestFocusFromTouch();

        // Reset before loading, so the onPageFinished of this load sends initBoard.
        mLoadFinished = false;
        // Exposes JSCallback to the page as myandroid, the name every getter script calls. It is
        // added before loadUrl so the loaded page can see it.
        mWebView.addJavascriptInterface(new JSCallback(this), "myandroid");
        // The page address embeds WEB_VERSION and is also compared with failing URLs in the error
        // callbacks.
        mBoardUrl = "https://res.qcloudtiw.com/board/" + WEB_VERSION + "/TEduBoard_Android.html";

        mWebView.loadUrl(mBoardUrl);

        //webview 调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging of the page is turned on only for debuggable app builds.
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //定时器超时
        mMainHandler.sendEmptyMessageDelayed(MSG_H5_LOAD_TIME_OUT, H5_LOAD_TIMEOUT);
        com.tencent.teduboard.c.a.a(TAG, "loadHtml", "", "加载html");
        com.tencent.teduboard.c.a.a(TAG, "InitX5", "getUserAgent", mWebView.getSettings().getUserAgentString());

        // Each initWebView call adds one more listener; it only passes the view's new width and
        // height to c.a.b.
        mWebView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int width = v.getWidth();
                int height = v.getHeight();
                com.tencent.teduboard.c.a.b(TAG, "board_size_change", "width:" + width + " height:" + height);
            }
        });
    }

    //获取初始化参数
    public String getBoardInitParams() {
        // Builds the initBoard argument from mRoomId, mAuthParam and mInitPara, nested as config,
        // userConfig, styleConfig and authConfig, with colors converted by toRGBA. Any exception,
        // such as a null color, yields an empty string, which onPageFinished treats as failure.
        String params = "";

        JSONObject root = new JSONObject();
        JSONObject config;
        JSONObject userconfig;
        JSONObject styleconfig;
        JSONObject authconfig;
        try {
            root.put("id", "board");
            root.put("classId", mRoomId);
            root.put("sdkAppId", mAuthParam.sdkAppId);
            root.put("userId", mAuthParam.userId);
            root.put("userSig", mAuthParam.userSig);

            config = new JSONObject();
            config.put("ratio", mInitPara.ratio);
            config.put("scale", mInitPara.scale);
            config.put("toolType", mInitPara.toolType);
            config.put("boardContentFitMode", mInitPara.boardContentFitMode);
            config.put("preloadDepth", mInitPara.preloadDepth);
            // proxyServer sits at the top level of the object, not inside config.
            root.put("proxyServer", mInitPara.proxyServer);
            config.put("syncFps", mInitPara.syncFps);
            config.put("progressBarUrl", mInitPara.progressBarUrl);
            root.put("config", config);

            userconfig = new JSONObject();
            userconfig.put("nickname", mInitPara.nickname);
            root.put("userConfig", userconfig);

            styleconfig = new JSONObject();
            styleconfig.put("textStyle", mInitPara.textStyle);
            styleconfig.put("textSize", mInitPara.textSize);
            styleconfig.put("textColor", mInitPara.textColor.toRGBA());
            styleconfig.put("brushColor", mInitPara.brushColor.toRGBA());
            styleconfig.put("brushThin", mInitPara.brushThin);
            styleconfig.put("globalBackgroundColor", mInitPara.globalBackgroundColor.toRGBA());
            styleconfig.put("selectBoxColor", mInitPara.selectBoxColor.toRGBA());
            root.put("styleConfig", styleconfig);

            authconfig = new JSONObject();
            authconfig.put("drawEnable", mInitPara.drawEnable);
            authconfig.put("dataSyncEnable", mInitPara.dataSyncEnable);
            authconfig.put("progressEnable", mInitPara.progressEnable);
            authconfig.put("systemCursorEnable", mInitPara.systemCursorEnable);
            authconfig.put("enableScaleTool", mInitPara.enableScaleTool);
            authconfig.put("isAutoHideRemoteCursor", mInitPara.isAutoHideRemoteCursor);
            authconfig.put("showRemoteSelectBox", mInitPara.showRemoteSelectBox);
            authconfig.put("showLocalOperator", mInitPara.showLocalOperator);
            authconfig.put("showRemoteOperator", mInitPara.showRemoteOperator);
            authconfig.put("elementOperationAuthority", mInitPara.elementOperationAuthority);
            authconfig.put("mathGraphEnable", mInitPara.mathGraphEnable);
            root.put("authConfig", authconfig);

            // boardMode and platform are fixed values; sessionId and globalRandom come from c.a.
            root.put("boardMode", 1);
            root.put("platform", "Android");
            root.put("nativeVersion", getVersion());
            root.put("smoothLevel", mInitPara.smoothLevel);
            root.put("imageTimeout",mInitPara.imageTimeout);
            root.put("sessionId", com.tencent.teduboard.c.a.b());
            root.put("globalRandom", com.tencent.teduboard.c.a.a());

            params = root.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
            com.tencent.teduboard.c.a.a(TAG, "onBoardError", "init param: " + mInitPara, 0, "白板初始化参数错误");
        }
        return params;
    }

    /**
     * The object exposed to the page as myandroid. Event methods post a MyJSRunnable to the main
     * handler, so listeners never run on the thread that delivered the call. onGet* methods
     * instead call notifyResult at once, to wake the getter blocked in waitResult.
     */
    static class JSCallback {

        protected WeakReference<TEduBoardControllerImpl> mBoardRef;

        JSCallback(TEduBoardControllerImpl board) {
            mBoardRef = new WeakReference<TEduBoardControllerImpl>(board);
        }

        /**
         * Forwards a getter answer. If the controller has been collected, the answer is dropped
         * and the getter times out.
         */
        private void notifyResult(Object res) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board)
                board.notifyResult(res);
        }

        /**
         * web端错误回调，含初始化鉴权
         *
         * @param errCode 错误码
         * @param errMsg  错误描述
         */
        @JavascriptInterface
        public void on_error(final int errCode, final String errMsg) {
            final TEduBoardControllerImpl board = mBoardRef.get();

            if (null != board) {
                // For TEDU_BOARD_ERROR_RUNTIME, the load timeout is cancelled right away on this
                // thread, so MSG_H5_LOAD_TIME_OUT cannot follow this error.
                if (errCode == TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_RUNTIME) {
                    // 取消H5定时检测器
                    board.mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);
                }
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        com.tencent.teduboard.c.a.a(TAG, "onTEBError", String.format("onTEBError( %d , %s)", errCode, errMsg), 0, "");
                        board2.notifyCallback_onTEBError(errCode, errMsg);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        /**
         * web端警告回调
         *
         * @param warnCode 警告码
         * @param warnMsg  警告描述
         */
        @JavascriptInterface
        public void on_warning(final int warnCode, final String warnMsg) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBWarning(warnCode, warnMsg);
                        com.tencent.teduboard.c.a.c(TAG, "onTEBWarning", String.format("onTEBWarning( %d , %s)", warnCode, warnMsg));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_init() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBInit();
                        com.tencent.teduboard.c.a.b(TAG, "onTEBInit", "");
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_history_data_complete() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBHistroyDataSyncCompleted();
                        com.tencent.teduboard.c.a.b(TAG, "onTEBHistroyDataSyncCompleted", "");
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        /**
         * 同步数据回调
         *
         * @param data 待同步数据
         */
        @JavascriptInterface
        public void on_real_time_data(final String data) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        //callback proxy
                        board2.onJSEvent_real_time_data(data);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        /**
         * 当前是否含有可撤销操作。
         */
        @JavascriptInterface
        public void on_can_undo(final boolean can) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBUndoStatusChanged(can);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBUndoStatusChanged", String.format("onTEBUndoStatusChanged( %b )", can));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        /**
         * 当前是否含有可重做操作。
         */
        @JavascriptInterface
        public void on_can_redo(final boolean can) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBRedoStatusChanged(can);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBRedoStatusChanged", String.format("onTEBRedoStatusChanged( %b )", can));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_add_board(final String[] boards, final String currentFile) {
            // A null array from the page is dropped. Otherwise the array is wrapped, not copied,
            // by Arrays.asList.
            if (null == boards) {
                com.tencent.teduboard.c.a.a(TAG, "onTEBAddBoard", "on_add_board: boardIds = null file:" + currentFile, 0, "");
                return;
            }

            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBAddBoard(Arrays.asList(boards), currentFile);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBAddBoard", String.format("onTEBAddBoard( %s ,%s )", boards.toString(), currentFile));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_teb_text_element_warning(final String code, final String msg) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBTextElementWarning(code, msg);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBTextElementWarning", "code: " + code + " message: " + msg);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_image_element_status_changed(final int status, final String fid, final String src, final String url) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBImageElementStatusChanged(status, fid, src, url);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBImageElementStatusChanged", "status: " + status + " currentBoardId: " + fid + " imgUrl: " + src + " currentImgUrl: " + url);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_delete_board(final String[] boardids, final String currentFile) {
            if (null == boardids) {
                com.tencent.teduboard.c.a.a(TAG, "onTEBDeleteBoard", "on_delete_board: boardIds = null file:" + currentFile, 0, "");
                return;
            }

            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBDeleteBoard(Arrays.asList(boardids), currentFile);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBDeleteBoard", String.format("onTEBDeleteBoard( %s ,%s )", boardids.toString(), currentFile));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_switch_board(final String boardid, final String currentFile) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBGotoBoard(boardid, currentFile);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBGotoBoard", String.format("onTEBGotoBoard( %s ,%s )", boardid, currentFile));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_rect_selected() {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBRectSelected();
                        com.tencent.teduboard.c.a.b(TAG, "onTEBRectSelected", "");
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_add_transcode_file(final String currentFile) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBAddTranscodeFile(currentFile);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBAddTranscodeFile", "currentFile:" + currentFile);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_delete_file(final String currentFile) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBDeleteFile(currentFile);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBDeleteFile", "currentFile:" + currentFile);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_switch_file(final String currentFile) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBSwitchFile(currentFile);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBSwitchFile", "currentFile:" + currentFile);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_img_status_changed(final int status, final String fid, final String src) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBImageStatusChanged(fid, src, status);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBImageStatusChanged", String.format("onTEBImageStatusChanged ( %d, %s, %s)", status, fid, src));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_setbackgroundimage(final String filepath, final String url, final String userdata) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        // Listeners get userdata, or url when userdata is empty; filepath is only
                        // logged.
                        board2.notifyCallback_onTEBSetBackgroundImage(url, userdata);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBSetBackgroundImage", String.format("onTEBSetBackgroundImage ( %s, %s, %s)", filepath, url, userdata));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_addimageelement(final String filepath, final String uri, final String userdata) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBAddImageElement(uri, userdata);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBAddImageElement", String.format("onTEBAddImageElement ( %s, %s, %s)", filepath, uri, userdata));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_add_element(final String id, final String userdata) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBAddElement(id, userdata);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBAddElement", String.format("onTEBAddElement ( %s, %s)", id, userdata));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_delete_element(final String[] elements) {
            if (null == elements) {
                com.tencent.teduboard.c.a.a(TAG, "on_delete_element", "on_delete_element: ids = null", -1, "");
                return;
            }

            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        com.tencent.teduboard.c.a.b(TAG, "on_delete_element", String.format("on_delete_element( %s )", Arrays.asList(elements).toString()));
                        board2.notifyCallback_onTEBDeleteElement(Arrays.asList(elements));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_selected_element(final String elementId, final String type) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        com.tencent.teduboard.c.a.b(TAG, "on_selected_element", "elementId: " + elementId + " type: " + type);
                        board2.notifyCallback_onTEBSelectedElement(elementId, type);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_math_graph_event(final int errorCode, final String boardId, final String elementId, final String errorMessage) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        com.tencent.teduboard.c.a.b(TAG, "on_math_graph_event", "code: " + errorCode + " boardId: " + boardId + " graphId: " + elementId + " message: " + errorMessage);
                        board2.notifyCallback_onTEBMathGraphEvent(errorCode, boardId, elementId, errorMessage);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_zoom_drag_status(final String fid, final int status, final int ratio, final int totalRatio) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        com.tencent.teduboard.c.a.b(TAG, "on_zoom_drag_status", "fid: " + fid + " scale: " + status + " xOffset: " + ratio + " yOffset: " + totalRatio);
                        board2.notifyCallback_onTEBZoomDragStatus(fid, status, ratio, totalRatio);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_H5BackgroundStatusChanged(final int status, final String src, final String fid) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBBackgroundH5StatusChanged(fid, src, status);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBBackgroundH5StatusChanged", String.format("onTEBBackgroundH5StatusChanged ( %d, %s, %s)", status, src, fid));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_file_upload_progress(String fileId, final String path, final int current, final int total, final int speed, final float percent) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        com.tencent.teduboard.c.a.a(TAG, "onTEBFileUploadProgress", "onTEBFileUploadProgress:" + path + "|" + current + "|" + total + "|" + percent);
                        board2.notifyCallback_onTEBFileUploadProgress(path, current, total, speed, percent);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        /**
         * Only userData, status, errcode and errDesc reach listeners, with userData in the file-id
         * position; fid2 appears only in the log.
         */
        @JavascriptInterface
        public void on_file_upload_status(final String fid2, final int status, final int errcode, final String errDesc, final String filePath, final String updatetype, final String userData, final String[] progressArray) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBFileUploadStatus(userData, status, errcode, errDesc);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBFileUploadStatus", String.format("onTEBFileUploadStatus ( %s, %d, %d)", fid2, status, errcode));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_board_goto_step(final int index, final int length) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBGotoStep(index, length);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBGotoStep", String.format("onTEBGotoStep (%d, %d)", index, length));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_board_refresh() {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBRefresh();
                        com.tencent.teduboard.c.a.b(TAG, "onTEBRefresh", "");
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_transcode_progress(final String message) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBTransCodeProgress(message);
                        com.tencent.teduboard.c.a.a(TAG, "onTEBTransCodeProgress", "progress:" + message);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_video_status_changed(final String message) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBVideoStatusChanged(message);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBVideoStatusChanged", "data:" + message);
                    }
                };
                board.mMainHandler.post(runnable);
            }

        }

        @JavascriptInterface
        public void on_audio_status_changed(final String message) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBAudioStatusChanged(message);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBAudioStatusChanged", "data:" + message);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_h5file_status_changed(final String message) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBH5FileStatusChanged(message);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBH5FileStatusChanged", "data:" + message);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_add_images_file(final String fid) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBAddImagesFile(fid);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBAddImagesFile", "fileId:" + fid);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_board_snapshot(final String result) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBSnapshot(result);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBSnapshot", "data:" + result);
                    }
                };
                // Posted to the worker thread, not the main handler, because
                // notifyCallback_onTEBSnapshot decodes Base64 and writes the image file; it then
                // reposts to the main handler for listeners.
                board.mWorkHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_ppt_status_changed(final int nStatus, final String fid, final String errmsg) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBH5PPTStatusChanged(nStatus, fid, errmsg);
                        com.tencent.teduboard.c.a.b(TAG, "onTEBH5PPTStatusChanged", String.format("onTEBH5PPTStatusChanged( %d, %s, %s)", nStatus, fid, errmsg));
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        @JavascriptInterface
        public void on_text_element_status_change(final String status) {
            final TEduBoardControllerImpl board = mBoardRef.get();
            if (null != board) {
                MyJSRunnable runnable = new MyJSRunnable(mBoardRef) {
                    @Override
                    public void onRun(TEduBoardControllerImpl board2) {
                        board2.notifyCallback_onTEBTextElementStatusChanged(status);
                    }
                };
                board.mMainHandler.post(runnable);
            }
        }

        /**
         * This and the methods below form the answer channel for synchronous getters. Each passes
         * its argument to notifyResult as a String or a String[], depending on what the getter's
         * script sends.
         */
        @JavascriptInterface
        public void onGetGenerateElementId(String id) {
            notifyResult(id);
        }

        @JavascriptInterface
        public void onGetCurrentBoard(String currentBoardId) {
            notifyResult(currentBoardId);
        }

        /**
         * Arrays from the page arrive as String[], which getBoardList and similar getters test
         * with instanceof before wrapping.
         */
        @JavascriptInterface
        public void onGetBoardList(String[] boardList) {
            notifyResult(boardList);
        }

        @JavascriptInterface
        public void onGetBoardByFile(String[] arrayBoard) {
            notifyResult(arrayBoard);
        }

        @JavascriptInterface
        public void onGetBoardElementList(String[] arrayInfo) {
            notifyResult(arrayInfo);
        }

        @JavascriptInterface
        public void onGetAllFileInfo(String[] arrayInfo) {
            notifyResult(arrayInfo);
        }

        @JavascriptInterface
        public void onGetCurrentFile(String currentFileId) {
            notifyResult(currentFileId);
        }

        @JavascriptInterface
        public void onGetIsDrawEnable(String isEnable) {
            notifyResult(isEnable);
        }

        @JavascriptInterface
        public void onGetDefaultBackgroundColor(String color) {
            notifyResult(color);
        }

        @JavascriptInterface
        public void onGetBackgroundColor(String color) {
            notifyResult(color);
        }

        @JavascriptInterface
        public void onGetBrushColor(String color) {
            notifyResult(color);
        }

        @JavascriptInterface
        public void onGetTextColor(String color) {
            notifyResult(color);
        }

        @JavascriptInterface
        public void onGetToolType(String tool) {
            notifyResult(tool);
        }

        @JavascriptInterface
        public void onGetBrushThin(String thin) {
            notifyResult(thin);
        }

        @JavascriptInterface
        public void onGetTextSize(String size) {
            notifyResult(size);
        }

        @JavascriptInterface
        public void onGetTextStyle(String style) {
            notifyResult(style);
        }

        @JavascriptInterface
        public void onGetAddBoard(String boardid) {
            notifyResult(boardid);
        }

        @JavascriptInterface
        public void onDataSyncEnable(String enable) {
            notifyResult(enable);
        }


        @JavascriptInterface
        public void onGetBoardRatio(String boardRatio) {
            notifyResult(boardRatio);
        }

        @JavascriptInterface
        public void onGetBoardScale(String boardScale) {
            notifyResult(boardScale);
        }

        @JavascriptInterface
        public void onGetBoardContentFitMode(String mode) {
            notifyResult(mode);
        }

        @JavascriptInterface
        public void onGetFileInfo(String info) {
            notifyResult(info);
        }

        @JavascriptInterface
        public void onGenerateFid(String fid) {
            notifyResult(fid);
        }

        @JavascriptInterface
        public void onGetOvalDrawMode(String mode) {
            notifyResult(mode);
        }

        @JavascriptInterface
        public void onGetLineStyle(String style) {
            notifyResult(style);
        }

        @JavascriptInterface
        public void onAddTranscodeFile(String fid) {
            notifyResult(fid);
        }

        @JavascriptInterface
        public void onGetSyncTime(String time) {
            notifyResult(time);
        }

        @JavascriptInterface
        public void onGetAudioVolume(String volume) {
            notifyResult(volume);
        }

        @JavascriptInterface
        public void onAddH5File(String h5fileid) {
            notifyResult(h5fileid);
        }

        @JavascriptInterface
        public void onaddImagesFile(String imageUrl) {
            notifyResult(imageUrl);
        }

        @JavascriptInterface
        public void onisHandwritingEnable(String isEnable) {
            notifyResult(isEnable);
        }

        @JavascriptInterface
        public void onGetThumbnailImages(String[] thumbnailList) {
            notifyResult(thumbnailList);
        }

        @JavascriptInterface
        public void onAddVideoFile(String videofid) {
            notifyResult(videofid);
        }

        @JavascriptInterface
        public void onAddH55File(String h5fid) {
            notifyResult(h5fid);
        }

        @JavascriptInterface
        public void onSnapshot(String base64) {
            notifyResult(base64);
        }
    }


    //webview 初始化webview的参数
    public void initWebSettings() {
        // Called by initWebView before the page loads.
        WebSettings settings = mWebView.getSettings();
        // JavaScript must be on, because every command and the myandroid bridge depend on it.
        settings.setJavaScriptEnabled(true);
        //默认缓存模式
        settings.setCacheMode(-1);


        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // With file access off, local images reach the page as data: URIs built from fileToBase64,
        // not as file paths.
        settings.setAllowFileAccess(false);
        // Fixed at 100 so the system font-size setting does not scale the board page's text.
        settings.setTextZoom(100);
        // Lets playVideo and playAudio start media from code rather than only after a tap on the
        // page.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setBlockNetworkImage(false);

        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(0);
        }

    }

    /**
     * True once the current page load has finished. initWebView resets it, and addSyncData drops
     * data while it is false.
     */
    boolean mLoadFinished = false;
    /**
     * Address of the board page; it stays null until the first initWebView.
     */
    String mBoardUrl = null;

    public void onKeyboardChange(final int height) {
        // The height goes in as a quoted string, for example onKeyboardChange('320'), not as a
        // number.
        String cmd = "onKeyboardChange('" + height + "')";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "onKeyboardChange", String.format("onKeyboardChange( %d )", height));
    }

    /**
     * 设置代理服务器
     *
     * @param server 服务器键值对
     */
    public void setProxyServer(HashMap<String, String> server) {
        // Each map entry becomes one key of a single JSON object, for example {"key":"value"}; an
        // entry that fails to insert is skipped.
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> entry : server.entrySet()) {

            try {
                object.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String severObj = object.toString();
        evaluateJs("setProxyServer(" + severObj + ")", null);
        com.tencent.teduboard.c.a.a(TAG, "setProxyServer", "severObj: " + severObj, "");
    }

    /**
     * 设置可绘制状态
     *
     * @param enable true:可绘制，false：不可绘制
     */
    public void setDrawEnable(boolean enable) {
        // Concatenating a boolean writes the script literals true and false, for example
        // this.board.setDrawEnable(false).
        String cmd = BOARD_OBJ + "setDrawEnable(" + enable + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setDrawEnable", String.format("setDrawEnable( %b )", enable));
    }

    /**
     * 获取是否可绘制
     *
     * @return true:可绘制，false：不可绘制
     */
    public boolean isDrawEnable() {
        // The getter pattern used throughout: loadJs runs a script that calls
        // myandroid.onGetIsDrawEnable, waitResult blocks up to 1000 ms, and getResult takes the
        // answer.
        String cmd = "var ret = this.board.isDrawEnable(); myandroid.onGetIsDrawEnable(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();


        // Only the exact text "true" gives true; a timeout (null), a non-String or any other text
        // gives false.
        return (null != res && res instanceof String) ? (res.equals(JS_TRUE)) ? true : false : false;
    }

    /**
     * 设置白板全局背景颜色
     *
     * @param color 设置白板全局背景颜色
     * @see TEduBoardController.TEduBoardInitParam#globalBackgroundColor
     */
    public void setGlobalBackgroundColor(TEduBoardController.TEduBoardColor color) {
        // A null color sends nothing to the page.
        if (null != color) {
            String colorstr = color.toRGBA();

            String cmd = BOARD_OBJ + "setGlobalBackgroundColor('" + colorstr + "')";
            evaluateJs(cmd, null);

            com.tencent.teduboard.c.a.b(TAG, "setGlobalBackgroundColor", String.format("setGlobalBackgroundColor( %s )", colorstr));
        } else {
            com.tencent.teduboard.c.a.a(TAG, "setGlobalBackgroundColor", "TEduBoardController: SetDefaultBackgroundColor parameter error", 0, "");
        }
    }

    /**
     * 获取白板全局背景颜色
     *
     * @return
     * @see TEduBoardController.TEduBoardInitParam#globalBackgroundColor
     */
    public TEduBoardController.TEduBoardColor getGlobalBackgroundColor() {
        // A timeout or malformed answer returns opaque white through parseWebColor, which cannot
        // be told apart from a real white background.
        String cmd = "var ret = this.board.getGlobalBackgroundColor(); myandroid.onGetDefaultBackgroundColor(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        return parseWebColor(res);
    }


    /**
     * 设置当前所在页PPT背景的颜色
     *
     * @param color 背景颜色
     */
    public void setBackgroundColor(TEduBoardController.TEduBoardColor color) {
        if (null != color) {
            String colorstr = color.toRGBA();

            String cmd = BOARD_OBJ + "setBackgroundColor('" + colorstr + "')";
            evaluateJs(cmd, null);

            com.tencent.teduboard.c.a.b(TAG, "setBackgroundColor", String.format("setBackgroundColor( %s )", colorstr));
        } else {
            com.tencent.teduboard.c.a.a(TAG, "setBackgroundColor", "TEduBoardController: SetBackgroundColor parameter error", 0, "");
        }
    }


    /**
     * 获取当前所在页面PPT背景的颜色
     *
     * @return 当前所在页面背景色
     */
    public TEduBoardController.TEduBoardColor getBackgroundColor() {
        String cmd = "var ret = this.board.getBackgroundColor(); myandroid.onGetBackgroundColor(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();
        return parseWebColor(res);
    }

    /**
     * 设置工具类型
     *
     * @param type 工具类型
     */
    public void setToolType(final int type) {
        // Negative types are not sent to the page.
        if (type >= 0) {
            String cmd = BOARD_OBJ + "setToolType(" + type + ")";
            evaluateJs(cmd, null);
        }

        com.tencent.teduboard.c.a.b(TAG, "setToolType", String.format("setToolType( %d )", type));
    }

    /**
     * 获取当前工具类型
     *
     * @return 工具类型，详见setToolType
     */
    public int getToolType() {
        String cmd = "var ret = this.board.getToolType(); myandroid.onGetToolType(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Defaults to 1 when the page does not answer or the answer is not an integer; for
        // example, "3" gives 3.
        int type = 1;
        if (null != res && res instanceof String) {
            String str = (String) res;
            try {
                type = Integer.valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return type;
    }

    /**
     * 设置画笔颜色
     *
     * @param color 画笔颜色
     */
    public void setBrushColor(TEduBoardController.TEduBoardColor color) {
        if (null != color) {
            String colorstr = color.toRGBA();

            String cmd = BOARD_OBJ + "setBrushColor('" + colorstr + "')";
            evaluateJs(cmd, null);

            com.tencent.teduboard.c.a.b(TAG, "setBrushColor", String.format("setBrushColor( %s )", colorstr));
        } else {
            com.tencent.teduboard.c.a.a(TAG, "setBrushColor", "TEduBoardController: setColor parameter error", 0, "");
        }
    }

    /**
     * 获取画笔颜色
     *
     * @return 画笔颜色
     */
    public TEduBoardController.TEduBoardColor getBrushColor() {
        String cmd = "var ret = this.board.getBrushColor(); myandroid.onGetBrushColor(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        return parseWebColor(res);
    }

    /**
     * 设置画笔粗细
     *
     * @param thin int 画笔粗细
     */
    public void setBrushThin(final int thin) {
        // Only positive thickness is sent; 0 and negative values are ignored.
        if (thin > 0) {
            String cmd = BOARD_OBJ + "setBrushThin(" + thin + ")";
            evaluateJs(cmd, null);
        }

        com.tencent.teduboard.c.a.b(TAG, "setBrushThin", String.format("setBrushThin( %d )", thin));
    }

    /**
     * 获取画笔粗细
     *
     * @return int 画笔粗细
     * @see TEduBoardController.TEduBoardInitParam#brushThin
     */
    public int getBrushThin() {
        String cmd = "var ret = this.board.getBrushThin(); myandroid.onGetBrushThin(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Returns 0 when the page does not answer or the answer is not an integer.
        int value = 0;
        if (null != res && res instanceof String) {
            try {
                value = Integer.valueOf((String) res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    /**
     * 设置文本的颜色
     *
     * @param color 文本颜色
     */
    public void setTextColor(TEduBoardController.TEduBoardColor color) {
        if (null != color) {
            String colorstr = color.toRGBA();

            String cmd = BOARD_OBJ + "setTextColor('" + colorstr + "')";
            evaluateJs(cmd, null);

            com.tencent.teduboard.c.a.b(TAG, "setTextColor", String.format("setTextColor( %s )", colorstr));
        } else {
            com.tencent.teduboard.c.a.a(TAG, "setTextColor", "TEduBoardController: setTextColor parameter error", 0, "");
        }
    }

    /**
     * 获取文本颜色
     *
     * @return 文本颜色
     * @see TEduBoardController.TEduBoardInitParam#textColor
     */
    public TEduBoardController.TEduBoardColor getTextColor() {
        String cmd = "var ret = this.board.getTextColor(); myandroid.onGetTextColor(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        return parseWebColor(res);
    }

    public void setTextValue(String id, String text) {

        // The text goes through JSONObject, so quotes, backslashes and line breaks are escaped;
        // for example, He said "hi" becomes {"value":"He said \"hi\""}. The id is placed in quotes
        // as given.
        JSONObject value1 = new JSONObject();
        try {
            value1.put("value", text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String value2 = value1.toString();


        String cmd = BOARD_OBJ + "setTextValue('" + id + "'," + value2 + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setTextValue", "id: " + id + " textData:" + text);
    }


    /**
     * 设置文本大小
     *
     * @param size int 文本大小
     */
    public void setTextSize(final int size) {
        // Only positive sizes are sent.
        if (size > 0) {
            String cmd = BOARD_OBJ + "setTextSize(" + size + ")";
            evaluateJs(cmd, null);
        }

        com.tencent.teduboard.c.a.b(TAG, "setTextSize", String.format("setTextSize( %d )", size));
    }

    /**
     * 获取文本大小
     *
     * @return 文本大小
     */
    public int getTextSize() {
        String cmd = "var ret = this.board.getTextSize(); myandroid.onGetTextSize(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Returns 0 on a timeout or an unparsable answer.
        int size = 0;
        if (null != res && res instanceof String) {
            try {
                size = Integer.valueOf((String) res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return size;
    }

    /**
     * 设置文本样式
     *
     * @param style int 文本样式
     */
    public void setTextStyle(final int style) {
        // Negative styles are not sent.
        if (style >= 0) {
            String cmd = BOARD_OBJ + "setTextStyle(" + style + ")";
            evaluateJs(cmd, null);
        }

        com.tencent.teduboard.c.a.b(TAG, "setTextStyle", String.format("setTextStyle( %d )", style));
    }

    /**
     * 获取文本样式
     *
     * @return 文本样式
     */
    public int getTextStyle() {
        String cmd = "var ret = this.board.getTextStyle(); myandroid.onGetTextStyle(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Returns 0 on a timeout or an unparsable answer.
        int value = 0;
        if (null != res && res instanceof String) {
            try {
                value = Integer.valueOf((String) res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    /**
     * 清空当前页面绘制内容
     *
     * @param exceptBkg 是否保留背景
     */
    public void clear(final boolean exceptBkg) {
        // One-flag form: sends a single boolean to the page's clear.
        String cmd = BOARD_OBJ + "clear(" + exceptBkg + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "clear", String.format("clear( %b )", exceptBkg));
    }

    /**
     * Two-flag form: both booleans go to the same page method as two arguments, for example
     * clear(true,false).
     */
    public void clear(final boolean bAll, final boolean bGlobal) {
        String cmd = BOARD_OBJ + "clear(" + bAll + "," + bGlobal + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "clear", String.format("clear( %b , %b)", bAll, bGlobal));
    }

    /**
     * @param filepath ImageFilePath
     * @param fit      背景与白板视窗的适配模式
     */
    public void setBackgroundImage(final String filepath, final int fit) {

        // Paths starting with "http:" are ignored without any error; other URLs, such as https
        // ones, go straight to the page.
        com.tencent.teduboard.c.a.b(TAG, "setBackgroundImage", String.format("setBackgroundImage( %s, %d )", filepath, fit));

        if (!TextUtils.isEmpty(filepath) && filepath.startsWith("http:")) {
            return;
        }

        if (!TextUtils.isEmpty(filepath)) {
            File file = new File(filepath);
            // Assets and existing local files are encoded on the worker thread and applied later
            // by setBackgroundImage_Internal, with the fit mode carried as mPara. Anything else is
            // treated as a URL and passed to the page as given.
            if (filepath.startsWith(ASSETS_PATH_HEAD) || (file.exists() && file.isFile())) {
                //asset图片、绝对路径
                Base64WorkRunnable runnable = new Base64WorkRunnable(this, filepath, fit, Base64WorkRunnable.ACTION_SET_BACKGROUND_IMG, null);
                mWorkHandler.post(runnable);
            } else {
                String cmd = BOARD_OBJ + "setBackgroundImage('" + filepath + "'," + fit + ")";
                evaluateJs(cmd, null);
            }
        }
    }

    public void setBackgroundH5(final String url) {
        // Empty URLs are skipped.
        if (!TextUtils.isEmpty(url)) {
            String cmd = BOARD_OBJ + "setBackgroundH5('" + url + "')";
            evaluateJs(cmd, null);
        }

        com.tencent.teduboard.c.a.b(TAG, "setBackgroundH5", String.format("setBackgroundH5( %s )", url));
    }

    public void undo() {
        String cmd = BOARD_OBJ + "undo()";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "undo", "");
    }

    public void redo() {
        String cmd = BOARD_OBJ + "redo()";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "redo", "");
    }

    public void setNextTextInput(final String fileid, final boolean auto) {
        String cmd = BOARD_OBJ + "setNextTextInput('" + fileid + "'," + auto + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setNextTextInput", String.format("setNextTextInput( %s, %b)", fileid, auto));
    }

    /**
     * 设置椭圆的绘制模式
     *
     * @param mode 绘制模式
     */
    public void setOvalDrawMode(final int mode) {
        String cmd = BOARD_OBJ + "setOvalDrawMode(" + mode + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setOvalDrawMode", String.format("setOvalDrawMode( %d)", mode));
    }

    /**
     * 获取椭圆的绘制模式
     *
     * @return 椭圆的绘制模式，默认1
     */
    int getOvalDrawMode() {
        String cmd = "var ret = this.board.getOvalDrawMode(); myandroid.onGetOvalDrawMode(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Defaults to 1 when the page does not answer.
        int mode = 1;
        if (null != res && res instanceof String) {
            try {
                mode = Integer.valueOf((String) res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mode;
    }

    void setLineStyle(TEduBoardController.TEduBoardLineStyle style) {
        // Serialises the three style fields into one JSON object. If that fails, including for a
        // null style, param stays empty and nothing is sent.
        String param = "";
        JSONObject object = new JSONObject();
        try {
            object.put("lineType", style.lineType);
            object.put("startArrowType", style.startArrowType);
            object.put("endArrowType", style.endArrowType);
            param = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(param)) {
            String cmd = BOARD_OBJ + "setLineStyle(" + param + ")";
            evaluateJs(cmd, null);
            com.tencent.teduboard.c.a.b(TAG, "setLineStyle", String.format("setLineStyle( %s)", param));
        } else {
            com.tencent.teduboard.c.a.a(TAG, "setLineStyle", "setLineStyle error", 0, "");
        }
    }

    /**
     * 获取直线，虚线，箭头样式，各字段缺省为1
     *
     * @return
     */
    TEduBoardController.TEduBoardLineStyle getLineStyle() {
        // JSON.stringify turns the page's style object into text the bridge can carry.
        String cmd = "var ret = this.board.getLineStyle(); var jsonStr = JSON.stringify(ret); myandroid.onGetLineStyle(jsonStr)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Each missing field defaults to 1. On a timeout or bad JSON, the style keeps whatever the
        // TEduBoardLineStyle constructor set.
        TEduBoardController.TEduBoardLineStyle style = new TEduBoardController.TEduBoardLineStyle();
        if (null != res && res instanceof String) {
            String str = (String) res;
            try {
                JSONObject object = new JSONObject(str);
                int lineType = object.has("lineType") ? object.getInt("lineType") : 1;
                style.lineType = lineType;
                int startArrowType = object.has("startArrowType") ? object.getInt("startArrowType") : 1;
                style.startArrowType = startArrowType;
                int endArrowType = object.has("endArrowType") ? object.getInt("endArrowType") : 1;
                style.endArrowType = endArrowType;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return style;
    }

    /**
     * 设置是否开启扩展压力笔
     *
     * @param enable 是否开启
     */
    void setHandwritingEnable(boolean enable) {
        // The flag is written as a script boolean.
        String cmd = BOARD_OBJ + "setHandwritingEnable(" + enable + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setHandwritingEnable", String.format("setHandwritingEnable( %b)", enable));
    }

    /**
     * 设置橡皮擦功能时候橡皮擦作用的最底层限制
     *
     * @param limit 限制值
     */
    public void setEraseLayerLimit(int limit) {
        String cmd = BOARD_OBJ + "setEraseLayerLimit(" + limit + ")";
        evaluateJs(cmd, null);
        com.tencent.teduboard.c.a.b(TAG, "setEraseLayerLimit", "limit: " + limit);
    }

    /**
     * 设置橡皮擦可擦除的类型
     *
     * @param types 擦除类型数组
     */
    public void setEraseLayerType(List<Integer> types) {
        // The list becomes a JSON array literal; for example, [1,2] gives
        // this.board.setEraseLayerType([1,2]).
        String param = new JSONArray(types).toString();
        String cmd = BOARD_OBJ + "setEraseLayerType(" + param + ")";
        evaluateJs(cmd, null);
        com.tencent.teduboard.c.a.b(TAG, "setEraseLayerType", "types: " + param);
    }

    /**
     * 获取是否开启扩展压力笔
     *
     * @return false：不开启，默认。 true：开启
     */
    boolean isHandwritingEnable() {
        String cmd = "var ret = this.board.isHandwritingEnable(); myandroid.onisHandwritingEnable(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Boolean.valueOf is true only for "true", ignoring case; anything else, including a
        // timeout, gives false.
        boolean enable = false;
        if (null != res && res instanceof String) {
            try {
                enable = Boolean.valueOf((String) res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        com.tencent.teduboard.c.a.b(TAG, "isHandwritingEnable", "");

        return enable;
    }

    /**
     * 添加一页白板
     *
     * @param boardId String 白板ID，缺省时自动产生
     * @return String 白板ID
     */
    public String addBoard(String boardId) {
        com.tencent.teduboard.c.a.b(TAG, "addBoard", String.format("addBoard( %s)", boardId));
        // An id starting with "http:" is rejected with an empty string. An empty id makes the page
        // generate one.
        if (!TextUtils.isEmpty(boardId) && boardId.startsWith("http:")) {
            return "";
        }

        String cmd = "";
        if (TextUtils.isEmpty(boardId)) {
            cmd = "var ret = this.board.addBoard();myandroid.onGetAddBoard(ret)";
        } else {
            cmd = "var ret = this.board.addBoard('" + boardId + "'); myandroid.onGetAddBoard(ret)";
        }

        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Returns the id the page reports, or null when the wait timed out.
        String board = null;
        if (null != res && res instanceof String) {
            board = (String) res;
        }

        return board;
    }

    /**
     * 删除白板
     *
     * @param boardId String 白板ID，缺省为当前页
     */
    public void deleteBoard(final String boardId) {
        String cmd = "";
        // An empty id calls deleteBoard() with no argument, which targets the current board.
        if (TextUtils.isEmpty(boardId)) {
            cmd = BOARD_OBJ + "deleteBoard()";
            evaluateJs(cmd, null);
        } else {
            cmd = BOARD_OBJ + "deleteBoard('" + boardId + "')";
            evaluateJs(cmd, null);
        }

        com.tencent.teduboard.c.a.b(TAG, "deleteBoard", String.format("deleteBoard( %s)", boardId));
    }

    /**
     * 在分步加载模式下显示前一步
     */
    public void prevStep() {
        String cmd = BOARD_OBJ + "prevStep()";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "prevStep", "");
    }

    /**
     * 在分步加载模式下显示下一步。
     */
    public void nextStep() {
        String cmd = BOARD_OBJ + "nextStep()";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "nextStep", "");
    }

    /**
     * 转到前1页/步
     */
    public void prevBoard(final boolean auto) {
        // auto is written as a script boolean argument.
        String cmd = BOARD_OBJ + "prevBoard(" + auto + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "prevBoard", String.format("prevBoard( %b)", auto));
    }

    /**
     * 转到后1页/步
     */
    public void nextBoard(final boolean auto) {
        String cmd = BOARD_OBJ + "nextBoard(" + auto + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "nextBoard", String.format("nextBoard( %b)", auto));
    }

    /**
     * 转到具体的某1页
     *
     * @param boardId boardId 白板ID
     * @param auto    auto 是否自动展开到最后一步
     */
    public void gotoBoard(String boardId, final boolean auto) {
        com.tencent.teduboard.c.a.b(TAG, "gotoBoard", String.format("gotoBoard( %s , %b)", boardId, auto));
        // An empty id is ignored.
        if (!TextUtils.isEmpty(boardId)) {
            String cmd = BOARD_OBJ + "gotoBoard('" + boardId + "'," + auto + ")";
            evaluateJs(cmd, null);
        }
    }

    /**
     * 获取当前显示的白板ID
     *
     * @return 当前白板ID
     */
    public String getCurrentBoard() {
        // Also called from Base64WorkRunnable's failure path on the main thread. Returns null on
        // timeout.
        String cmd = "var ret = this.board.getCurrentBoard();  myandroid.onGetCurrentBoard(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        if (null != res && res instanceof String) {
            return (String) res;
        }

        return null;
    }

    /**
     * 获取当前白板所有页号
     *
     * @return 所有页号
     */
    public List<String> getBoardList() {
        String cmd = "var ret = this.board.getBoardList();  myandroid.onGetBoardList(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Returns null on timeout; otherwise a fixed-size list over the array the page sent.
        List<String> data = null;
        if (null != res && res instanceof String[]) {
            String[] array = (String[]) res;
            data = Arrays.asList(array);
        }

        return data;
    }

    /**
     * 设置白板视窗比例，比例可随意设置
     *
     * @param ratio String 比例，如4:3 16:9
     */
    public void setBoardRatio(String ratio) {
        com.tencent.teduboard.c.a.b(TAG, "setBoardRatio", String.format("setBoardRatio( %s )", ratio));
        // The ratio is passed as quoted text such as 16:9; an empty ratio is skipped.
        if (!TextUtils.isEmpty(ratio)) {
            String cmd = BOARD_OBJ + "setBoardRatio('" + ratio + "')";
            evaluateJs(cmd, null);
        }
    }

    /**
     * 获取白板视窗比例
     *
     * @return 白板视窗比例，如4:3 16:9
     */
    public String getBoardRatio() {
        String cmd = "var ret = this.board.getBoardRatio();  myandroid.onGetBoardRatio(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        if (null != res && res instanceof String) {
            return (String) res;
        }

        return null;
    }

    /**
     * 设置白板内容相对白板视窗比例缩放
     *
     * @param scale int 缩放百分比
     */
    public void setBoardScale(final int scale) {
        // The percentage is sent as given, with no range check.
        String cmd = BOARD_OBJ + "setBoardScale(" + scale + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setBoardScale", String.format("setBoardScale( %d )", scale));
    }

    /**
     * 获取白板内容相对视窗比例缩放情况
     *
     * @return 缩放百分比，默认100
     */
    public int getBoardScale() {
        String cmd = "var ret = this.board.getBoardScale();  myandroid.onGetBoardScale(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Returns 100 when the page does not answer or the answer is not an integer.
        int scale = 100;
        if (null != res && res instanceof String) {
            try {
                scale = Integer.valueOf((String) res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return scale;
    }

    /**
     * 设置白板缩放锚点
     */
    public void setScaleAnchor(float xratio, float yratio) {
        // Float concatenation writes values like 0.5, which are valid script numbers.
        String cmd = BOARD_OBJ + "setScaleAnchor(" + xratio + "," + yratio + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setScaleAnchor", "xRatio:" + xratio + " yRatio:" + yratio);
    }

    /**
     * 设置缩放工具的缩放比例
     *
     * @param scale 缩放百分比
     */
    public void setScaleToolRatio(final int scale) {
        String cmd = BOARD_OBJ + "setScaleToolRatio(" + scale + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setScaleToolRatio", String.format("setScaleToolRatio( %d )", scale));
    }

    /**
     * 设置是否显示远端光标
     *
     * @param isShow 是否显示
     */
    public void setRemoteCursorVisible(final boolean isShow) {
        String cmd = BOARD_OBJ + "setRemoteCursorVisible(" + isShow + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setRemoteCursorVisible", "isShow:" + isShow);
    }

    /**
     * 设置白板内容适配模式
     *
     * @param fit int 白板内容适配模式
     */
    public void setBoardContentFitMode(final int fit) {
        String cmd = BOARD_OBJ + "setBoardContentFitMode(" + fit + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setBoardContentFitMode", String.format("setBoardContentFitMode( %d )", fit));
    }

    /**
     * 获取当前白板内容适配模式
     *
     * @return int 适配模式，默认0
     * @see #setBoardContentFitMode
     */
    public int getBoardContentFitMode() {
        String cmd = "var ret = this.board.getBoardContentFitMode();  myandroid.onGetBoardContentFitMode(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Returns 0 when the page does not answer.
        int mode = 0;
        if (null != res && res instanceof String) {
            try {
                mode = Integer.valueOf((String) res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mode;
    }

    /**
     * 刷新页面并与远端同步最新数据
     */
    public void syncAndReload() {
        // Refused until on_history_data_complete has set synced. Listeners then receive error code
        // 5 synchronously, on the calling thread.
        if (!synced.get()) {
            notifyCallback_onTEBError(5, "reload board error");
            return;
        }

        String cmd = BOARD_OBJ + "syncAndReload()";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "syncAndReload", "");
    }

    /**
     * 添加同步到服务器的回执
     *
     * @param msg
     */
    void addAckData(String msg) {
        com.tencent.teduboard.c.a.a(TAG, "addAckData", String.format("addAckData( %s )", msg));
        // msg is inserted as a raw script expression, not a quoted string, so it must already be a
        // valid literal such as a JSON object.
        if (!TextUtils.isEmpty(msg)) {
            String cmd = BOARD_OBJ + String.format("addAckData(%s)", msg);
            evaluateJs(cmd, null);
        }
    }


    /**
     * 添加从服务器同步的数据(webview 调用evaluateJavascript需要转义)
     *
     * @param sync
     */
    public void addSyncData(String sync) {
        com.tencent.teduboard.c.a.a(TAG, "addSyncData", String.format("addSyncData( %s )", sync));
        if (!TextUtils.isEmpty(sync)) {
            // Before the page has finished loading, data is not queued; it is dropped.
            if (mLoadFinished) {

                // Escaped for the single-quoted literal, so the page gets the text back unchanged;
                // for example, {"k":"v"} becomes onRecvBoardMessage('{\"k\":\"v\"}').
                String dst = stringEscape(sync);
                String cmd = "onRecvBoardMessage('" + dst + "')";
                evaluateJs(cmd, null);
            } else {
                com.tencent.teduboard.c.a.a(TAG, "addSyncData", String.format("addSyncData( %s )", sync), 0, "mLoadFinished is false");
            }
        }
    }

    /**
     * 设置是否开启数据同步
     *
     * @param enable 是否开启
     */
    public void setDataSyncEnable(boolean enable) {
        // Written as a script boolean; the matching getter is isDataSyncEnable.
        String cmd = BOARD_OBJ + "setDataSyncEnable(" + enable + ")";
        evaluateJs(cmd, null);
    }

    /**
     * 获取是否开启数据同步
     *
     * @return 是否开启，获取失败时返回true
     */
    public boolean isDataSyncEnable() {
        String cmd = "var ret = this.board.isDataSyncEnable(); myandroid.onDataSyncEnable(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Defaults to true on timeout, unlike the other boolean getters, which default to false.
        if (null != res && res instanceof String) {
            return res.equals(JS_TRUE);
        }

        return true;
    }

    /**
     * 重置白板
     */
    public void reset() {
        // Sends reset to the page; no local state such as synced or mSnapshotPaths is cleared.
        String cmd = BOARD_OBJ + "reset()";
        evaluateJs(cmd, null);
    }

    /**
     * 立即同步白板数据
     */
    void syncAndRefresh() {
        String cmd = BOARD_OBJ + "syncAndRefresh()";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "syncAndRefresh", "");
    }

    /**
     * 启动转码服务
     *
     * @param filepath
     * @param config   （可选）转码参数
     */
    public void applyFileTranscode(final String filepath, TEduBoardController.TEduBoardTranscodeConfig config) {
        if (!TextUtils.isEmpty(filepath)) {
            String param = "";
            // A null config is replaced by a default one, so the page always receives all three
            // fields.
            if (null == config) {
                config = new TEduBoardController.TEduBoardTranscodeConfig();
            }

            JSONObject obj = new JSONObject();
            try {
                obj.put("minResolution", config.minResolution);
                obj.put("isStaticPPT", config.isStaticPPT);
                obj.put("thumbnailResolution", config.thumbnailResolution);
                param = obj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            File file = new File(filepath);
            // Only assets and existing files are accepted. The config JSON rides in
            // Base64WorkRunnable's file-id slot to applyFileTranscode_Internal.
            if (filepath.startsWith(ASSETS_PATH_HEAD) || (file.exists() && file.isFile())) {
                Base64WorkRunnable runnable = new Base64WorkRunnable(this, filepath, 0, Base64WorkRunnable.ACTION_APPLY_TRANSCODE, param);
                mWorkHandler.post(runnable);
            } else {
                Log.e(TAG, "applyFileTranscode path error.");
            }
        } else {
            Log.e(TAG, "applyFileTranscode path is empty.");
        }
    }

    /**
     * 获取转码进度
     *
     * @param taskId 任务ID
     */
    public void getFileTranscodeProgress(String taskId) {
        if (!TextUtils.isEmpty(taskId)) {
            // Wraps the task id in an object literal, for example {taskId:'abc'}.
            String cmd = BOARD_OBJ + "getFileTranscodeProgress({taskId:'" + taskId + "'})";
            evaluateJs(cmd, null);
        } else {
            Log.e(TAG, "getFileTranscodeProgress path is empty.");
        }
    }

    /**
     * 根据文件ID删除文件
     *
     * @param fid 文件ID
     */
    public void deleteFile(String fid) {
        String cmd = "";
        // An empty fid calls deleteFile() with no argument.
        if (TextUtils.isEmpty(fid)) {
            cmd = BOARD_OBJ + "deleteFile()";
        } else {
            cmd = BOARD_OBJ + "deleteFile('" + fid + "')";
        }
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "deleteFile", String.format("deleteFile( %s )", fid));
    }

    /**
     * 切换到指定的文件ID下
     *
     * @param fid 文件ID
     */
    public void switchFile(String fid) {
        // fid is placed in quotes as given, with no emptiness check.
        String cmd = BOARD_OBJ + "switchFile('" + fid + "')";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "switchFile", String.format("switchFile( %s )", fid));
    }


    /**
     * 跳转到指定的文件ID和白板ID下的某文件页
     *
     * @param fid     文件ID
     * @param boardId 白板ID
     * @param page    页ID
     */
    public void switchFile(String fid, String boardId, final int page) {
        // Three-argument form: file id and board id are quoted, and the page number is written as
        // a bare integer.
        String cmd = BOARD_OBJ + "switchFile('" + fid + "','" + boardId + "'," + page + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "switchFile", String.format("switchFile( %s, %s, %d)", fid, boardId, page));
    }

    public String getCurrentFile() {
        String cmd = "var ret = this.board.getCurrentFile();  myandroid.onGetCurrentFile(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Returns null on timeout.
        String data = null;
        if (null != res && res instanceof String) {
            data = (String) res;
            Log.i(TAG, "GetCurrentFile : " + data);
        } else {
            Log.i(TAG, "GetCurrentFile error");
        }

        return data;
    }

    TEduBoardController.TEduBoardFileInfo getFileInfo(String fid) {
        // The script stringifies the page's file object so the bridge receives JSON text for
        // getTEduBoardFileInfo. Returns null on a timeout or invalid JSON.
        String cmd = "var file = this.board.getFileInfo('" + fid + "');";
        cmd += "var ret = JSON.stringify(file);";
        cmd += "myandroid.onGetFileInfo(ret);";

        loadJs(cmd);

        waitResult();
        Object res = getResult();

        TEduBoardController.TEduBoardFileInfo fileinfo = null;

        if (null != res && res instanceof String) {
            String info = (String) res;

            Log.i(TAG, "getFileInfo : " + info);
            try {
                JSONObject object2 = new JSONObject(info);
                fileinfo = getTEduBoardFileInfo(object2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "getFileInfo error");
        }

        return fileinfo;
    }

    /**
     * 获取所有课件信息
     *
     * @return 课件信息
     */
    public List<TEduBoardController.TEduBoardFileInfo> getFileInfoList() {
        // Calls the page's global getFileInfoList rather than a board method. Its answer must
        // arrive as a String[] within DEFAULT_WAIT_LONG (1500 ms).
        String cmd = "getFileInfoList();";
        loadJs(cmd);

        waitResult(DEFAULT_WAIT_LONG);
        Object res = getResult();

        if (null == res || !(res instanceof String[]))
            return null;

        String[] strs = (String[]) res;
        List<TEduBoardController.TEduBoardFileInfo> info_list = new ArrayList<TEduBoardController.TEduBoardFileInfo>();
        // Each array element is itself a JSON array of file objects, and empty elements are
        // skipped. For example, ["[{\"fid\":\"f1\"},{\"fid\":\"f2\"}]"] yields two entries. A
        // JSONException ends that element but keeps the entries already added.
        for (int i = 0; i < strs.length; i++) {
            String info = strs[i];
            if (TextUtils.isEmpty(info))
                continue;

            try {
                JSONArray array = new JSONArray(info);
                for (int j = 0; j < array.length(); j++) {
                    JSONObject object2 = array.getJSONObject(j);

                    TEduBoardController.TEduBoardFileInfo info2 = getTEduBoardFileInfo(object2);
                    Log.i(TAG, "GetFileInfoList " + info2.toString());
                    info_list.add(info2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return info_list;
    }

    public List<TEduBoardController.TEduBoardElementInfo> getBoardElementList(String boardId) {
        // Same shape as getFileInfoList but with the default 1000 ms wait; boardId is placed in
        // quotes as given.
        String cmd = "getBoardElementList('" + boardId + "');";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        if (null == res || !(res instanceof String[]))
            return null;

        String[] strs = (String[]) res;
        List<TEduBoardController.TEduBoardElementInfo> info_list = new ArrayList<TEduBoardController.TEduBoardElementInfo>();
        for (int i = 0; i < strs.length; i++) {
            String info = strs[i];
            if (TextUtils.isEmpty(info))
                continue;

            // An entry without url throws in getTEduBoardElementInfo and ends that inner array.
            try {
                JSONArray array = new JSONArray(info);
                for (int j = 0; j < array.length(); j++) {
                    JSONObject object2 = array.getJSONObject(j);
                    TEduBoardController.TEduBoardElementInfo info2 = getTEduBoardElementInfo(object2);
                    Log.i(TAG, "getBoardElementList " + info2.toString());
                    info_list.add(info2);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return info_list;
    }

    /**
     * 获取文件下的白板ID列表
     *
     * @param fid 文件ID
     * @return List<String>  白板ID字符串列表
     */
    public List<String> getFileBoardList(String fid) {
        // An empty fid returns null without asking the page; a timeout also gives null.
        if (!TextUtils.isEmpty(fid)) {
            String cmd = "var ret = this.board.getFileBoardList('" + fid + "');  myandroid.onGetBoardByFile(ret)";
            loadJs(cmd);

            waitResult();
            Object res = getResult();

            List<String> data = null;
            if (null != res && res instanceof String[]) {
                String[] array = (String[]) res;
                data = Arrays.asList(array);
            }
            return data;
        } else {
            Log.e(TAG, "getFileBoardList parameter error");
        }
        return null;
    }

    /**
     * 清空课件画笔
     *
     * @param fid 课件 ID
     */
    public void clearFileDraws(String fid) {
        com.tencent.teduboard.c.a.b(TAG, "clearFileDraws", String.format("clearFileDraws( %s )", fid));
        if (!TextUtils.isEmpty(fid)) {
            // Calls a global page function, not a board method; an empty fid is skipped.
            String cmd = "clearFileDraws('" + fid + "')";
            evaluateJs(cmd, null);
        }
    }


    /**
     * 添加转码后的课件
     *
     * @param resultJson    课件标题
     * @param resolutionStr 转码后课件分辨率
     * @param fid           转码结果地址
     * @param pages         文档页数
     * @param waitA         传给web端的布尔参数
     * @return 课件fid
     */
    public String addTranscodeFile(String resultJson, String resolutionStr, String fid, int pages, boolean waitA) {
        // resultJson becomes title, resolutionStr becomes resolution, and fid becomes url. All
        // three must be non-empty, and pages must be non-negative unless the url contains
        // for_tiw=1; for example, pages -1 with such a url passes.
        if (!TextUtils.isEmpty(resultJson) && !TextUtils.isEmpty(resolutionStr) && !TextUtils.isEmpty(fid) && (pages >= 0 || fid.contains("for_tiw=1"))) {
            String param = "";
            JSONObject obj = new JSONObject();
            try {
                obj.put("title", resultJson);
                obj.put("resolution", resolutionStr);
                obj.put("url", fid);
                obj.put("pages", pages);

                param = obj.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(param)) {
                // waitA is written as a script boolean second argument. The page returns the new
                // file id.
                String cmd = "var ret = this.board.addTranscodeFile(" + param + ", " + (waitA ? JS_TRUE : JS_FALSE) + " );  myandroid.onAddTranscodeFile(ret)";
                loadJs(cmd);

                waitResult();
                Object res = getResult();

                if (null != res && res instanceof String) {
                    String data = (String) res;
                    Log.i(TAG, "addTranscodeFile : " + data);
                    return data;
                }
                Log.e(TAG, "addTranscodeFile error");
            }
        } else {
            Log.e(TAG, "addTranscodeFile parameter error");
            return "";
        }

        // Failure paths and timeouts return "", never null.
        return "";
    }

    /**
     * 生成元素ID
     *
     * @return
     */
    public String generateElementId() {
        String cmd = "var ret = this.board.generateElementId(); myandroid.onGetGenerateElementId(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        if (null != res && res instanceof String) {
            return (String) res;
        }

        // Returns "" on timeout, and addElement then uses "" as the element id.
        return "";
    }


    /**
     * 添加元素
     *
     * @param type TEduBoardELEMENT_TYPE
     * @return element id
     */
    public String addElement(int type, String dataUri) {

        // The id is obtained first, with a blocking round trip, so it exists even when nothing is
        // sent afterwards.
        String elementID = generateElementId();
        com.tencent.teduboard.c.a.b(TAG, "addElement", String.format("addElement( %d, %s, %s)", type, dataUri, elementID));

        if (!TextUtils.isEmpty(dataUri)) {
            File file = new File(dataUri);
            // Only type 1 with an asset or existing file goes through the worker. The id is
            // returned before the page has the element, and addNewImageElement_Internal later
            // creates it under that id. Other types, and type 1 with a URL, send dataUri as a
            // quoted string.
            if (dataUri.startsWith(ASSETS_PATH_HEAD) || (file.exists() && file.isFile())) {
                //图片元素
                if (type == 1) {
                    //asset图片、绝对路径
                    Base64WorkRunnable runnable = new Base64WorkRunnable(this, dataUri, 0, Base64WorkRunnable.ACTION_ADD_ELEMENT, elementID);
                    mWorkHandler.post(runnable);
                    return elementID;
                }
            }
            String cmd = BOARD_OBJ + "addElement(" + type + ",'" + dataUri + "','" + elementID + "')";
            evaluateJs(cmd, null);
        }

        // An empty dataUri sends nothing but still returns the generated id.
        return elementID;
    }

    /**
     * 删除元素
     *
     * @param elementID element id
     */
    public void removeElement(String elementID) {
        // The id is quoted as given.
        String cmd = BOARD_OBJ + "removeElement('" + elementID + "')";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "removeElement", "id: " + elementID);
    }

    /**
     * 通过公式生成相对应的图像元素
     *
     * @param type    TEduBoardELEMENT_TYPE
     * @param formula formula
     * @return element id
     */
    public String addElementMathCanvas(int type, TEduBoardController.TEduBoardMathCanvas formula) {
        // An id is generated even when formula is null; the method then returns null.
        String elementID = generateElementId();
        if (formula == null) {
            return null;
        }

        // Gson writes the bean's fields as a JSON object, which becomes the second script argument
        // directly.
        Gson gson = new Gson();
        String str = gson.toJson(formula);

        com.tencent.teduboard.c.a.b(TAG, "addElement", String.format("addElementMathCanvas( %d, %s)", type, formula.toString()));
        String cmd = BOARD_OBJ + "addElement(" + type + "," + str + ",'" + elementID + "')";
        evaluateJs(cmd, null);

        return elementID;
    }

    /**
     * 通过公式生成相对应的图像元素（2D）
     *
     * @param type     TEduBoardELEMENT_TYPE
     * @param formula2 formula bean
     * @return element id
     */
    public String addElementFunctionGrapher(int type, TEduBoardController.TEduBoardFunctionGrapher formula2) {
        // Same flow as addElementMathCanvas: the id is generated first, and a null bean returns
        // null.
        String elementID = generateElementId();
        if (formula2 == null) {
            return null;
        }

        Gson gson = new Gson();
        String str = gson.toJson(formula2);

        com.tencent.teduboard.c.a.b(TAG, "addElement", String.format("addElementFunctionGrapher( %d, %s)", type, str));
        String cmd = BOARD_OBJ + "addElement(" + type + "," + str + ",'" + elementID + "')";
        evaluateJs(cmd, null);

        return elementID;
    }

    public void addImageElement(String path) {
        com.tencent.teduboard.c.a.b(TAG, "addImageElement", String.format("addImageElement( %s )", path));

        // Assets and existing files go through the worker to addImageElement_Internal; other
        // strings are sent as a URL.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (path.startsWith(ASSETS_PATH_HEAD) || (file.exists() && file.isFile())) {
                //asset图片、绝对路径
                Base64WorkRunnable runnable = new Base64WorkRunnable(this, path, 0, Base64WorkRunnable.ACTION_ADD_IMG_ELEMENT, null);
                mWorkHandler.post(runnable);
            } else {
                String cmd = BOARD_OBJ + "addImageElement('" + path + "')";
                evaluateJs(cmd, null);
            }
        }
    }


    public String addImagesFile(List<String> path) {
        // A null or empty list returns "" without contacting the page.
        if (null == path || path.size() == 0) {
            com.tencent.teduboard.c.a.a(TAG, "addImagesFile", "addImagesFile parameter error", 0, "");
            return "";
        }

        // The paths become a JSON array literal; the page answers with the new file id.
        String param = new JSONArray(path).toString();
        if (!TextUtils.isEmpty(param)) {
            String cmd = "var ret = this.board.addImagesFile(" + param + ");  myandroid.onaddImagesFile(ret)";
            loadJs(cmd);

            waitResult();
            Object res = getResult();

            if (null != res && res instanceof String) {
                String data = (String) res;
                Log.i(TAG, "addImagesFile fid: " + data);
                return data;
            }
            Log.e(TAG, "addImagesFile error");
        }

        return "";
    }

    /**
     * 获取当前web同步时间的时间戳
     *
     * @return 时间戳
     */
    public long getSyncTime() {
        // String(ret) turns the page's number into text, which Long.valueOf parses; for example,
        // "123456" gives 123456L, and no answer gives 0.
        String cmd = "var ret = this.board.getSyncTime();  myandroid.onGetSyncTime(String(ret))";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        long time = 0;
        if (null != res && res instanceof String) {
            String str = (String) res;
            try {
                time = Long.valueOf(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return time;
    }

    /**
     * 同步远端时间戳，与远端拉取信令时间对齐
     */
    public void syncRemoteTime(String boardId, long time) {
        String cmd = BOARD_OBJ + "syncRemoteTime('" + boardId + "'," + time + ")";
        // This ValueCallback only writes the page's return value to logcat.
        evaluateJs(cmd, new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                Log.i(TAG, "onReceiveValue o" + o);
            }
        });

        com.tencent.teduboard.c.a.b(TAG, "syncRemoteTime", String.format("syncRemoteTime ( %s, %d)", boardId, time));
    }

    /**
     * 刷新白板
     */
    public void refresh() {
        String cmd = BOARD_OBJ + "refresh()";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "refresh", "");
    }

    /**
     * 获取缩略图
     *
     * @param fid 课件ID
     * @return 缩略图列表
     */
    public List<String> getThumbnailImages(String fid) {
        com.tencent.teduboard.c.a.b(TAG, "getThumbnailImages", fid);
        if (!TextUtils.isEmpty(fid)) {
            String cmd = "var ret = this.board.getThumbnailImages('" + fid + "');  myandroid.onGetThumbnailImages(ret)";
            loadJs(cmd);

            waitResult();
            Object res = getResult();

            // Returns null on timeout; otherwise a fixed-size list of the page's entries.
            List<String> data = null;
            if (null != res && res instanceof String[]) {
                String[] array = (String[]) res;
                data = Arrays.asList(array);
            }

            return data;
        }

        return null;
    }

    /**
     * 设置缩放鼠标样式
     *
     * @param cursor1 鼠标样式
     * @param cursor2 鼠标样式
     */
    public void setZoomCursorIcon(TEduBoardController.TEduBoardCursorIcon cursor1, TEduBoardController.TEduBoardCursorIcon cursor2) {
        // Both icons are required. Each becomes an object with cursor, url, offsetX and offsetY.
        if (null != cursor1 && null != cursor2) {
            String param1 = "";
            String param2 = "";
            JSONObject iconObject1 = new JSONObject();
            JSONObject iconObject2 = new JSONObject();
            try {
                iconObject1.put("cursor", cursor1.cursor);
                iconObject1.put("url", cursor1.url);
                iconObject1.put("offsetX", cursor1.offsetX);
                iconObject1.put("offsetY", cursor1.offsetY);
                param1 = iconObject1.toString();

                iconObject2.put("cursor", cursor2.cursor);
                iconObject2.put("url", cursor2.url);
                iconObject2.put("offsetX", cursor2.offsetX);
                iconObject2.put("offsetY", cursor2.offsetY);

                param2 = iconObject2.toString();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            String cmd = BOARD_OBJ + "setZoomCursorIcon(" + param1 + "," + param2 + ")";
            evaluateJs(cmd, null);

            com.tencent.teduboard.c.a.b(TAG, "setZoomCursorIcon", String.format("setZoomCursorIcon( %s, %s )", param1, param2));
        } else {
            com.tencent.teduboard.c.a.a(TAG, "setZoomCursorIcon", "setZoomCursorIcon parameter error", 0, "");
        }
    }

    /**
     * 设置鼠标样式
     *
     * @param type   int 设置鼠标样式的工具类型
     * @param cursor IconData
     */
    public void setCursorIcon(final int type, TEduBoardController.TEduBoardCursorIcon cursor) {
        if (null != cursor) {
            String param = "";
            JSONObject iconObject = new JSONObject();
            try {
                iconObject.put("cursor", cursor.cursor);
                iconObject.put("url", cursor.url);
                iconObject.put("offsetX", cursor.offsetX);
                iconObject.put("offsetY", cursor.offsetY);
                param = iconObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sent only when serialisation produced text; a null cursor sends nothing.
            if (!TextUtils.isEmpty(param)) {
                String cmd = BOARD_OBJ + "setCursorIcon(" + type + "," + param + ")";
                evaluateJs(cmd, null);

                com.tencent.teduboard.c.a.b(TAG, "setCursorIcon", String.format("setCursorIcon( %d, %s )", type, param));
            }
        } else {
            com.tencent.teduboard.c.a.a(TAG, "setCursorIcon", "setCursorIcon parameter error", 0, "");
        }
    }

    /**
     * 设置画笔授权
     *
     * @param accounts 用户账号
     * @param types    授权具体画笔类型
     */
    public void setAccessibleUsers(List<String> accounts, List<Integer> types, List<String> timestamps) {
        // Null accounts sends nothing. Missing or empty types and timestamps are written as the
        // literal undefined; for example, accounts [u1] alone gives
        // setAccessibleUsers(["u1"],undefined,undefined). An empty account list still sends [].
        if (null != accounts) {
            String param1 = new JSONArray(accounts).toString();
            String param2 = "undefined";
            if (null != types && types.size() > 0) {
                param2 = new JSONArray(types).toString();
            }

            String param3 = "undefined";
            if (null != timestamps && timestamps.size() > 0) {
                param3 = new JSONArray(timestamps).toString();
            }

            if (!TextUtils.isEmpty(param1)) {
                String cmd = BOARD_OBJ + "setAccessibleUsers(" + param1 + "," + param2 + "," + param3 + ")";
                evaluateJs(cmd, null);
            }
        }
    }

    /**
     * 设置工具类型的标题样式
     *
     * @param currentFile 课件 ID
     * @param style       TEduBoardToolTypeTitleStyle
     * @param page        当前课件的页码
     * @see TEduBoardToolTypeTitleStyle
     */
    public void setToolTypeTitle(String currentFile, TEduBoardController.TEduBoardToolTypeTitleStyle style, final int page) {
        // A null style sends nothing. currentFile is quoted and page is a bare integer.
        if (null != style) {
            String param1 = "";
            JSONObject iconObject1 = new JSONObject();
            try {
                iconObject1.put("position", style.position);
                iconObject1.put("color", style.color);
                iconObject1.put("size", style.size);
                iconObject1.put("style", style.style);
                param1 = iconObject1.toString();

            } catch (Exception e1) {
                e1.printStackTrace();
            }

            if (!TextUtils.isEmpty(param1)) {
                String cmd = BOARD_OBJ + "setToolTypeTitle('" + currentFile + "'," + param1 + "," + page + ")";
                evaluateJs(cmd, null);

                com.tencent.teduboard.c.a.b(TAG, "setToolTypeTitle", String.format("setToolTypeTitle( %s, %s  ,%d)", currentFile, param1, page));
            }
        } else {
            com.tencent.teduboard.c.a.a(TAG, "setToolTypeTitle", "setToolTypeTitle parameter error", 0, "");

        }
    }

    /**
     * 设置官方远程光标api可否使用
     *
     * @param enable 可否使用
     */
    public void setSystemCursorEnable(final boolean enable) {
        String cmd = BOARD_OBJ + "setSystemCursorEnable(" + enable + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setSystemCursorEnable", String.format("setSystemCursorEnable( %b )", enable));
    }

    //音视频转码完成的视频文件，插入白板
    String addVideoFile(String videoFile) {
        com.tencent.teduboard.c.a.b(TAG, "addVideoFile", String.format("addVideoFile( %s )", videoFile));
        // URLs starting with "http:" are rejected with ""; a timeout also returns "".
        if (!TextUtils.isEmpty(videoFile) && videoFile.startsWith("http:")) {
            return "";
        }

        String cmd = "var ret = this.board.addVideoFile('" + videoFile + "');  myandroid.onAddVideoFile(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        if (null != res && res instanceof String) {
            return (String) res;
        }

        return "";
    }

    // 显示隐藏音视频控制栏
    void showVideoControl(final boolean enable) {
        String cmd = BOARD_OBJ + "showVideoControl(" + enable + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "showVideoControl", String.format("showVideoControl( %b )", enable));
    }

    // 播放音视频
    void playVideo() {
        String cmd = BOARD_OBJ + "playVideo()";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "playVideo", "");
    }

    // 暂停音视频
    void pauseVideo() {
        String cmd = BOARD_OBJ + "pauseVideo()";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "pauseVideo", "");
    }

    void seekVideo(final float second) {
        // Float concatenation, for example 12.5, gives a valid script number.
        String cmd = BOARD_OBJ + "seekVideo(" + second + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "seekVideo", String.format("seekVideo( %f )", second));
    }

    //设置同步音视频进度
    void setSyncVideoStatusEnable(final boolean enable) {
        String cmd = BOARD_OBJ + "setSyncVideoStatusEnable(" + enable + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setSyncVideoStatusEnable", String.format("setSyncVideoStatusEnable( %b )", enable));
    }

    //开始同步播放器状态
    void startSyncVideoStatus(final int interval) {
        String cmd = BOARD_OBJ + "startSyncVideoStatus(" + interval + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "startSyncVideoStatus", String.format("startSyncVideoStatus( %d )", interval));
    }

    //停止同步播放器状态
    void stopSyncVideoStatus() {
        String cmd = BOARD_OBJ + "stopSyncVideoStatus()";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "stopSyncVideoStatus", "");
    }

    //控制音频插件
    void enableAudioControl(final boolean enable) {
        String cmd = BOARD_OBJ + "enableAudioControl(" + enable + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "enableAudioControl", String.format("enableAudioControl( %b )", enable));
    }

    void playAudio(String elementID) {
        // The element id is quoted as given.
        String cmd = BOARD_OBJ + "playAudio('" + elementID + "')";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "playAudio", "");
    }

    void pauseAudio(String elementID) {
        String cmd = BOARD_OBJ + "pauseAudio('" + elementID + "')";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "pauseAudio", "");
    }

    void seekAudio(String elementID, final float second) {
        String cmd = BOARD_OBJ + "seekAudio('" + elementID + "'," + second + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "seekAudio", String.format("seekAudio( %f )", second));
    }

    /**
     * The volume goes in as a bare float after the quoted element id.
     */
    public void setAudioVolume(String elementID, final float value) {
        String cmd = BOARD_OBJ + "setAudioVolume('" + elementID + "'," + value + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setAudioVolume", String.format("setAudioVolume( %f )", value));
    }

    //获取音频音量
    public float getAudioVolume(String elementID) {
        com.tencent.teduboard.c.a.b(TAG, "getAudioVolume", String.format("getAudioVolume( %s )", elementID));
        String cmd = "var ret = this.board.getAudioVolume('" + elementID + "');  myandroid.onGetAudioVolume(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        // Returns 0 on a timeout or an unparsable answer.
        float volume = 0;
        if (null != res && res instanceof String) {
            String data = (String) res;
            try {
                volume = Float.valueOf(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.w(TAG, "getAudioVolume: " + volume);

        return volume;
    }

    /**
     * 设置是否同步音频的状态（播放/暂停/拖动 等等）
     *
     * @param enable true 表示需要使用SDK的同步音频状态，false表示本地控制音频状态
     */
    public void setSyncAudioStatusEnable(final boolean enable) {
        String cmd = BOARD_OBJ + "setSyncAudioStatusEnable(" + enable + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "setSyncAudioStatusEnable", "isEnable: " + enable);
    }


    //h5文件插入白板
    String addH5File(String url) {
        com.tencent.teduboard.c.a.b(TAG, "addH5File", String.format("addH5File( %s )", url));

        // Unlike addVideoFile, there is no scheme check; returns "" on timeout.
        String cmd = "var ret = this.board.addH5File('" + url + "');  myandroid.onAddH5File(ret)";
        loadJs(cmd);

        waitResult();
        Object res = getResult();

        if (null != res && res instanceof String) {
            return (String) res;
        }

        return "";
    }

    public void snapshot(TEduBoardController.TEduBoardSnapshotInfo info) {
        boolean paramsInvalid;
        // isInvalid decides whether the request is sent. A valid request registers info.path in
        // mSnapshotPaths before the script runs, so the answer handled by
        // notifyCallback_onTEBSnapshot finds it.
        try {
            paramsInvalid = info.isInvalid();
            if (!paramsInvalid) {
                JSONObject object = new JSONObject();
                object.put("userData", info.path);

                String str = object.toString();
                mSnapshotPaths.add(info.path);
                String cmd = BOARD_OBJ + "snapshot(" + str + ")";
                evaluateJs(cmd, null);

                com.tencent.teduboard.c.a.b(TAG, "snapshot", String.format("snapshot( %s )", str));
            }
        } catch (JSONException e) {
            paramsInvalid = true;
        }

        // Invalid parameters or a JSON failure are reported at once, on the calling thread, with
        // TEDU_BOARD_ERROR_PATH_INVALID, not through the main handler.
        if (paramsInvalid) {
            final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> list = new ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>>(callbacks);

            for (WeakReference<TEduBoardController.TEduBoardCallback> it : list) {
                TEduBoardController.TEduBoardCallback callback = it.get();
                if (null != callback) {
                    callback.onTEBSnapshot(info.path, TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_PATH_INVALID, null);
                }
            }
        }
    }

    public void addBackupDomain(String key, String url, final int port) {
        // key and url are quoted, and the port is a bare number, for example
        // addBackupDomain('k','host',443).
        String cmd = BOARD_OBJ + "addBackupDomain('" + key + "','" + url + "'," + port + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "addBackupDomain", String.format("addBackupDomain( %s, %s, %d)", key, url, port));
    }

    public void removeBackupDomain(String key, String url) {
        String cmd = BOARD_OBJ + "removeBackupDomain('" + key + "','" + url + "'" + ")";
        evaluateJs(cmd, null);

        com.tencent.teduboard.c.a.b(TAG, "removeBackupDomain", String.format("removeBackupDomain( %s, %s)", key, url));
    }

}
