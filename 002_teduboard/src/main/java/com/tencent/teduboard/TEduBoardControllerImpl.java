/*
 * Drives a whiteboard page loaded into a WebView by building JavaScript calls as strings and
 * receiving the page's answers through a JSCallback object registered under the name "myandroid".
 * Setters send their script with evaluateJs and return at once. Getters send a script with loadJs
 * that calls back into a myandroid result method, then block in waitResult on mSemaphore until
 * notifyResult stores the value in mJsResult or the wait times out. Page events arrive through the
 * JSCallback event methods and are reposted to mMainHandler, which fans them out to the weakly
 * held listeners in callbacks. Local and asset images, and files sent for transcoding, are
 * Base64-encoded on the mWorkThread handler and come back to the main thread as
 * MSG_ID_BASE64_RESULT messages. The constructor starts the web core and the threads, init sets
 * the room and credentials and loads the page whose first onPageFinished sends initBoard, and
 * uninit destroys the view and the mIM channel.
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
 * Also implements b.c, whose three methods onReceiveMessage, onSendMessageFailed and
 * onSendMessageSucc appear at the end of the class; init hands this object to mIM.a(mContext,
 * this) when timSync is set.
 */
public class TEduBoardControllerImpl implements b.c {

    /**
     * Prefix that marks a path as an application asset rather than a file on disk. fileToBase64
     * strips it and opens the rest through the AssetManager, and every local-path check in the
     * class accepts such a path without testing File.exists, because no real file exists at that
     * location.
     */
    final static String ASSETS_PATH_HEAD = "file:///android_asset/";
    final static String TAG                    = "TEduBoard";
    /**
     * Prefix for calls on the page's board object; for example BOARD_OBJ + "undo()" yields the
     * script "this.board.undo()". A few scripts call global page functions instead, such as
     * initBoard, setBackgroundImage, onRecvBoardMessage, clearFileDraws, getFileInfoList and
     * getBoardElementList.
     */
    final static String BOARD_OBJ              = "this.board.";
    /**
     * Boolean answers from the page reach Java as strings, so getters compare them against these
     * literals instead of parsing them.
     */
    final static String JS_TRUE                = "true";
    final static String JS_FALSE               = "false";
    /**
     * Reported to the logger config and placed in the path of mBoardUrl, so changing it changes
     * which page build initWebView loads.
     */
    public final static String WEB_VERSION                = "2.5.7";

    /**
     * what values for mMainHandler: a finished Base64 encoding whose Base64Result is dispatched by
     * action, and the page-load timeout.
     */
    final static int       MSG_ID_BASE64_RESULT = 0;
    final static int       MSG_H5_LOAD_TIME_OUT = 1;
    /**
     * Every getter that calls waitResult() with no argument waits at most this long and then falls
     * back to its own default value, such as true, false, 0, 1, 100, null or "".
     */
    final static int DEFAULT_WAIT_MILLI = 1000; //JS回调获取结果等待的时间

    /**
     * Only getFileInfoList waits this longer time for its answer.
     */
    final static int DEFAULT_WAIT_LONG = 1500; //JS回调获取结果等待的时间

    /**
     * 15 * 1000 gives 15000 ms. initWebView schedules MSG_H5_LOAD_TIME_OUT with this delay;
     * onPageFinished, either onReceivedError or an on_error with TEDU_BOARD_ERROR_RUNTIME removes
     * it, and otherwise MyMainHandler reports TEDU_BOARD_ERROR_LOAD to the listeners.
     */
    final static int        H5_LOAD_TIMEOUT      = 15 * 1000;
    /**
     * Static and refilled by every constructor call; since the same six keys are put each time,
     * repeated construction overwrites rather than grows the map.
     * notifyCallback_onTEBTransCodeProgress maps the page's status strings through it, and an
     * unknown string becomes status 0.
     */
    final static Map<String, Integer> transcodeStatusCodes = new HashMap<>();

    /**
     * A MyMainHandler on the main looper. Page events, Base64 results, the load timeout and
     * snapshot results all pass through it, so most listener calls happen on the main thread.
     */
    Handler mMainHandler;
    /**
     * A single worker thread, so Base64 encodings, snapshot file writes and the fallback core
     * initialisation run one at a time in the order they are posted.
     */
    HandlerThread mWorkThread;
    Handler mWorkHandler;

    /**
     * Always the application context, taken in the constructor, and used for the WebView, asset
     * reads and the logger directory.
     */
    Context            mContext;

    /**
     * Null before initWebView and after uninit; loadJs and evaluateJs drop their script while it
     * is null, so commands issued at those times have no effect.
     */
    WebView            mWebView;
    /**
     * Starts as a default TEduBoardInitParam and is replaced only when init receives a non-null
     * one; onPageFinished reads it to build the initBoard options, and onJSEvent_real_time_data
     * reads its timSync flag.
     */
    TEduBoardController.TEduBoardInitParam  mInitPara;
    /**
     * Set by init and read by onPageFinished for sdkAppId, userId and userSig, so it must be set
     * before the page finishes loading, which init ensures by calling initWebView last.
     */
    TEduBoardController.TEduBoardAuthParam  mAuthParam;
    /**
     * Holds the room id as an unsigned 32-bit value in a long. Its decimal string is what
     * onJSEvent_real_time_data passes to mIM.a and what onReceiveMessage compares with the
     * incoming group id.
     */
    long               mRoomId;
    /**
     * Cleared by initWebView before each page load and set by the first onPageFinished of that
     * load, which is the only place initBoard is sent. addSyncData drops incoming data while it is
     * false.
     */
    boolean            mLoadFinished = false;
    Object             mSemaphore;         // 等待JS回调结果时的线程同步对象
    /**
     * volatile because notifyResult writes it on the thread that runs the JavaScript callback,
     * while the thread blocked in waitResult reads it afterwards.
     */
    volatile Object    mJsResult;          // 存放JS返回的结果
    /**
     * Kept so onReceivedError can tell a failure of the board page itself, which listeners hear
     * about, from failures of the resources it loads.
     */
    String             mBoardUrl = null;
    /**
     * Weak references so that registering a listener does not keep it alive. Entries whose
     * listener was collected stay in the list and are skipped by every notify loop, which iterates
     * over a copy so a listener may call addCallback, removeCallback or uninit from inside its
     * callback.
     */
    protected List<WeakReference<TEduBoardController.TEduBoardCallback>> callbacks = new ArrayList<>();
    /**
     * false from the start of init until on_history_data_complete reaches
     * notifyCallback_onTEBHistroyDataSyncCompleted; syncAndReload refuses to run while it is
     * false.
     */
    private AtomicBoolean synced = new AtomicBoolean(false);
    // 已通过snapshot()请求、尚未写入的截图路径
    private final List<String> mPendingSnapshotPaths = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Non-null only after init ran with timSync set, and until uninit calls mIM.a() and clears it;
     * when it is null, real-time data goes to listeners instead.
     */
    b mIM;

    /**
     * Routes each real-time payload produced by the page. With timSync set and mIM present the
     * payload goes to mIM.a together with the room id; otherwise listeners receive it through
     * onTEBSyncData and are expected to feed remote data back through addSyncData.
     */
    void onJSEvent_real_time_data(String data){
        if(mInitPara.timSync&&mIM!=null){
            // Decimal form of the room id, for example mRoomId 1001 gives "1001"; onReceiveMessage
            // compares incoming group ids against the same form.
            String roomId = String.valueOf(mRoomId);
            mIM.a(roomId,data);
        }else {
            notifyCallback_onTEBSyncData(data);
        }
    }

    /**
     * Worker-thread task that reads the file at mFilePath, encodes it as Base64 and hands the text
     * to the main thread. mFileType carries one of the ACTION_ codes below, mPara carries the
     * scale mode for a background image, and mFileId carries the transcode config JSON for
     * ACTION_APPLY_TRANSCODE or the element id for ACTION_ADD_ELEMENT.
     */
    static class Base64WorkRunnable implements Runnable{
        /**
         * MyMainHandler picks the matching *_Internal method by these codes, which are carried
         * through Base64Result.action.
         */
        final static int ACTION_SET_BACKGROUND_IMG = 1;
        final static int ACTION_APPLY_TRANSCODE = 2;
        final static int ACTION_ADD_IMG_ELEMENT = 3;
        final static int ACTION_ADD_ELEMENT = 4;
        /**
         * A weak reference so a task still waiting in the worker queue does not keep the
         * controller reachable.
         */
        WeakReference<TEduBoardControllerImpl> mBoardRef;
        final String mFilePath;
        final int mPara;
        final int mFileType;
        final String mFileId;

        /**
         * The fileType parameter receives an ACTION_ code and pra the scale mode; run passes them
         * on to Base64Result as action and para, in that order.
         */
        Base64WorkRunnable(TEduBoardControllerImpl board, String path, int pra, int fileType, String fileId){
            mBoardRef = new WeakReference<>(board);
            mFilePath = path;
            mPara = pra;
            mFileType = fileType;
            mFileId = fileId;
        }

        @Override
        public void run() {
            // Checked before the read so no file I/O is done for a controller that is already
            // gone.
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board == null) return;

            // May take a while for large files and returns null or an empty string when the file
            // cannot be opened or read.
            String base64 = fileToBase64(mFilePath, board.mContext);

            // Looked up again because the controller may have been collected during the encoding.
            board = mBoardRef.get();
            if(board == null) return;

            // Failed reads are reported on the main thread as TEDU_BOARD_IMAGE_STATUS_READ_ERROR
            // with an empty image url, whatever the action was; the board id comes from
            // getCurrentBoard, which queries the page and waits for its answer.
            if(TextUtils.isEmpty(base64)){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBImageStatusChanged(board.getCurrentBoard(),"", TEduBoardController.TEduBoardImageStatus.TEDU_BOARD_IMAGE_STATUS_READ_ERROR);
                    }
                });
                return;
            }

            // obtainMessage ties the message to mMainHandler, so sendToTarget delivers it to
            // MyMainHandler on the main looper, where the *_Internal methods touch the WebView.
            Message msg = board.mMainHandler.obtainMessage(MSG_ID_BASE64_RESULT,new Base64Result(mFilePath,base64,mPara,mFileType,mFileId));
            msg.sendToTarget();
        }
    }

    /**
     * Static with a weak reference, so a message still queued, such as the 15-second load timeout,
     * does not keep the controller reachable; messages for a collected controller are ignored.
     */
    static class MyMainHandler extends Handler {

        WeakReference<TEduBoardControllerImpl> mBoardRef;

        public MyMainHandler(Looper looper, TEduBoardControllerImpl board){
            super(looper);
            mBoardRef = new WeakReference<>(board);
        }

        @Override
        public void handleMessage(Message msg) {

            TEduBoardControllerImpl board = mBoardRef.get();
            if(board == null) return;

            // Only two message ids are handled; any other is ignored.
            switch (msg.what){
                case MSG_ID_BASE64_RESULT:
                    Base64Result result_str = (Base64Result)msg.obj;
                    // The same Base64Result fields mean different things per action: fid is the
                    // transcode config JSON for ACTION_APPLY_TRANSCODE and the element id for
                    // ACTION_ADD_ELEMENT, and para is used only for background images.
                    if(result_str.action == Base64WorkRunnable.ACTION_APPLY_TRANSCODE){
                        board.applyFileTranscode_Internal(result_str.filepath,result_str.baseresult,result_str.fid);
                    }else if(result_str.action == Base64WorkRunnable.ACTION_SET_BACKGROUND_IMG){
                        board.setBackgroundImage_Internal(result_str.filepath,result_str.baseresult,result_str.para);
                    }else if(result_str.action == Base64WorkRunnable.ACTION_ADD_IMG_ELEMENT){
                        board.addImageElement_Internal(result_str.filepath,result_str.baseresult);
                    }else if(result_str.action == Base64WorkRunnable.ACTION_ADD_ELEMENT){
                        board.addNewImageElement_Internal(result_str.filepath,result_str.baseresult, result_str.fid);
                    }
                    break;
                // Reached only when nothing removed the timeout message in time, that is no page
                // finish, no load error and no runtime error arrived within H5_LOAD_TIMEOUT.
                case MSG_H5_LOAD_TIME_OUT:
                    board.notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_LOAD, "time out load js error");
                    break;
            }

            super.handleMessage(msg);
        }
    }

    /**
     * Carries one finished encoding from the worker thread to the main thread; the action field
     * decides which *_Internal method MyMainHandler calls.
     */
    static class Base64Result{
        public String filepath;
        public String baseresult;
        public int para;
        public int action;
        public String fid;
        Base64Result(String filepath ,String baseresult, int para, int action, String fid){
            this.filepath = filepath;
            this.baseresult = baseresult;
            this.para = para;
            this.action = action;
            this.fid = fid;
        }
    }

    /**
     * @param chatroomContext 上下文，内部使用它的getApplicationContext()
     */
    TEduBoardControllerImpl(Context chatroomContext) {
        a.a(chatroomContext.getApplicationContext());
        // The keys are the status strings the page sends in transcode progress JSON;
        // notifyCallback_onTEBTransCodeProgress turns them into the TEduBoardFileTranscodeStatus
        // values.
        transcodeStatusCodes.put("ERROR", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_ERROR);
        transcodeStatusCodes.put("UPLOADING", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_UPLOADING);
        transcodeStatusCodes.put("CREATED", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_CREATED);
        transcodeStatusCodes.put("QUEUED", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_QUEUE);
        transcodeStatusCodes.put("PROCESSING", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_PROCESSING);
        transcodeStatusCodes.put("FINISHED", TEduBoardController.TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_FINISHED);

        mRoomId = 0;
        mWebView = null;
        // Only the application context is kept, so the controller does not hold on to an Activity
        // passed in by the caller.
        mContext = chatroomContext.getApplicationContext();

        // The monitor shared by waitResult and notifyResult; one getter waits on it while a
        // JSCallback result method notifies it.
        mSemaphore = new Object();
        // Started once here; mWorkHandler then runs posted tasks on this thread in FIFO order.
        mWorkThread = new HandlerThread("MyWorkHandlerThread");
        mWorkThread.start();
        mWorkHandler = new Handler(mWorkThread.getLooper());
        // Uses the main looper whatever thread constructs the controller, so listener
        // notifications always run on the main thread.
        mMainHandler = new MyMainHandler(Looper.getMainLooper(), TEduBoardControllerImpl.this);

        // A default parameter set so that onPageFinished and onJSEvent_real_time_data have valid
        // values even if init receives a null initParam.
        mInitPara = new TEduBoardController.TEduBoardInitParam();

        // Runs in the constructor so the web core starts initialising before init creates the
        // WebView.
        initX5WebCore(mContext);
    }

    /**
     * Fills a TIWLoggerConfig with versions, app id, room and user, then builds a banner whose
     * placeholders are filled by String.format in order: five %s or %d for device and versions, %d
     * for sdkAppId and roomId, %s for the user id, so the argument order below must match.
     */
    private void initLogConfig(TEduBoardController.TEduBoardAuthParam authparam, int roomId) {

        TIWLoggerConfig config = new TIWLoggerConfig();
        config.nativeSdkVersion = getVersion();
        config.webSdkVersion = TEduBoardControllerImpl.WEB_VERSION;
        config.business = "tiw_board_sdk";
        config.enterId = 0;
        config.sdkAppId = authparam.sdkAppId;
        config.roomId = roomId;
        config.userId = authparam.userId;
        // The directory comes from com.tencent.teduboard.b.a.a(mContext).
        config.fileDir = com.tencent.teduboard.b.a.a(mContext);

        a.a(mContext.getApplicationContext(), config);

        String content = " \n";
        content += "===============================================================================\n";
        content += "============== DeviceType: %s\n";
        content += "============== SystemVersion: %s\n";
        content += "============== AndroidSdkVersion: %s\n";
        content += "============== NativeSdkVerion: %s\n";
        content += "============== WebSdkVersion: %s\n";
        content += "============== SdkAppId: %d\n";
        content += "============== RoomId: %d\n";
        content += "============== UserId: %s\n";
        content += "============== SDK文档: https://cloud.tencent.com/document/product/1137/37901\n";
        content += "===============================================================================";

        // Build.BRAND and Build.MODEL are joined with no separator, and Build.VERSION.SDK_INT is
        // formatted through a %s placeholder.
        a.b(TAG, "init", String.format(content,
                Build.BRAND + Build.MODEL,
                Build.VERSION.RELEASE,
                Build.VERSION.SDK_INT,
                getVersion(),
                TEduBoardControllerImpl.WEB_VERSION,
                authparam.sdkAppId,
                roomId,
                authparam.userId
        ));
    }

    // 转译string中的json特殊字符
    private String stringEscape(String value){
        // Backslashes must be doubled first; otherwise the backslashes added in front of quotes
        // below would be doubled too. For example it's "x"\ becomes it\'s \"x\"\\, which survives
        // being put inside a single- or double-quoted JavaScript string literal. Line breaks are
        // left as they are.
        String str = value.replace("\\", "\\\\");
        str = str.replace("\"", "\\\"");
        str = str.replace("'", "\\'");

        return str;
    }

    /**
     * Native SDK version, sent to the page as nativeVersion in the initBoard options and written
     * to the logger config.
     */
    public static String getVersion(){
        return "2.5.7.87";
    }

    /**
     * Runs on the main thread once the worker has encoded the image. The file is checked again
     * because it may have been removed since setBackgroundImage queued it; if it is gone, nothing
     * is sent and no listener is told.
     */
    private void setBackgroundImage_Internal(final String path, String base64,int para){

        File imgfile = new File(path);

        if(path.startsWith(ASSETS_PATH_HEAD)||(imgfile.exists() && imgfile.isFile())){

            String mime_str = "";
            // The MIME type comes from the extension, lower-cased first, so a path ending in .PNG
            // gives image/png; with no extension mime_str stays empty.
            String tail = MimeTypeMap.getFileExtensionFromUrl(path);
            if(!TextUtils.isEmpty(tail)){
                mime_str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(tail.toLowerCase());
            }

            String name = imgfile.getName();

            // Calls the page's global setBackgroundImage rather than a board method. The Base64
            // text needs no escaping because its alphabet has no quotes or backslashes; name and
            // path are escaped because they are inside single quotes. For mode 1 the script reads
            // setBackgroundImage('data:image/png;base64,...','a.png',1,'/sdcard/a.png').
            String url = "setBackgroundImage('data:" + mime_str + ";base64," + base64 + "','"
                    + stringEscape(name) + "'," + para + ",'"
                    + stringEscape(path) + "')";

            // The script's return value is not used; the result reaches listeners later through
            // on_setbackgroundimage.
            evaluateJs(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });

            a.b(TAG, "setBackgroundImage_Internal", String.format("setBackgroundImage_Internal( %s ,base64, %d )", path, para), 0, "");

        }
    }

    /**
     * Same flow as setBackgroundImage_Internal, but adds the image as an element and passes the
     * original path as userData.
     */
    private void addImageElement_Internal(final String path, String base64){

        File imgfile = new File(path);

        if(path.startsWith(ASSETS_PATH_HEAD)||(imgfile.exists() && imgfile.isFile())){

            String mime_str = "";
            String tail = MimeTypeMap.getFileExtensionFromUrl(path);
            if(!TextUtils.isEmpty(tail)){
                mime_str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(tail.toLowerCase());
            }

            String name = imgfile.getName();

            // The data URL goes in unescaped because Base64 text has no quote characters; name and
            // path are escaped since they sit inside single-quoted object fields.
            String url = String.format("this.board.addImageElement({data:'data:%s;base64,%s',name:'%s',userData:'%s'})", mime_str, base64, stringEscape(name), stringEscape(path));

            evaluateJs( url, new ValueCallback<String>(){
                @Override
                public void onReceiveValue(String value) {
                }
            });

            a.b(TAG, "addImageElement_Internal", String.format("addImageElement_Internal( %s)", path));

        }
    }

    /**
     * Sends a type-1 element whose third argument is the element id that addElement generated and
     * already returned, so the id the caller holds is the one the page uses.
     */
    private void addNewImageElement_Internal(final String path, String base64,String userData){

        File imgfile = new File(path);

        if(path.startsWith(ASSETS_PATH_HEAD)||(imgfile.exists() && imgfile.isFile())){

            String mime_str = "";
            String tail = MimeTypeMap.getFileExtensionFromUrl(path);
            if(!TextUtils.isEmpty(tail)){
                mime_str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(tail.toLowerCase());
            }

            String name = imgfile.getName();

            // For path /sdcard/p.jpg and id e1 the script is
            // this.board.addElement(1,{data:'data:image/jpeg;base64,...',name:'p.jpg',userData:'/sdcard/p.jpg'},'e1').
            String url = String.format("this.board.addElement(%d,{data:'data:%s;base64,%s',name:'%s',userData:'%s'},'%s')",1, mime_str, base64, stringEscape(name), stringEscape(path),userData);

            evaluateJs( url, new ValueCallback<String>(){
                @Override
                public void onReceiveValue(String value) {
                }
            });

            a.b(TAG, "addNewImageElement_Internal", String.format("addNewImageElement_Internal( %s,%s)", path,userData));

        }
    }

    // 解析颜色，web返回的类型为 rgba(255,255,255,0.5)
    private TEduBoardController.TEduBoardColor parseWebColor(Object result){
        // Opaque white is returned unchanged for null, non-string, malformed or unparsable input,
        // so callers cannot tell a failed query from a real white.
        TEduBoardController.TEduBoardColor color = new TEduBoardController.TEduBoardColor(255,255,255,255);
        if(result != null && result instanceof String){
            String color_str;
            // Requires the rgba prefix and more than six characters, so the "" that
            // getTEduBoardFileInfo uses for a missing colour falls into the else branch below.
            if(!TextUtils.isEmpty((color_str = (String) result)) && color_str.startsWith("rgba") && color_str.length() > 6){
                String[] splits;
                // substring(5, length - 1) removes "rgba(" and the closing bracket; for example
                // rgba(255,0,0,0.5) leaves 255,0,0,0.5, which splits into four parts.
                if((splits = color_str.substring(5, color_str.length() - 1).split(",")) != null && splits.length >= 4){
                    try {
                        // Alpha is scaled from 0..1 to 0..255 and truncated, so 0.5 gives
                        // (int)127.5 = 127. All four values are parsed before set runs, so input
                        // with spaces such as rgba(255, 0, 0, 1) fails on " 0" and leaves the
                        // colour white.
                        color.set(Integer.valueOf(splits[0]), Integer.valueOf(splits[1]), Integer.valueOf(splits[2]), (int)(Float.valueOf(splits[3]) * 255));
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                }else{
                    a.a(TAG, "parseWebColor", "TEduBoardController: parseWebColor length error", 0, "");
                }
            }else{
                a.a(TAG, "parseWebColor", "TEduBoardController: parseWebColor length error", 0, "");
            }
        }
        return color;
    }

    /**
     * Missing keys become "" or 0 and a board without backgroundColor gets white from
     * parseWebColor; a key present with the wrong type, such as a non-numeric pageCount, throws
     * JSONException to the caller.
     */
    private TEduBoardController.TEduBoardFileInfo getTEduBoardFileInfo(JSONObject jsonObject) throws JSONException {
        String fid = jsonObject.has("fid") ? jsonObject.getString("fid") : "";
        String title = jsonObject.has("title") ? jsonObject.getString("title") : "";
        String downloadURL = jsonObject.has("downloadURL") ? jsonObject.getString("downloadURL") : "";
        int pageCount = jsonObject.has("pageCount") ? jsonObject.getInt("pageCount") : 0;
        int currentPageIndex = jsonObject.has("currentPageIndex") ? jsonObject.getInt("currentPageIndex") : 0;
        List<TEduBoardController.TEduBoardInfo> boardInfoList = new ArrayList<>();
        // Without boardInfoList the returned file has an empty list, not null.
        JSONArray jsonArray = jsonObject.has("boardInfoList") ? jsonObject.getJSONArray("boardInfoList") : null;
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjBoard = jsonArray.getJSONObject(i);
                String boardId = jsonObjBoard.has("boardId") ? jsonObjBoard.getString("boardId") : "";
                String backgroundUrl = jsonObjBoard.has("backgroundUrl") ? jsonObjBoard.getString("backgroundUrl") : "";
                String backgroundColorStr = jsonObjBoard.has("backgroundColor") ? jsonObjBoard.getString("backgroundColor") : "";
                TEduBoardController.TEduBoardColor backgroundColor = parseWebColor(backgroundColorStr);
                boardInfoList.add(new TEduBoardController.TEduBoardInfo(boardId, backgroundUrl, backgroundColor));
            }
        }
        return new TEduBoardController.TEduBoardFileInfo(fid,title,downloadURL, pageCount, currentPageIndex,boardInfoList);
    }

    /**
     * url is read with getString, so an element without it throws JSONException, which in
     * getBoardElementList also skips the rest of that array; the other fields default to "" and 0.
     */
    private TEduBoardController.TEduBoardElementInfo getTEduBoardElementInfo(JSONObject jsonObject) throws JSONException{
        String boardId = jsonObject.optString("boardId");
        String elementId = jsonObject.optString("elementId");
        String url = jsonObject.getString("url");
        int type = jsonObject.optInt("type");
        return new TEduBoardController.TEduBoardElementInfo(boardId, elementId, type, url);
    }

    /**
     * Runs on the main thread after encoding. The data, name and userData fields are escaped by
     * JSONObject instead of stringEscape, while fid, here the transcode config JSON built by
     * applyFileTranscode, is appended as the raw second argument.
     */
    private void applyFileTranscode_Internal(final String path, String base64, String fid){

        File imgfile = new File(path);

        if(path.startsWith(ASSETS_PATH_HEAD)||(imgfile.exists() && imgfile.isFile())){

            String url = "";

            String name = imgfile.getName();

            String tail = MimeTypeMap.getFileExtensionFromUrl(path);
            String mime_str = "";
            if(!TextUtils.isEmpty(tail)){
                mime_str = MimeTypeMap.getSingleton().getMimeTypeFromExtension(tail.toLowerCase());
            }

            // Building the object through JSONObject quotes and escapes path and name, so paths
            // containing quotes need no extra handling.
            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("data", "data:" + mime_str + ";base64," + base64);
                jsonObject.put("name", name);
                jsonObject.put("userData", path);

                url = jsonObject.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // url stays empty only if building the JSON failed, in which case nothing is sent.
            if(!TextUtils.isEmpty(url)){

                // For a PDF the script reads
                // this.board.applyFileTranscode({"data":"data:application/pdf;base64,...","name":"a.pdf","userData":"/sdcard/a.pdf"},{"minResolution":...,"isStaticPPT":...,"thumbnailResolution":...}).
                url = "this.board.applyFileTranscode(" + url + "," + fid + ")";
                evaluateJs(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        }
    }

    /**
     * Used by all getters: the script runs through loadUrl, which returns nothing, so the page
     * must pass its answer to a myandroid result method that ends up in notifyResult.
     */
    private void loadJs(String js) {
        if (mWebView == null) {
            Log.i(TAG, "loadJs error: " + js);
            return;
        }

        // The javascript: scheme makes loadUrl run the text as script in the current page instead
        // of navigating away.
        js = "javascript:" + js;
        a.b(TAG, "loadJs", js);

        mJsResult = null; // a late answer to an earlier query is not this query's result
        mWebView.loadUrl(js);
    }

    /**
     * Used for commands whose result is not needed; the callback, when given, receives the
     * script's value only on the evaluateJavascript branch.
     */
    private void evaluateJs(String js, ValueCallback valueCallback) {

        if (mWebView == null) {
            Log.i(TAG, "loadJs error: " + js);
            return;
        }

        // Prefixed here as well because the fallback branch below hands the same string to
        // loadUrl.
        js = "javascript:" + js;

        // The init script carries the user's signature, which stays out of the log.
        a.b(TAG, "evaluateJs", js.startsWith("javascript:initBoard(") ? "javascript:initBoard(...)" : js);

        // evaluateJavascript exists from API 19; on older systems loadUrl runs the script and
        // valueCallback is never called.
        if (Build.VERSION.SDK_INT >= 19) {
            mWebView.evaluateJavascript(js,valueCallback);
        } else {
            mWebView.loadUrl(js);
        }
    }

    /**
     * Uses DEFAULT_WAIT_MILLI, 1000 ms.
     */
    private void waitResult() {
        waitResult(DEFAULT_WAIT_MILLI);
    }

    /**
     * Blocks the calling thread until notifyResult wakes it or milli ms pass. If the answer
     * arrived before the wait began, the notify is lost and the thread sleeps the full time, but
     * mJsResult already holds the value, so getResult still returns it. On a real timeout
     * mJsResult stays null and each getter returns its default.
     */
    private void waitResult(int milli) {
        long current = System.currentTimeMillis();
        // wait must be called while holding the monitor, otherwise it throws
        // IllegalMonitorStateException.
        synchronized (mSemaphore){// 等待JS线程通过notifyResult返回结果
            try {
                mSemaphore.wait(milli);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // wait(milli) ends at about milli ms on a timeout, so this mainly marks waits that
        // received no timely answer.
        if(System.currentTimeMillis() - current > milli){
            Log.e(TAG, " wait too long");
        }
    }

    // 获取js反馈的数据
    private void notifyResult(Object result) {
        // Stored before the notify so the woken thread finds the value when it calls getResult.
        mJsResult = result;
        synchronized (mSemaphore){
            try {
                // notify wakes a single waiting thread; only one getter is expected to be waiting
                // at a time.
                mSemaphore.notify();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads and clears in one step so a value is returned to one caller only and the next getter
     * starts from null.
     */
    private Object getResult() {
        Object o = mJsResult;
        mJsResult = null;
        return o;
    }

    // 上报用户的错误回调函数
    private void notifyCallback_onTEBError(final int error_code, final String error_msg) {

        // 拷贝一份，防止回调内uninit清空callbacks
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> cpycallbacks = new ArrayList<>(callbacks);

        // Iterates the copy made above, so a listener that calls uninit or removeCallback inside
        // onTEBError does not disturb the loop.
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = cpycallbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference<TEduBoardController.TEduBoardCallback> weakRef = iterator.next();
            // A null result means the listener was collected; its entry is skipped rather than
            // removed.
            TEduBoardController.TEduBoardCallback callback = weakRef.get();
            a.a(TAG, "onTEBError", String.format("onTEBError( %d , %s)", error_code, error_msg), error_code, error_msg);
            if (callback != null)
                callback.onTEBError(error_code, error_msg);
        }

    }

    // 上报用户的warning回调函数
    private void notifyCallback_onTEBWarning(final int warning_code, final String warning_msg) {

        // A copy is iterated here and in every notify method below for the same reason as in
        // notifyCallback_onTEBError.
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBWarning(warning_code, warning_msg);
        }

    }

    // 上报用户的初始化白板完成回调函数
    private void notifyCallback_onTEBInit() {
        // 拷贝一份，防止回调内uninit清空callbacks
        final ArrayList<WeakReference<TEduBoardController.TEduBoardCallback>> cpyCallbacks = new ArrayList<>(callbacks);

        // The copy matters here because onTEBInit is a natural place for a listener to reconfigure
        // or tear down the board.
        TEduBoardController.TEduBoardCallback callback;
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = cpyCallbacks.iterator();
        while (iterator.hasNext()) {
            callback = iterator.next().get();
            a.b(TAG, "notifyCallback_onTEBInit ", "");
            if (callback != null)
                callback.onTEBInit();
        }

    }

    // 上报用户的历史数据同步完成回调函数
    private void notifyCallback_onTEBHistroyDataSyncCompleted() {
        // Set before the listeners run, so a listener calling syncAndReload from
        // onTEBHistroyDataSyncCompleted already passes its check.
        synced.set(true);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBHistroyDataSyncCompleted();
        }
    }

    // 上报用户的数据同步回调函数
    private void notifyCallback_onTEBSyncData(final String data) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBSyncData(data);
        }

    }

    // 上报用户的撤销可用状态回调函数
    private void notifyCallback_onTEBUndoStatusChanged(final boolean isAble) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBUndoStatusChanged(isAble);
        }
    }

    // 上报用户的重做可用状态回调函数
    private void notifyCallback_onTEBRedoStatusChanged(final boolean isAble) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBRedoStatusChanged(isAble);
        }
    }

    // 上报用户的图片加载状态
    private void notifyCallback_onTEBImageStatusChanged(final String boardId, final String imgUrl, final int result) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBImageStatusChanged(boardId, imgUrl, result);
        }
    }

    // 上报用户设置背景图片回调函数
    private void notifyCallback_onTEBSetBackgroundImage(final String imgUrl, String userData) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();

        // An empty userData from the page is replaced by the image url, so listeners always
        // receive one identifying string, for example "" with url a.png gives a.png.
        if(userData.length() == 0){
            userData = imgUrl;
        }

        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBSetBackgroundImage(userData);
        }
    }

    // 上报用户添加Element元素回调函数
    private void notifyCallback_onTEBAddImageElement(final String imgUrl, String userData) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();

        // Same fallback as for background images: empty userData is replaced by the image url.
        if(userData.length() == 0){
            userData = imgUrl;
        }

        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBAddImageElement(userData);
        }
    }

    /**
     * Unlike the image callbacks, element id and userData are passed through without any fallback.
     */
    private void notifyCallback_onTEBAddElement(final String element_id, String userData) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();

        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBAddElement(element_id, userData);
        }
    }

    /**
     * ids is the list built by on_delete_element with Arrays.asList, a fixed-size view of the
     * array from the page.
     */
    private void notifyCallback_onTEBDeleteElement(final List<String> ids) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();

        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBDeleteElement(ids);
        }
    }

    // 上报用户设置背景H5加载结果回调函数
    private void notifyCallback_onTEBBackgroundH5StatusChanged(final String boardId, final String url, final int state) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBBackgroundH5StatusChanged(boardId, url, state);
        }
    }

    // 上报用户添加页回调函数
    private void notifyCallback_onTEBAddBoard(final List<String> boardIds, final String fid) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBAddBoard(boardIds, fid);
        }
    }

    // 上报用户删除页回调函数
    private void notifyCallback_onTEBDeleteBoard(final List<String> boardIds, final String fid) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBDeleteBoard(boardIds, fid);
        }
    }

    // 上报用户选择页回调函数
    private void notifyCallback_onTEBGotoBoard(final String boardId, final String fid) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBGotoBoard(boardId, fid);
        }
    }

    // 矩形选择回调
    private void notifyCallback_onTEBRectSelected(){

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBRectSelected();
        }
    }
    // 上报转码成功回调函数
    private void notifyCallback_onTEBAddTranscodeFile(final String fid) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBAddTranscodeFile(fid);
        }

    }

    // 上报删除文件回调函数
    private void notifyCallback_onTEBDeleteFile(final String fid) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBDeleteFile(fid);
        }
    }

    // 上报切换文件回调函数
    private void notifyCallback_onTEBSwitchFile(final String fid) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBSwitchFile(fid);
        }
    }

    // 上报文件上传进度回调函数
    private void notifyCallback_onTEBFileUploadProgress(final String filePath, final int totalBytes,
                                                        final int uploadedBytes, final int speedPerSecond, final float progress) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBFileUploadProgress(filePath, totalBytes, uploadedBytes, speedPerSecond, progress);
        }
    }

    // 上报文件上传状态回调函数
    private void notifyCallback_onTEBFileUploadStatus(final String filePath, final int status, final int code, final String msg) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBFileUploadStatus(filePath, status, code, msg);
        }
    }

    // 上报转码进度回调函数
    private void notifyCallback_onTEBTransCodeProgress(final String progress) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        // Fields of info keep their defaults for keys missing from the JSON. Listeners are called
        // even when the text fails to parse; a failure part-way leaves the fields read so far
        // filled and the rest at their defaults.
        TEduBoardController.TEduBoardTranscodeFileResult info =  new TEduBoardController.TEduBoardTranscodeFileResult();
        String errCode = "";
        String msg = "";
        String userData = "";

        try {
            JSONObject jsonObject = new JSONObject(progress);
            if (jsonObject.has("code"))
                errCode = jsonObject.getString("code");
            if (jsonObject.has("message"))
                msg = jsonObject.getString("message");
            if(jsonObject.has("status")){
                String statusStr = jsonObject.getString("status");
                int status = 0;
                // Unknown status strings keep status 0 instead of throwing; FINISHED, for example,
                // maps to TEDU_BOARD_FILE_TRANSCODE_FINISHED.
                if(transcodeStatusCodes.containsKey(statusStr)){
                    status = transcodeStatusCodes.get(statusStr);
                }
                info.status = status;
            }

            if(jsonObject.has("taskId"))
                info.taskid = jsonObject.getString("taskId");
            if(jsonObject.has("pages"))
                info.pages = jsonObject.getInt("pages");
            if(jsonObject.has("progress"))
                info.progress = jsonObject.getInt("progress");
            if(jsonObject.has("resolution"))
                info.resolution = jsonObject.getString("resolution");
            if(jsonObject.has("resultUrl"))
                info.url = jsonObject.getString("resultUrl");
            if(jsonObject.has("thumbnailResolution"))
                info.thumbnailResolution = jsonObject.getString("thumbnailResolution");
            if(jsonObject.has("thumbnailUrl"))
                info.thumbnailUrl = jsonObject.getString("thumbnailUrl");
            if(jsonObject.has("title"))
                info.title = jsonObject.getString("title");

            if(jsonObject.has("userData"))
                userData = jsonObject.getString("userData");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // userData, errCode and msg stay "" when the page omits them or the JSON fails to parse.
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBFileTranscodeProgress(userData, errCode, msg, info);
        }
    }

    // 上报动画步数跳转回调函数
    private void notifyCallback_onTEBGotoStep(final int totalStep, final int nextStep) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();

        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBGotoStep(totalStep, nextStep);
        }
    }

    private void notifyCallback_onTEBRefresh() {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBRefresh();
        }
    }
    // 上报H5文件状态改变回调
    private void notifyCallback_onTEBH5FileStatusChanged(final String progress) {

        String fileId = "";
        // Defaults used when the page omits a field or the text is not JSON: empty file id and
        // status 1.
        int status = 1;
        try {
            JSONObject jsonObject = new JSONObject(progress);
            if(jsonObject.has("fileId")){
                fileId = jsonObject.getString("fileId");
            }
            if(jsonObject.has("status")){
                status = jsonObject.getInt("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        a.a(TAG, "notifyCallback_onTEBH5FileStatusChanged", fileId + "|" + status);
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBH5FileStatusChanged(fileId, status);
        }
    }

    // 上报视频文件的播放状态改变回调
    private void notifyCallback_onTEBVideoStatusChanged(final String progress) {

        String fileId = "";
        // Missing fields or unparsable text give empty file id, status 0 and zero time and
        // duration; the JSON key progress carries the current play time.
        int status = 0;
        float time = 0;
        float duration = 0;
        try {
            JSONObject jsonObject = new JSONObject(progress);
            if(jsonObject.has("fileId")){
                fileId = jsonObject.getString("fileId");
            }
            if(jsonObject.has("status")){
                status = jsonObject.getInt("status");
            }
            if(jsonObject.has("progress")){
                time = (float)jsonObject.getDouble("progress");
            }
            if(jsonObject.has("duration")){
                duration = (float)jsonObject.getDouble("duration");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBVideoStatusChanged(fileId,status,time,duration);
        }
    }

    // 上报音频元素的播放状态改变回调
    private void notifyCallback_onTEBAudioStatusChanged(final String progress) {

        String fileId = "";
        int status = 0;
        float time = 0;
        float duration = 0;
        try {
            JSONObject jsonObject = new JSONObject(progress);
            // For audio the id is taken from the elementId key, not fileId, and passed to
            // listeners in the fileId slot.
            if(jsonObject.has("elementId")){
                fileId = jsonObject.getString("elementId");
            }
            if(jsonObject.has("status")){
                status = jsonObject.getInt("status");
            }
            if(jsonObject.has("progress")){
                time = (float)jsonObject.getDouble("progress");
            }
            if(jsonObject.has("duration")){
                duration = (float)jsonObject.getDouble("duration");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBAudioStatusChanged(fileId,status,time,duration);
        }
    }

    private void notifyCallback_onTEBAddImagesFile(final String file) {

        a.a(TAG, "notifyCallback_onTEBAddImagesFile",file);

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();

        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBAddImagesFile(file);
        }
    }

    /**
     * Runs on the worker thread because on_board_snapshot posts it there, keeping the Base64
     * decoding and file write off the main thread; onTEBSnapshot then moves the result back to the
     * main thread.
     */
    private void notifyCallback_onTEBSnapshot(String progress){

        String imgpath = null,userdata = null;
        int errcode = 0;
        String msg = null;

        try {
            // Any failure in this block, including bad JSON, is reported to listeners as
            // TEDU_BOARD_ERROR_WRITE_ERROR with the exception message.
            JSONObject jsonObject = new JSONObject(progress);
            if (jsonObject.has("image"))
                imgpath = jsonObject.getString("image");
            if (jsonObject.has("userData"))
                userdata = jsonObject.getString("userData");
            // Only a path registered by snapshot is written, and remove consumes it, so one
            // request allows exactly one write; requesting the same path twice adds two entries
            // and allows two answers.
            if (userdata == null || !mPendingSnapshotPaths.remove(userdata)) {
                throw new FileNotFoundException("snapshot path not requested: " + userdata);
            }
            // Strips the PNG data-URL prefix to leave raw Base64. A reply without an image field
            // leaves imgpath null, and the resulting exception is reported as a write error.
            base64ToFile(imgpath.replace("data:image/png;base64,", ""), userdata);

        } catch (Exception e) {
            // errcode stays 0 and msg null only when the file was written.
            errcode = TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_WRITE_ERROR;
            msg = e.getMessage();
        } finally {
            // Runs on both paths, so listeners always hear about a snapshot answer, with a null
            // path when the reply had no userData.
            onTEBSnapshot(userdata, errcode, msg);
        }
    }

    private void onTEBSnapshot(final String path, final int errcode, final String msg) {
        // 截图在工作线程中写文件，结果切回主线程回调

        mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the main thread; callbacks is copied only when the runnable runs, so
                    // listeners removed in the meantime are not called.
                    Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();

                    while (iterator.hasNext()) {
                        TEduBoardController.TEduBoardCallback callback = iterator.next().get();
                        if (callback != null)
                            callback.onTEBSnapshot(path, errcode, msg);
                    }
                }});
    }

    // 上报PPT播放状态
    private void notifyCallback_onTEBH5PPTStatusChanged(final int status, final String fid, final String url) {

        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = new ArrayList<>(callbacks).iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback callback = iterator.next().get();
            if (callback != null)
                callback.onTEBH5PPTStatusChanged(status, fid, url);
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and returns its Base64 text, or null when
     * the path cannot be opened or read, which Base64WorkRunnable turns into a read-error
     * callback.
     */
    public static String fileToBase64(String path,Context context) {
        String base64 = null;
        InputStream in = null;
        try {
            if(path.startsWith(ASSETS_PATH_HEAD)){
                // asset文件路径
                String assetPath = path.substring(ASSETS_PATH_HEAD.length());
                in = context.getAssets().open(assetPath);
            }else{
                in = new FileInputStream(new File(path));
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] data = new byte[8192];
            int len;
            while ((len = in.read(data)) != -1) {
                out.write(data, 0, len);
            }
            // NO_WRAP keeps the output on one line; a line break would end the single-quoted
            // JavaScript literals that the *_Internal methods build.
            base64 = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after a read error.
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return base64;
    }

    /**
     * Decodes Base64 text and writes the bytes to path, creating or overwriting the file. File
     * errors are rethrown to the caller, and invalid Base64 makes Base64.decode throw
     * IllegalArgumentException, which also reaches notifyCallback_onTEBSnapshot as a write error.
     */
    public static void base64ToFile(String base64, String path) throws Exception {
        FileOutputStream out = null;
        try {
            // DEFAULT tolerates line breaks in the input.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            File file = new File(path);
            out = new FileOutputStream(file);
            out.write(bytes);
        }catch (FileNotFoundException e) {
            throw e;
        }catch (IOException e) {
            throw e;
        } finally {
            if(out != null)
                 try {
                out.close();
            } catch (Exception e) {
                     throw e;
            }
        }
    }

    /**
     * Registers a QbSdk TbsListener for core download, install and download-progress events; each
     * handler only passes a fixed text to a.b.
     */
    public void testTBS(){
        //用于显示WEB内核加载进度

        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int progress) {
                a.b(TAG, "InitX5", "onDownloadFinish...");
            }

            @Override
            public void onInstallFinish(int progress) {
                a.b(TAG, "InitX5", "onInstallFinish...");
            }

            @Override
            public void onDownloadProgress(int progress) {
                a.b(TAG, "InitX5", "onDownloadProgress...");
            }
        });

    }

    /**
     * Initialises the QbSdk web core through reflection, so a missing or incompatible class ends
     * up in the catch block instead of failing when this class loads. On failure with API 28 or
     * lower, the worker thread retries with X5CoreSdk.initSync; above API 28 nothing more is
     * tried.
     */
    void initX5WebCore(Context context){

        boolean needInitX5 = false;
        int errorcode = 0;
        String msg = "";

        String initX5Qbsdk = "initX5Qbsdk";
        try {
            a.a("InitX5");
            // Looked up by name so that the rest of the class works even if these classes cannot
            // be loaded.
            Class<?> clazz = Class.forName("com.tencent.smtt.sdk.QbSdk");
            Class<?> preInitCallback = Class.forName("com.tencent.smtt.sdk.QbSdk$PreInitCallback");
            InvocationHandler invocationHandler = new X5CallBackHandler();
            // A dynamic proxy implements QbSdk$PreInitCallback and forwards every call to
            // X5CallBackHandler.
            Object preInitCallbackObj = Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[] {preInitCallback}, invocationHandler);

            Method forceSysWebView = clazz.getMethod("forceSysWebView");
            Method initX5EnvironmentMethod = clazz.getMethod("initX5Environment", Context.class, preInitCallback);
            // Above API 28 forceSysWebView is invoked before initialisation.
            if (Build.VERSION.SDK_INT > 28){
                forceSysWebView.invoke(null);
            }
            // The callback proxy is passed as the second argument; its results arrive later in
            // X5CallBackHandler.invoke.
            initX5EnvironmentMethod.invoke(clazz.newInstance(), context, preInitCallbackObj);

        } catch (Exception e) {
            // Any reflection or initialisation error marks the fallback as needed; the error code
            // and message go to a.a in the finally block.
            errorcode = -1;
            msg = e.getMessage();
            needInitX5 = true;
        }finally {
            a.a("InitX5", 2, TAG, "InitX5", initX5Qbsdk, "", errorcode, msg, null);
        }

        if(needInitX5){
            // Above API 28 the system WebView was forced, so no fallback is attempted.
            if(Build.VERSION.SDK_INT > 28){
                a.b(TAG, " forceSysWebView ","");
                return;
            }


            // QbSdk初始化失败时，28及以下系统改用X5CoreSdk同步初始化
            mWorkHandler.post(new Runnable() {

                // Fields of the runnable, not locals, because they are set in the catch block and
                // read in finally.
                int     errorcode = 0;
                String  msg = "";

                @Override
                public void run() {

                    String initX5CoreSdk = "initX5CoreSdk";
                    try {
                        a.a("InitX5");
                        Class<?> clazz = Class.forName("com.tencent.smtt.sdk.X5CoreSdk");
                        Method initSyncMethod = clazz.getMethod("initSync", Context.class);
                        // initSync is called on the worker thread because it is a synchronous
                        // initialisation.
                        initSyncMethod.invoke(null, mContext.getApplicationContext());

                    } catch (Exception e) {
                        errorcode = -1;
                        msg = e.getMessage();
                    } finally {
                        a.a("InitX5", 2, TAG, "InitX5", initX5CoreSdk, "", errorcode, msg, null);
                    }

                }

            });

        }
    }

    /**
     * 释放白板资源
     */
    public void uninit() {
        // Teardown order: tell the page to destroy the board while the view still exists, drop the
        // listeners, blank and destroy the view, then release mIM.
        a.b(TAG, " uninit " + this, "");

        evaluateJs(BOARD_OBJ + "destroy()", null);
        // Events already queued on mMainHandler will find no listeners after this, so none are
        // delivered once uninit returns.
        callbacks.clear();

        if (mWebView != null) {
            // Loading an empty document and clearing history before destroy stops the board page
            // before the view is released.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            // The view is detached from its parent before destroy so the layout no longer holds
            // it.
            if (mWebView.getParent() != null) {
                ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            // From here on loadJs and evaluateJs drop every script, and getters return their
            // defaults after the wait times out.
            mWebView = null;
        }

        // mIM.a() is called once and the field cleared, so a second uninit skips it.
        if (mIM != null){
            mIM.a();
            mIM = null;
        }

        a.a(TAG, "uinit", "", "注销");
    }

    /**
     * 添加 {@link TEduBoardController.TEduBoardCallback} 监听白板回调事件
     * @see TEduBoardController.TEduBoardCallback
     */
    public void addCallback(TEduBoardController.TEduBoardCallback callback) {
        // Registering the same listener twice, by equals, is ignored; collected references are
        // passed over but not removed.
        for (WeakReference<TEduBoardController.TEduBoardCallback> weakRef : callbacks) {
            TEduBoardController.TEduBoardCallback temp = weakRef.get();
            if (temp != null && temp.equals(callback))
                return;
        }
        // Only a weak reference is stored, so the caller must keep its own strong reference to the
        // listener or it stops receiving events.
        WeakReference<TEduBoardController.TEduBoardCallback> weakRef = new WeakReference<>(callback);
        callbacks.add(weakRef);
    }

    /**
     * 移除 {@link TEduBoardController.TEduBoardCallback} 监听白板回调事件
     * @see TEduBoardController.TEduBoardCallback
     */
    public void removeCallback(TEduBoardController.TEduBoardCallback callback) {
        // Removes at most one matching entry, which is enough because addCallback never stores
        // duplicates.
        Iterator<WeakReference<TEduBoardController.TEduBoardCallback>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            TEduBoardController.TEduBoardCallback temp = iterator.next().get();
            if (temp != null && temp.equals(callback)) {
                iterator.remove();
                // Stops at the first match; the iterator's remove avoids a
                // ConcurrentModificationException on the live list.
                break;
            }
        }
    }

    /**
     * 初始化白板
     * @param authParam 鉴权信息
     * @param roomId 房间id
     * @param initParam 初始化参数
     */
    public void init(final TEduBoardController.TEduBoardAuthParam authParam, int roomId, TEduBoardController.TEduBoardInitParam initParam) {
        // Reset before validation, so even a rejected init makes syncAndReload fail until history
        // sync completes again.
        synced.set(false);
        //参数错误判断
        if (authParam == null || roomId < 0) {
            a.a(TAG, "init", "TEduBoardController: Init error:" + authParam + "|" + roomId, 0, "");
            return;
        }

        // The logger is configured before any state is stored.
        initLogConfig(authParam, roomId);

        mAuthParam = authParam;
        // Masking with 0xffffffffL widens the int without sign extension; since negative ids were
        // rejected above, the stored value equals roomId, for example 1001 stays 1001.
        mRoomId = roomId & 0xffffffffL;
        // A null initParam keeps the previous parameters, which are the defaults on first use.
        if(initParam != null){
            mInitPara = initParam;
        }

        // The mIM channel is created only when timSync is set; if mIM.a(mContext, this) returns
        // false, listeners get TEDU_BOARD_ERROR_TIM_INVALID on the main thread, but mIM stays set
        // and init carries on.
        if (mInitPara.timSync){
            a.b(TAG,"init IMChannel", "");
            mIM = new b();
            if(!mIM.a(mContext,this)){
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_TIM_INVALID, "TIM Failed");
                    }
                });
            }
        }

        // Called last so mAuthParam, mRoomId and mInitPara are in place before the page can finish
        // loading and read them.
        initWebView();
    }

    /**
     * 获取白板视图用于添加到你的视图层级中
     * @return 白板视图
     */
    public View getBoardRenderView(){
        // The view is detached from any current parent so the caller can add it to a new one;
        // ViewGroup.addView throws for a child that still has a parent. Before init this returns
        // null.
        if (mWebView != null){
            if (mWebView.getParent() != null){
                ((ViewGroup)mWebView.getParent()).removeView(mWebView);
            }
        }
        return mWebView;
    }

    /**
     * 添加从网络接收的同步数据
     *
     * @param data 网络数据
     * @see TEduBoardController.TEduBoardCallback#onTEBSyncData(String syncData) 白板数据回调
     */
    public void addSyncData(String data){
        // 透传给web端进行解析处理
        a.a(TAG, "addSyncData", String.format("addSyncData( %s )", data));
        // Empty or null data is ignored.
        if(!TextUtils.isEmpty(data)){
            // Data arriving before the first onPageFinished of the current load is dropped, not
            // queued.
            if (mLoadFinished) {
                // Escaped because it is placed inside a single-quoted literal; for example
                // {"a":"it's"} is sent as onRecvBoardMessage('{\"a\":\"it\'s\"}').
                // onReceiveMessage strips line breaks before calling this, since stringEscape
                // leaves them.
                data = stringEscape(data);
                evaluateJs("onRecvBoardMessage('" + data + "')", null);
            } else {
                a.a(TAG, "addSyncData", String.format("addSyncData( %s )", data), 0, "mLoadFinished is false");
            }
        }
    }

    /**
     * 设置是否允许实时数据同步
     * @param enable 设置允许实时数据同步
     */
    public void setDataSyncEnable(boolean enable) {
        // The boolean is concatenated as the literal true or false.
        evaluateJs( BOARD_OBJ + "setDataSyncEnable("+enable+")", null);
    }

    /**
     * 查询是否允许实时数据同步
     * @return  是否允许实时数据同步
     */
    public boolean isDataSyncEnable() {
        // The getter pattern used throughout: the script stores the board's answer in ret and
        // passes it to a myandroid result method; waitResult blocks for up to 1000 ms and
        // getResult picks up the value.
        loadJs("var ret = " + BOARD_OBJ + "isDataSyncEnable(); " + "myandroid.onDataSyncEnable(ret)");
        waitResult();
        Object o = getResult();
        if(o != null && o instanceof String){
            return JS_TRUE.equals(o);
        }

        // With no answer, or an answer that is not a string, data sync is reported as enabled.
        return true;
    }

    /**
     * 重置白板
     */
    public void reset(){
        evaluateJs(BOARD_OBJ + "reset()", null);
    }

    /**
     * Creates the page and chrome clients, configures the WebView, registers the myandroid bridge,
     * loads the board page and arms the load timeout. It may run again through a second init,
     * reusing the existing view.
     */
    void initWebView() {
        a.b(TAG, "initWebView", "");

        // web端界面加载
        WebViewClient webViewClient = new WebViewClient() {

            // 网页内容开始加载时候的消息
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);

                a.b(TAG, "onPageStarted", "");
            }

            // 网页完成的回调事件
            @Override
            public void onPageFinished(WebView view, String url) {

                a.b(TAG, "onPageFinished", view + "|" + url + "|" + mLoadFinished);

                // Any page finish cancels the load timeout, so no TEDU_BOARD_ERROR_LOAD is raised
                // after the page has loaded.
                mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);

                // 只初始化onPageFinished一次
                if (!mLoadFinished) {
                    // Set first, so later onPageFinished calls for this load skip the initBoard
                    // block until initWebView clears the flag again.
                    mLoadFinished = true;
                    String data = "";
                    JSONObject jsonObject = new JSONObject();
                    try {

                        // These keys are the option object the page's initBoard receives; colours
                        // are sent as rgba strings from toRGBA.
                        jsonObject.put("id",                    "board");
                        // The room id goes in as a number, unsigned because of the mask applied in
                        // init.
                        jsonObject.put("classId",               mRoomId);
                        jsonObject.put("boardMode",             1);
                        jsonObject.put("sdkAppId",              mAuthParam.sdkAppId);
                        jsonObject.put("userId",                mAuthParam.userId);
                        // The signature is sent to the page only here, inside the initBoard
                        // options.
                        jsonObject.put("userSig",               mAuthParam.userSig);
                        jsonObject.put("platform",              "Android");
                        jsonObject.put("nativeVersion",         getVersion());
                        jsonObject.put("ratio",                 mInitPara.ratio);
                        jsonObject.put("drawEnable",            mInitPara.drawEnable);

                        jsonObject.put("textStyle",             mInitPara.textStyle);
                        jsonObject.put("textSize",              mInitPara.textSize);
                        jsonObject.put("textColor",             mInitPara.textColor.toRGBA());

                        jsonObject.put("brushColor",            mInitPara.brushColor.toRGBA());
                        jsonObject.put("brushThin",             mInitPara.brushThin);
                        jsonObject.put("toolType",              mInitPara.toolType);
                        jsonObject.put("globalBackgroundColor", mInitPara.globalBackgroundColor.toRGBA());
                        jsonObject.put("preloadDepth",          mInitPara.preloadDepth);
                        jsonObject.put("smoothLevel",           mInitPara.smoothLevel);
                        jsonObject.put("dataSyncEnable",        mInitPara.dataSyncEnable);
                        jsonObject.put("contentFitMode",        mInitPara.contentFitMode);
                        jsonObject.put("progressEnable",        mInitPara.progressEnable);
                        jsonObject.put("imageTimeout",          mInitPara.imageTimeout);
                        jsonObject.put("systemCursorEnable",    mInitPara.systemCursorEnable);
                        jsonObject.put("enableScaleTool",       mInitPara.enableScaleTool);
                        jsonObject.put("sessionId",             a.b());
                        jsonObject.put("globalRandom",          a.a());

                        // progressBarUrl is included only when progress display is enabled and the
                        // url is non-empty.
                        if(mInitPara.progressEnable){
                            String progressUrl = mInitPara.progressBarUrl;
                            if(!TextUtils.isEmpty(progressUrl)){
                                jsonObject.put("progressBarUrl", progressUrl);
                            }
                        }
                        data = jsonObject.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // data stays empty only if building the JSON threw; then initBoard is never
                    // sent and no listener callback is made.
                    if (!TextUtils.isEmpty(data)) {
                        String initBoardCmd = "initBoard(" + data + ")";
                        evaluateJs(initBoardCmd, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                a.b(TAG, "onReceiveValue", (value));
                            }
                        });
                        a.a(TAG, "onBoardInit", "", "白板鉴权成功");
                    } else {
                        a.a(TAG, "onBoardError", "", 0, "白板错误");
                    }

                }
                super.onPageFinished(view, url);
            }

            // 网页失败的回调接口
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Older error callback taking the failing url as a plain string.
                super.onReceivedError(view, errorCode, description, failingUrl);

                a.a(TAG, "onReceivedError error ", "", errorCode, "|" + description + "|" + failingUrl);

                // Any load error cancels the timeout, even one for a sub-resource, so a failing
                // image can stop the timeout from reporting a stalled page.
                mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);

                // Only a failure of the board page itself is reported to listeners, as
                // TEDU_BOARD_ERROR_LOAD with the WebView's error code and description.
                if(failingUrl != null && failingUrl.equals(mBoardUrl)){
                    notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_LOAD, "load board error: " + errorCode + " | " + description);
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                String url = null;
                // As in the older callback, any resource error cancels the load timeout.
                mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);

                if(!TextUtils.isEmpty((url = request.getUrl().getPath())) &&
                        url.equals(mBoardUrl)){
                    notifyCallback_onTEBError(TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_LOAD, "load board error: " + error.getErrorCode() + " | " + error.getDescription());
                }

                /*过滤about:blank报错*/
                if(!TextUtils.isEmpty(url) && !url.contains("about:blank")){
                    a.c(TAG, "onReceivedError xx error ", "",0,request.getUrl().toString());
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                a.a(TAG, "onReceivedError onReceivedHttpError error ", "",0,request.getUrl().toString());
                errorResponse.getStatusCode();
            }
        };

        // Both overrides keep the default handling of prompt and confirm dialogs.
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

        // 加载web界面
        if (null == mWebView) {
            // Created on the application context on first use; a later init reuses the view and
            // clears what it shows.
            mWebView = new WebView(mContext);
        }else{
            mWebView.clearView();
        }
        WebSettings webSettings = mWebView.getSettings();

        // Needed for the board page and for the myandroid interface registered below.
        webSettings.setJavaScriptEnabled(true);                 // 可用JS
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);     // 默认缓存模式

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // File access is off, so the page cannot load local images by path; the Base64 route
        // delivers them as data URLs instead.
        webSettings.setAllowFileAccess(false);
        // A fixed 100% text zoom keeps the page's text size independent of the system font scale.
        webSettings.setTextZoom(100);


        // 允许无用户手势时播放媒体
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Network images are allowed so backgrounds and image elements given as URLs load.
        webSettings.setBlockNetworkImage(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            webSettings.setMixedContentMode(0);             // 允许混合内容
        }

        // Both clients are set before loadUrl so the first page start and finish are observed.
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        // Lets the view take focus from touch so input reaches the board page.
        mWebView.requestFocusFromTouch();

        // Cleared before the load starts so the coming onPageFinished sends initBoard for this
        // page.
        mLoadFinished = false;
        // Registered before loadUrl because a new JavaScript interface becomes visible to the page
        // only on its next load. JSCallback holds the controller weakly.
        mWebView.addJavascriptInterface(new JSCallback(this), "myandroid");

        // 加载web端首页
        mBoardUrl = "https://res.qcloudtiw.com/board/" + WEB_VERSION + "/TEduBoard_Android.html";
        mWebView.loadUrl(mBoardUrl);
        //开启debug开关, only in a debuggable app
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Armed after the load starts; if none of the cancelling events comes within 15000 ms,
        // listeners get TEDU_BOARD_ERROR_LOAD.
        mMainHandler.sendEmptyMessageDelayed(MSG_H5_LOAD_TIME_OUT,H5_LOAD_TIMEOUT);

        a.a(TAG, "loadHtml", "", "加载html");
        a.a(TAG, "InitX5", "getUserAgent", mWebView.getSettings().getUserAgentString());

    }

    /**
     * 设置画笔是否可用
     * @param enable 是否允许画笔
     */
    public void setDrawEnable(boolean enable) {
        // The boolean becomes the literal true or false in the script.
        evaluateJs( BOARD_OBJ + "setDrawEnable("+enable+")", null);
        a.b(TAG, "setDrawEnable", String.format("setDrawEnable( %b )", enable));
    }

    /**
     * 查询画笔是否可用
     */
    public boolean isDrawEnable() {
        // With no answer, drawing is reported as disabled, unlike isDataSyncEnable, which defaults
        // to enabled.
        loadJs("var ret = " + BOARD_OBJ + "isDrawEnable(); " + "myandroid.onGetIsDrawEnable(ret)");
        waitResult();
        Object o = getResult();
        if(o != null && o instanceof String){
            return ((String) o).equals(JS_TRUE);
        }

        return false;
    }

    /**
     * 设置全局背景色
     * @param color 背景色
     * @see TEduBoardController.TEduBoardColor
     */
    public void setGlobalBackgroundColor(TEduBoardController.TEduBoardColor color) {
        // A null colour sends nothing to the page.
        if(color != null){
            String color_str = color.toRGBA();
            evaluateJs(BOARD_OBJ + "setGlobalBackgroundColor('"+ color_str + "')", null);
            a.b(TAG, "setGlobalBackgroundColor", String.format("setGlobalBackgroundColor( %s )", color_str));
        } else{
            a.a(TAG, "setGlobalBackgroundColor", "TEduBoardController: SetDefaultBackgroundColor parameter error", 0, "");
        }
    }

    /**
     * 获取全局背景色
     */
    public TEduBoardController.TEduBoardColor getGlobalBackgroundColor() {
        // With no answer parseWebColor receives null and the method returns opaque white.
        loadJs("var ret = "+ BOARD_OBJ + "getGlobalBackgroundColor(); " + "myandroid.onGetDefaultBackgroundColor(ret)");
        waitResult();
        Object o = getResult();
        return parseWebColor(o);
    }

    /**
     * 设置当前页背景色
     * @param color 背景色
     * @see TEduBoardController.TEduBoardColor
     */
    public void setBackgroundColor(TEduBoardController.TEduBoardColor color) {
        if(color != null){
            String color_str = color.toRGBA();
            evaluateJs(BOARD_OBJ + "setBackgroundColor('"+ color_str + "')", null);
            a.b(TAG, "setBackgroundColor", String.format("setBackgroundColor( %s )", color_str));
        }else{
            a.a(TAG, "setBackgroundColor", "TEduBoardController: SetBackgroundColor parameter error", 0, "");
        }
    }

    /**
     * 获取背景色
     */
    public TEduBoardController.TEduBoardColor getBackgroundColor() {
        // Same fallback as getGlobalBackgroundColor: an unanswered query yields white.
        loadJs("var ret = "+ BOARD_OBJ + "getBackgroundColor(); myandroid.onGetBackgroundColor(ret)");
        waitResult();
        Object o = getResult();
        return parseWebColor(o);
    }

    /**
     * 设置当前工具类型
     * @param toolType 工具类型，小于0时不生效
     * @see TEduBoardController.TEduBoardToolType
     */
    public void setToolType(int toolType) {
        // Negative tool types are not sent to the page.
        if(toolType >= 0){
            evaluateJs( BOARD_OBJ + "setToolType(" + toolType + ")", null);
        }
        a.b(TAG, "setToolType", String.format("setToolType( %d )", toolType));
    }

    /**
     * 获取当前工具类型
     */
    public int getToolType() {
        // Defaults to 1 when there is no answer or the answer is not an integer string.
        loadJs("var ret = " + BOARD_OBJ + "getToolType(); " + "myandroid.onGetToolType(ret)");
        waitResult();
        Object o = getResult();
        int ret = 1;
        if(o != null && o instanceof String){
            String str = (String)o;
            try{
                ret = Integer.valueOf(str);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * 设置画笔颜色
     * @see TEduBoardController.TEduBoardColor
     */
    public void setBrushColor(TEduBoardController.TEduBoardColor color) {
        // A null colour sends nothing.
        if(color != null){
            String color_str = color.toRGBA();
            evaluateJs( BOARD_OBJ + "setBrushColor('"+ color_str + "')", null);
            a.b(TAG, "setBrushColor", String.format("setBrushColor( %s )", color_str));
        }else{
            a.a(TAG, "setBrushColor", "TEduBoardController: setColor parameter error", 0, "");
        }
    }

    /**
     * 获取当前画笔颜色
     */
    public TEduBoardController.TEduBoardColor getBrushColor() {
        loadJs("var ret = " + BOARD_OBJ + "getBrushColor(); " + "myandroid.onGetBrushColor(ret)");
        waitResult();
        Object o = getResult();
        return parseWebColor(o);
    }

    /**
     * 设置画笔粗细
     * @param coarse 画笔粗细，需大于0
     * @see TEduBoardController.TEduBoardInitParam#brushThin
     */
    public void setBrushThin(int coarse) {
        // Zero or negative thickness is not sent.
        if(coarse > 0){
            evaluateJs( BOARD_OBJ + "setBrushThin(" + coarse + ")", null);
        }
        a.b(TAG, "setBrushThin", String.format("setBrushThin( %d )", coarse));
    }

    /**
     * 获取画笔粗细
     * @return 画笔粗细
     * @see com.tencent.teduboard.TEduBoardController.TEduBoardInitParam#brushThin
     */
    public int getBrushThin() {
        // Defaults to 0 when the page does not answer in time or the answer is not an integer
        // string.
        loadJs("var ret = " + BOARD_OBJ + "getBrushThin(); " + "myandroid.onGetBrushThin(ret)");
        waitResult();
        Object o = getResult();
        int ret = 0;
        if(o != null && o instanceof String){
            String str = (String)o;
            try{
                ret = Integer.valueOf(str);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * 设置文字颜色
     * @see TEduBoardController.TEduBoardColor
     */
    public void setTextColor(TEduBoardController.TEduBoardColor color) {
        if(color != null){
            String color_str = color.toRGBA();
            evaluateJs( BOARD_OBJ + "setTextColor('"+ color_str + "')", null);
            a.b(TAG, "setTextColor", String.format("setTextColor( %s )", color_str));
        }else{
            a.a(TAG, "setTextColor", "TEduBoardController: setTextColor parameter error", 0, "");
        }
    }

    /**
     * 获取文字颜色
     */
    public TEduBoardController.TEduBoardColor getTextColor() {
        loadJs("var ret = " + BOARD_OBJ + "getTextColor(); " + "myandroid.onGetTextColor(ret)");
        waitResult();
        Object o = getResult();
        return parseWebColor(o);
    }

    /**
     * 设置文字字体大小
     * @param size 字体大小
     */
    public void setTextSize(int size) {
        // Zero or negative sizes are not sent.
        if(size > 0){
            evaluateJs( BOARD_OBJ + "setTextSize(" + size + ")", null);
        }
        a.b(TAG, "setTextSize", String.format("setTextSize( %d )", size));
    }

    /**
     * 获取文字尺寸
     */
    public int getTextSize() {
        // Defaults to 0 without a usable answer.
        loadJs("var ret = " + BOARD_OBJ + "getTextSize(); " + "myandroid.onGetTextSize(ret)");
        waitResult();

        Object o = getResult();
        int ret = 0;
        if(o != null && o instanceof String){
            String str = (String)o;
            try{
                ret = Integer.valueOf(str);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 设置文字样式
     * @param toolType 样式，小于0时不生效
     * @see TEduBoardController.TEduBoardTextStyle
     */
    public void setTextStyle(int toolType) {
        // Negative styles are not sent.
        if(toolType >= 0) {
            evaluateJs(BOARD_OBJ + "setTextStyle(" + toolType + ")", null);
        }
        a.b(TAG, "setTextStyle", String.format("setTextStyle( %d )", toolType));
    }

    /**
     *  获取文字样式
     * @see TEduBoardController.TEduBoardTextStyle
     */
    public int getTextStyle() {
        // Defaults to 0 without a usable answer.
        loadJs("var ret = " + BOARD_OBJ + "getTextStyle(); " + "myandroid.onGetTextStyle(ret)");
        waitResult();
        Object o = getResult();
        int ret = 0;
        if(o != null && o instanceof String){
            String str = (String)o;
            try{
                ret = Integer.valueOf(str);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 清空当前白板
     */
    public void clear(boolean deleteAll) {
        // Both flags are concatenated as JavaScript boolean literals.
        evaluateJs( BOARD_OBJ + "clear(" + deleteAll + ")", null);
        a.b(TAG, "clear", String.format("clear( %b )", deleteAll));
    }

    /**
     * 清空当前白板
     */
    public void clear(boolean deleteAll, boolean deleteImages) {
        // Two-argument form of the page's clear; the one-argument overload above sends deleteAll
        // alone.
        evaluateJs( BOARD_OBJ + "clear(" + deleteAll +","+deleteImages+")", null);
        a.b(TAG, "clear", String.format("clear( %b , %b)", deleteAll, deleteImages));
    }

    /**
     * 设置当前页背景图片
     * 本地文件或asset文件会先转为base64再设置，以"http:"开头的地址不处理
     * @param url 图片路径
     * @param mode 缩放方式
     * @see TEduBoardController.TEduBoardScaleMode
     */
    public void setBackgroundImage(String url, int mode) {

        a.b(TAG, "setBackgroundImage", String.format("setBackgroundImage( %s, %d )", url, mode));

        if(!TextUtils.isEmpty(url) && url.startsWith("http:")){
            return;
        }else if(!TextUtils.isEmpty(url)){
            File imgfile = new File(url);

            // Existing local files and asset paths go through the worker thread and arrive as data
            // URLs, with mode carried in mPara. Everything else, such as an https address or a
            // local path that does not exist, is passed to the page as a plain url string.
            if(url.startsWith(ASSETS_PATH_HEAD)||(imgfile.exists()&&imgfile.isFile())){
                Base64WorkRunnable task = new Base64WorkRunnable(this,url,mode,Base64WorkRunnable.ACTION_SET_BACKGROUND_IMG,null);
                mWorkHandler.post(task);
            }else{
                String js = BOARD_OBJ + "setBackgroundImage('"+ url + "'," + mode + ")";
                evaluateJs(js, null);
            }
        }

    }

    /**
     * 设置当前页背景H5
     * @param url 页面地址
     * @see TEduBoardController.TEduBoardH5Status
     */
    public void setBackgroundH5(String url) {
        // An empty url sends nothing.
        if(!TextUtils.isEmpty(url)){
            evaluateJs( BOARD_OBJ + "setBackgroundH5('"+ url + "')", null);
        }

        a.b(TAG, "setBackgroundH5", String.format("setBackgroundH5( %s )", url));
    }

    /**
     * 撤销
     */
    public void undo(){
        evaluateJs( BOARD_OBJ + "undo()", null);
        a.b(TAG, "undo", "");
    }

    /**
     * 重做
     */
    public void redo(){
        evaluateJs( BOARD_OBJ + "redo()", null);
        a.b(TAG, "redo", "");
    }

    /**
     * 设置下一次文字输入
     * @param defaultVal 输入框内文字
     * @param autoGrown 输入框是否随文字变化
     */
    public void setNextTextInput(String defaultVal, boolean autoGrown){
        // defaultVal is placed between single quotes as given.
        evaluateJs( BOARD_OBJ + "setNextTextInput('"+ defaultVal + "'," + autoGrown + ")", null);
        a.b(TAG, "setNextTextInput", String.format("setNextTextInput( %s, %b)", defaultVal, autoGrown));
    }

    /**
     * 设置椭圆绘制模式
     * @param drawMode 椭圆绘制模式
     */
    public void setOvalDrawMode(int drawMode){
        evaluateJs( BOARD_OBJ + "setOvalDrawMode("+ drawMode +")", null);
        a.b(TAG, "setOvalDrawMode", String.format("setOvalDrawMode( %d)", drawMode));
    }

    /**
     * 获取椭圆绘制模式
     * @return 椭圆模式
     */
    int getOvalDrawMode(){
        // Defaults to 1 when there is no usable answer.
        loadJs("var ret = " + BOARD_OBJ + "getOvalDrawMode(); " + "myandroid.onGetOvalDrawMode(ret)");
        waitResult();
        Object o = getResult();
        int ret = 1;
        if(o != null && o instanceof String){
            try{
                ret = Integer.valueOf((String)o);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 设置线段样式
     * @param style 线段样式
     */
    void setLineStyle(TEduBoardController.TEduBoardLineStyle style){
        // A null style makes the first put throw a NullPointerException, which the catch absorbs;
        // jsonStr then stays empty and nothing is sent.
        String jsonStr = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lineType", style.lineType);
            jsonObject.put("startArrowType", style.startArrowType);
            jsonObject.put("endArrowType", style.endArrowType);
            jsonStr = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(jsonStr)){
            evaluateJs(BOARD_OBJ + "setLineStyle("+jsonStr+")", null);
            a.b(TAG, "setLineStyle", String.format("setLineStyle( %s)", jsonStr));
        } else{
            a.a(TAG, "setLineStyle", "setLineStyle error", 0, "");
        }

    }

    /**
     * 获取线段样式
     * @return 线段样式
     */
    TEduBoardController.TEduBoardLineStyle getLineStyle(){
        // The page's answer is turned into one string with JSON.stringify so it can pass through a
        // String parameter.
        loadJs("var ret = " + BOARD_OBJ + "getLineStyle(); " + "var jsonStr = JSON.stringify(ret); myandroid.onGetLineStyle(jsonStr)");
        waitResult();
        TEduBoardController.TEduBoardLineStyle ret = new TEduBoardController.TEduBoardLineStyle();
        Object o = getResult();
        if(o != null && o instanceof String){
            String str = (String)o;
            try{
                JSONObject jsonObject = new JSONObject(str);
                // Each missing key defaults to 1; if the page does not answer, ret is returned as
                // constructed.
                ret.lineType = jsonObject.has("lineType") ? jsonObject.getInt("lineType") : 1;
                ret.startArrowType = jsonObject.has("startArrowType") ? jsonObject.getInt("startArrowType") : 1;
                ret.endArrowType = jsonObject.has("endArrowType") ? jsonObject.getInt("endArrowType") : 1;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 设置是否启用手写
     * @param enable 是否启用手写
     */
    void setHandwritingEnable(boolean enable){
        evaluateJs(BOARD_OBJ + "setHandwritingEnable("+enable+")", null);
        a.b(TAG, "setHandwritingEnable", String.format("setHandwritingEnable( %b)", enable));
    }

    /**
     * 是否启用手写
     * @return 是否启用手写
     */
    boolean isHandwritingEnable(){
        loadJs("var ret = " + BOARD_OBJ + "isHandwritingEnable(); " + "myandroid.onisHandwritingEnable(ret)");
        waitResult();
        Object o = getResult();
        boolean enable = false;
        if(o != null && o instanceof String){
            try{
                // Boolean.valueOf yields true only for "true", ignoring case, so any other answer
                // counts as disabled.
                enable = Boolean.valueOf((String)o);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        a.b(TAG, "isHandwritingEnable", "");
        return enable;
    }

    /**
     * 添加白板
     * @param idx 传给web端的参数，为空时不传
     * @return 返回新增页boardId，获取失败时返回null，以"http:"开头的参数返回空字符串
     */
    public String addBoard(String idx) {
        a.b(TAG, "addBoard", String.format("addBoard( %s)", idx));

        if (!TextUtils.isEmpty(idx) && idx.startsWith("http:")) {
            return "";
        }else {

            String script;

            // An empty idx calls addBoard() with no argument.
            if (TextUtils.isEmpty(idx)) {
                script = "var ret = " + BOARD_OBJ + "addBoard();" + "myandroid.onGetAddBoard(ret)";
            } else {
                script = "var ret = " + BOARD_OBJ + "addBoard('" + idx + "'); " + "myandroid.onGetAddBoard(ret)";
            }

            // The new board id arrives through onGetAddBoard; a missing answer makes the method
            // return null.
            loadJs(script);
            waitResult();

            Object o = getResult();

            if(o != null && o instanceof String){
                return (String)o;
            }

            return null;
        }
    }

    /**
     * 删除白板
     *
     * @param idx 白板id，为空时删除当前白板
     */
    public void deleteBoard(String idx) {

        String script;

        // An empty idx calls deleteBoard() with no argument.
        if(TextUtils.isEmpty(idx)){
            script = BOARD_OBJ + "deleteBoard()";
        } else{
            script = BOARD_OBJ + "deleteBoard('" + idx + "')";
        }

        evaluateJs( script, null);

        a.b(TAG, "deleteBoard", String.format("deleteBoard( %s)", idx));
    }

    /**
     * 上一步
     */
    public void prevStep() {
        evaluateJs( BOARD_OBJ + "prevStep()", null);
        a.b(TAG, "prevStep", "");
    }

    /**
     * 下一步
     */
    public void nextStep() {
        evaluateJs( BOARD_OBJ + "nextStep()", null);
        a.b(TAG, "nextStep", "");
    }

    /**
     * 跳转至上一页
     */
    public void prevBoard(boolean deleteAll) {
        evaluateJs( BOARD_OBJ + "prevBoard("+ deleteAll +")", null);
        a.b(TAG, "prevBoard", String.format("prevBoard( %b)", deleteAll));
    }

    /**
     * 跳转至下一页
     */
    public void nextBoard(boolean deleteAll) {
        evaluateJs( BOARD_OBJ + "nextBoard(" + deleteAll + ")", null);
        a.b(TAG, "nextBoard", String.format("nextBoard( %b)", deleteAll));
    }

    /**
     * 跳转指定页
     * @param boardId 页 ID
     */
    public void gotoBoard(String boardId, boolean deleteAll) {
        a.b(TAG, "gotoBoard", String.format("gotoBoard( %s , %b)", boardId, deleteAll));

        // An empty board id sends nothing.
        if (!TextUtils.isEmpty(boardId)){
            evaluateJs( BOARD_OBJ + "gotoBoard('" + boardId + "'," + deleteAll + ")", null);
        }
    }

    /**
     * 获得当前页
     */
    public String getCurrentBoard() {
        // Returns null when the page does not answer within the wait.
        loadJs("var ret = "+ BOARD_OBJ + "getCurrentBoard();  " + "myandroid.onGetCurrentBoard(ret)");
        waitResult();
        Object o = getResult();

        if(o != null && o instanceof String){
            return (String)o;
        }

        return null;
    }

    /**
     * 获得白板列表
     */
    public List<String> getBoardList() {

        // The answer must arrive as a String[] through onGetBoardList; any other type yields null.
        loadJs("var ret = "+ BOARD_OBJ + "getBoardList();  " + "myandroid.onGetBoardList(ret)");
        waitResult();
        Object o = getResult();

        if(o != null && o instanceof String[]){
            // Arrays.asList returns a fixed-size view, so callers cannot add or remove entries.
            return Arrays.asList((String[])o);
        }

        return null;
    }

    /**
     * 设置白板比例
     * @param ratio 设置比例
     */
    public void setBoardRatio(String ratio) {
        a.b(TAG, "setBoardRatio", String.format("setBoardRatio( %s )", ratio));

        // An empty ratio sends nothing.
        if (!TextUtils.isEmpty(ratio)){
            evaluateJs( BOARD_OBJ + "setBoardRatio('" + ratio + "')", null);
        }
    }

    /**
     * 获取白板比例
     */
    public String getBoardRatio() {
        // Returns null when the page does not answer.
        loadJs("var ret = "+ BOARD_OBJ + "getBoardRatio();  " + "myandroid.onGetBoardRatio(ret)");
        waitResult();
        Object o = getResult();

        if(o != null && o instanceof String){
            return (String)o;
        }

        return null;
    }

    /**
     * 设置白板缩放系数
     * @param scale 缩放系数
     */
    public void setBoardScale(int scale) {
        // The int goes into the script as a plain number.
        evaluateJs(BOARD_OBJ + "setBoardScale("+scale+")", null);
        a.b(TAG, "setBoardScale", String.format("setBoardScale( %d )", scale));
    }

    /**
     * 获取白板缩放系数
     * @return 返回缩放系数，获取失败时为100
     */
    public int getBoardScale() {
        // An answer that is not an integer string, or none at all, leaves 100.
        loadJs("var ret = " + BOARD_OBJ + "getBoardScale();  " + "myandroid.onGetBoardScale(ret)");
        waitResult();
        Object o = getResult();
        int scale = 100;
        if(o != null && o instanceof String){
            try{
                scale = Integer.valueOf((String)o);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return scale;
    }

    /**
     * 设置缩放锚点
     * @param xRatio 横向比例
     * @param yRatio 纵向比例
     */
    public void setScaleAnchor(float xRatio, float yRatio) {
        // Floats are concatenated with Java's formatting, for example 0.5f becomes 0.5.
        evaluateJs( BOARD_OBJ + "setScaleAnchor("+xRatio+","+yRatio+")", null);
        a.b(TAG, "setScaleAnchor", "xRatio:"+xRatio+" yRatio:"+yRatio);
    }

    /**
     * 设置缩放工具的缩放比例
     * @param scale 缩放比例
     */
    public void setScaleToolRatio(int scale) {
        evaluateJs( BOARD_OBJ + "setScaleToolRatio("+scale+")", null);
        a.b(TAG, "setScaleToolRatio", String.format("setScaleToolRatio( %d )", scale));
    }

    /**
     * 设置远端光标是否显示
     * @param isShow true显示; false隐藏
     */
    public void setRemoteCursorVisible(boolean isShow) {
        evaluateJs(BOARD_OBJ + "setRemoteCursorVisible("+isShow+")", null);
        a.b(TAG, "setRemoteCursorVisible", "isShow:"+isShow);
    }

    /**
     * 设置内容自适应模式
     * @param model 自适应模式
     */
    public void setBoardContentFitMode(int model) {
        evaluateJs(BOARD_OBJ + "setBoardContentFitMode("+model+")", null);
        a.b(TAG, "setBoardContentFitMode", String.format("setBoardContentFitMode( %d )", model));
    }

    /**
     * 获取内容自适应模式
     * @return 自适应模式
     */
    public int getBoardContentFitMode() {
        loadJs("var ret = " + BOARD_OBJ + "getBoardContentFitMode();  " + "myandroid.onGetBoardContentFitMode(ret)");
        waitResult();
        Object o = getResult();
        int mode = 0;
        if(o != null && o instanceof String){
            try {
                mode = Integer.valueOf((String)o);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return mode;
    }

    /**
     * 重新拉取数据并同步白板内容，需在 onTEBHistroyDataSyncCompleted 回调之后调用，否则回调错误
     */
    public void syncAndReload () {
        if(!synced.get()){
            // Reported at once on the calling thread with error code 5, not through mMainHandler,
            // and nothing is sent to the page.
            notifyCallback_onTEBError(5, "reload board error");
            return;
        }

        evaluateJs(BOARD_OBJ + "syncAndReload()", null);
        a.b(TAG, "syncAndReload", "");
    }

    /**
     * IM消息发送成功后，将结果回传给web端
     * @param ackData IM发送消息回调
     */
    void addAckData(String ackData) {
        a.a(TAG,"addAckData",String.format("addAckData( %s )", ackData));
        // ackData is inserted as a raw JavaScript expression, so an empty value sends nothing.
        if(!TextUtils.isEmpty(ackData)) {
            // Reached from onSendMessageSucc, which posts it to the main thread.
            evaluateJs(String.format("this.board.addAckData(%s)", ackData), null);
        }
    }

    /**
     * 同步并刷新白板数据
     */
    void syncAndRefresh(){
        evaluateJs(BOARD_OBJ + "syncAndRefresh()", null);
        a.b(TAG, "syncAndRefresh", "");
    }


    /**
     * 申请转码
     * @param path 本地文件或asset文件路径
     * @param config 转码配置
     * @see TEduBoardController.TEduBoardTranscodeConfig
     */
    public void applyFileTranscode(final String path, TEduBoardController.TEduBoardTranscodeConfig config) {
        if(!TextUtils.isEmpty(path)) {

            String url = "";

            // A null config is replaced by a default TEduBoardTranscodeConfig so the JSON always
            // has its three keys.
            if(config==null){
                config = new TEduBoardController.TEduBoardTranscodeConfig();
            }

            JSONObject jsonObject = new JSONObject();
            try {

                jsonObject.put("minResolution", config.minResolution);
                jsonObject.put("isStaticPPT", config.isStaticPPT);
                jsonObject.put("thumbnailResolution", config.thumbnailResolution);

                // This config JSON travels as the fileId of Base64WorkRunnable and comes back as
                // fid in applyFileTranscode_Internal.
                url = jsonObject.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            File imgfile = new File(path);
            // A non-asset path that does not exist only produces a logcat error; no listener is
            // told.
            if(path.startsWith(ASSETS_PATH_HEAD)||(imgfile.exists()&&imgfile.isFile())){
                // The mode slot is unused for transcoding and gets 0.
                Base64WorkRunnable task = new Base64WorkRunnable(this,path,0,Base64WorkRunnable.ACTION_APPLY_TRANSCODE,url);
                mWorkHandler.post(task);
            }else{
                Log.e(TAG, "applyFileTranscode path error.");
            }
        }else{
            Log.e(TAG, "applyFileTranscode path is empty.");
        }
    }

    /**
     * 获取转码进度
     * @param taskId 任务id
     */
    public void getFileTranscodeProgress(final String taskId) {
        if(!TextUtils.isEmpty(taskId)) {
            // Nothing is returned here; the progress arrives through on_transcode_progress.
            String url = "this.board.getFileTranscodeProgress({taskId:'"+ taskId +"'})";

            evaluateJs(url, null);

        }else{
            Log.e(TAG, "getFileTranscodeProgress path is empty.");
        }
    }

    /**
     * 删除文件
     * @param fid 文件id，为空时不传
     */
    public void deleteFile(String fid) {

        String script;

        // An empty fid calls deleteFile() with no argument.
        if(TextUtils.isEmpty(fid)){
            script = BOARD_OBJ + "deleteFile()";
        }else {
            script = BOARD_OBJ + "deleteFile('" + fid + "')";
        }

        evaluateJs( script, null);

        a.b(TAG, "deleteFile", String.format("deleteFile( %s )", fid));
    }

    /**
     * 切换文件
     * @param fid 文件id
     */
    public void switchFile(String fid) {
        // fid is placed between single quotes as given.
        String url = BOARD_OBJ + "switchFile('"+fid+"')";
        evaluateJs(url, null);
        a.b(TAG, "switchFile", String.format("switchFile( %s )", fid));
    }

    /**
     * 切换文件
     * @param fid 文件id
     * @param boardId 目标白板id
     * @param step 目标步数
     */
    public void switchFile(String fid, String boardId, int step) {
        // For example fid f1, board b2, step 3 gives this.board.switchFile('f1','b2',3).
        String url = BOARD_OBJ + "switchFile('"+fid+"','" + boardId + "'," + step + ")";
        evaluateJs(url, null);
        a.b(TAG, "switchFile", String.format("switchFile( %s, %s, %d)", fid, boardId , step));
    }

    /**
     * 获取当前文件id
     */
    public String getCurrentFile() {
        // Returns null when the page does not answer in time.
        loadJs("var ret = " + BOARD_OBJ + "getCurrentFile();  " + "myandroid.onGetCurrentFile(ret)");
        waitResult();
        Object o = getResult();

        if(o != null && o instanceof String){
            Log.i(TAG, "GetCurrentFile : " + o);
            return (String)o;
        }
        Log.i(TAG, "GetCurrentFile error");
        return null;
    }

    /**
     * 获取文件信息
     * @param fid 文件id
     */
    TEduBoardController.TEduBoardFileInfo getFileInfo(String fid) {

        // The file object is turned into a string with JSON.stringify because the result method
        // takes a String.
        String url = "var file = " + BOARD_OBJ + "getFileInfo('" + fid + "');";
        url += "var ret = JSON.stringify(file);";
        url += "myandroid.onGetFileInfo(ret);";
        loadJs(url);
        waitResult();
        Object o = getResult();
        TEduBoardController.TEduBoardFileInfo info = null;
        // null is returned when there is no answer or the JSON fails to parse.
        if(o != null && o instanceof String){
            Log.i(TAG, "getFileInfo : " + o);
            try {
                JSONObject jsonObject = new JSONObject((String) o);
                info = getTEduBoardFileInfo(jsonObject);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }else{
            Log.i(TAG, "getFileInfo error");
        }
        return info;
    }

    /**
     * 获取当前白板所有文件的信息
     */
    public List<TEduBoardController.TEduBoardFileInfo> getFileInfoList(){

        // Calls a global page function without routing its value to myandroid here, so that
        // function itself must deliver a String[] through one of the myandroid result methods;
        // only notifyResult ever sets a non-null result.
        String url = "getFileInfoList();";
        loadJs(url);
        // Waits up to DEFAULT_WAIT_LONG, 1500 ms, instead of the usual 1000 ms.
        waitResult(DEFAULT_WAIT_LONG);
        Object o = getResult();

        // Each array element is a JSON array of file objects, and all of them are collected into
        // one flat list.
        if(o != null && o instanceof String[]){
            String[] arr = (String[]) o;
            List<TEduBoardController.TEduBoardFileInfo> result = new ArrayList<>();
            for(int i = 0; i < arr.length; i++) {
                if(!TextUtils.isEmpty(arr[i])){
                    try{
                        JSONArray json = new JSONArray(arr[i]);
                        for(int j = 0; j < json.length(); j++){
                            TEduBoardController.TEduBoardFileInfo info = getTEduBoardFileInfo(json.getJSONObject(j));
                            Log.i(TAG, "GetFileInfoList " + info.toString());
                            result.add(info);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            return result;
        }

        return null;
    }

    /**
     * 获取白板ID对应元素信息
     * @param boardId 白板ID
     */
    public List<TEduBoardController.TEduBoardElementInfo> getBoardElementList(String boardId){
        // Like getFileInfoList, the global page function must deliver a String[] itself through a
        // myandroid result method.
        String url = "getBoardElementList('" + boardId + "');";
        loadJs(url);
        waitResult();
        Object o = getResult();

        // instanceof is false for null, so a missing answer returns null without a separate check.
        if( o instanceof String[]){
            String[] arr = (String[]) o;
            List<TEduBoardController.TEduBoardElementInfo> result = new ArrayList<>();
            for(int i = 0; i < arr.length; i++) {
                if(!TextUtils.isEmpty(arr[i])){
                    try{
                        JSONArray json = new JSONArray(arr[i]);
                        for(int j = 0; j < json.length(); j++){
                            TEduBoardController.TEduBoardElementInfo info = getTEduBoardElementInfo(json.getJSONObject(j));
                            Log.i(TAG, "getBoardElementList " + info.toString());
                            result.add(info);
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            return result;
        }

        return null;
    }

    /**
     * 获取fid文件下所有的白板id
     * @param fid 文件id
     */
    public List<String> getFileBoardList(String fid){
        // An empty fid returns null without querying the page.
        if(!TextUtils.isEmpty(fid)){
            String url = "var ret = " + BOARD_OBJ + "getFileBoardList('" + fid + "');  " + "myandroid.onGetBoardByFile(ret)";
            loadJs(url);
            waitResult();
            Object o = getResult();

            if(o != null && o instanceof String[]){
                return Arrays.asList((String[])o);
            }
        }else{
            Log.e(TAG, "getFileBoardList parameter error");
        }
        return null;
    }

    /**
     * 清除指定文件的所有白板的绘制图形
     * @param fid 文件id
     */
    public void clearFileDraws(String fid) {
        a.b(TAG, "clearFileDraws", String.format("clearFileDraws( %s )", fid));
        if(!TextUtils.isEmpty(fid)) {
            // Calls a global page function rather than a board method.
            String url = "clearFileDraws('" + fid + "')";
            evaluateJs(url, null);

        }
    }

    /**
     * 添加转码文件
     * @param title 文档名称
     * @param resolution 转码结果分辨率
     * @param url 转码结果地址
     * @param page 文档总页数
     * @param isStaticPpt 是否为静态ppt
     * @return 返回文件fid，失败时返回空字符串
     */
    public String addTranscodeFile(String title, String resolution, String url, int page, boolean isStaticPpt){
        // All three strings must be non-empty and page at least 0; otherwise "" is returned
        // without contacting the page.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(resolution) && !TextUtils.isEmpty(url) && page >= 0) {
            String jsonStr = "";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("title", title);
                jsonObject.put("resolution", resolution);
                jsonObject.put("url", url);
                jsonObject.put("pages", page);
                jsonStr = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(jsonStr)) {
                // The url parameter is reused for the script; for example title a, resolution
                // 960x540 and 10 pages give
                // this.board.addTranscodeFile({"title":"a","resolution":"960x540","url":"…","pages":10},
                // false ) followed by the result callback.
                url = "var ret = " + BOARD_OBJ + "addTranscodeFile(" + jsonStr + ", " + (isStaticPpt ? "true" : "false") + " );  " + "myandroid.onAddTranscodeFile(ret)";
                loadJs(url);
                waitResult();
                Object o = getResult();

                if (o != null && o instanceof String) {
                    Log.i(TAG, "addTranscodeFile : " + o);
                    return (String) o;
                }

                Log.e(TAG, "addTranscodeFile error");
            }
        }else{
            Log.e(TAG, "addTranscodeFile parameter error");
        }

        // Returned for invalid arguments, a failed JSON build, and an answer missing or of the
        // wrong type.
        return "";
    }

    /**
     * 生成元素id
     */
    public String generateElementId(){
        // Returns "" when the page does not answer in time.
        String url = "var ret = " + BOARD_OBJ + "generateElementId(); myandroid.onGetGenerateElementId(ret)";
        loadJs(url);
        waitResult();
        Object o = getResult();
        if(o instanceof String){
            return (String)o;
        }
        return "";
    }

    /**
     * 添加元素
     * 类型为图片(1)且路径为本地文件或asset文件时，先转为base64再添加
     * @param type 元素类型
     * @param elementUrl 元素地址
     * @return 新生成的元素id
     */
    public String addElement(int type, String elementUrl){
        // The id is fetched first, with a blocking query, so it can be returned at once and given
        // to the page with the element, including the Base64 route that sends it later.
        String elementId = generateElementId();
        a.b(TAG, "addElement", String.format("addElement( %d, %s, %s)", type, elementUrl, elementId));
        if(!TextUtils.isEmpty(elementUrl)){
            File imgfile = new File(elementUrl);
            // Only type 1 with an existing local file or asset path goes through Base64; every
            // other case passes elementUrl as a string.
            if((elementUrl.startsWith(ASSETS_PATH_HEAD)||(imgfile.exists()&&imgfile.isFile())) && type == 1){
                Base64WorkRunnable task = new Base64WorkRunnable(this,elementUrl,0,Base64WorkRunnable.ACTION_ADD_ELEMENT,elementId);
                mWorkHandler.post(task);
            }else{
                String url = BOARD_OBJ + "addElement("+ type +",'"+ elementUrl +"','"+ elementId +"')";
                evaluateJs(url, null);
            }

        }
        // An empty elementUrl still returns a freshly generated id although nothing was added.
        return elementId;
    }

    /**
     * 删除元素
     * @param id 元素 id
     */
    public void removeElement(String id){
        String url = BOARD_OBJ + "removeElement('"+ id +"'"+")";
        evaluateJs(url, null);
        a.b(TAG, "removeElement", "id: "+id);
    }

    /**
     * 添加图片元素
     * 本地文件或asset文件会先转为base64再添加
     *
     * @param path 图片路径
     */
    public void addImageElement(String path) {

        a.b(TAG, "addImageElement", String.format("addImageElement( %s )", path));

        if(!TextUtils.isEmpty(path)){
            File imgfile = new File(path);
            // Local files and assets go through Base64; all other paths, including http addresses,
            // go to the page as a url.
            if(path.startsWith(ASSETS_PATH_HEAD)||(imgfile.exists()&&imgfile.isFile())){
                Base64WorkRunnable task = new Base64WorkRunnable(this,path,0,Base64WorkRunnable.ACTION_ADD_IMG_ELEMENT,null);
                mWorkHandler.post(task);
            }else{
                String js = BOARD_OBJ + "addImageElement('"+ path +"')";
                evaluateJs(js, null);
            }
        }
    }

    /**
     * 添加图片组文件
     * @param images 图片地址列表
     * @return 文件fid，失败时返回空字符串
     */
    public String addImagesFile(List<String> images) {
        if (null != images && images.size() != 0) {
            // JSONArray quotes and escapes every entry, so ["a.png","b.png"] is inserted as a
            // JavaScript array literal.
            String imagesStr = new JSONArray(images).toString();
            if (!TextUtils.isEmpty(imagesStr)) {
                // The fid arrives through onaddImagesFile; "" is returned if it does not.
                String url = "var ret = " + BOARD_OBJ + "addImagesFile(" + imagesStr + ");  " + "myandroid.onaddImagesFile(ret)";
                loadJs(url);
                waitResult();
                Object o = getResult();

                if (o != null && o instanceof String) {
                    Log.i(TAG, "addImagesFile fid: " + o);
                    return (String) o;
                }

                Log.e(TAG, "addImagesFile error");
            }
        }else{
            a.a(TAG, "addImagesFile", "addImagesFile parameter error", 0, "");
        }

        return "";
    }

    /**
     * 获取白板同步时间
     */
    public long getSyncTime(){
        // String(ret) makes the page pass its number as text, which is parsed here with
        // Long.valueOf.
        String url = "var ret = " + BOARD_OBJ + "getSyncTime();  " + "myandroid.onGetSyncTime(String(ret))";
        loadJs(url);
        waitResult();
        Object o = getResult();
        long syncTime = 0;

        if(o instanceof String){
            String ret = (String)o;
            try {
                // A missing answer or non-integer text leaves 0.
                syncTime = Long.valueOf(ret);
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return syncTime;
    }

    /**
     * 同步远端用户时间
     * @param userId 用户id
     * @param timestamp 时间戳
     */
    public void syncRemoteTime(String userId, long timestamp){
        String url = BOARD_OBJ + "syncRemoteTime('"+userId+"',"+timestamp+")";

        // The callback receives the script's value only on API 19 and later, where
        // evaluateJavascript is used.
        evaluateJs(url, new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                Log.i(TAG, "onReceiveValue o" + o);
            }
        });

        a.b(TAG, "syncRemoteTime", String.format("syncRemoteTime ( %s, %d)", userId, timestamp));
    }

    /**
     * 刷新白板
     */
    public void refresh(){
        evaluateJs(BOARD_OBJ + "refresh()", null);
        a.b(TAG, "refresh", "");
    }

    /**
     * 获得文件缩略图列表
     */
    public List<String> getThumbnailImages(String fid){
        a.b(TAG, "getThumbnailImages", fid);
        if(!TextUtils.isEmpty(fid)){
            // An empty fid returns null without querying the page.
            String url = "var ret = " + BOARD_OBJ + "getThumbnailImages('" + fid + "');  " + "myandroid.onGetThumbnailImages(ret)";
            loadJs(url);
            waitResult();
            Object obj = getResult();

            if(obj != null && obj instanceof String[]){
                return Arrays.asList((String[])obj);
            }
        }
        return null;
    }

    /**
     * 设置缩小、放大的鼠标样式
     * @param zoomIn 放大光标
     * @param zoomOut 缩小光标
     */
    public void setZoomCursorIcon(TEduBoardController.TEduBoardCursorIcon zoomIn, TEduBoardController.TEduBoardCursorIcon zoomOut){
        // Both icons are required; if either is null nothing is sent.
        if(zoomIn != null && zoomOut != null){
            String inJsonStr = "";
            String outJsonStr = "";
            JSONObject inJsonObject = new JSONObject();
            JSONObject outJsonObject = new JSONObject();
            try {
                inJsonObject.put("cursor", zoomIn.cursor);
                inJsonObject.put("url", zoomIn.url);
                inJsonObject.put("offsetX", zoomIn.offsetX);
                inJsonObject.put("offsetY", zoomIn.offsetY);
                inJsonStr = inJsonObject.toString();

                outJsonObject.put("cursor", zoomOut.cursor);
                outJsonObject.put("url", zoomOut.url);
                outJsonObject.put("offsetX", zoomOut.offsetX);
                outJsonObject.put("offsetY", zoomOut.offsetY);
                outJsonStr = outJsonObject.toString();


            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both cursor objects go in as JSON object literals in the order zoom-in, zoom-out.
            String js = BOARD_OBJ + "setZoomCursorIcon(" + inJsonStr + "," + outJsonStr +")";
            evaluateJs(js, null);

            a.b(TAG, "setZoomCursorIcon", String.format("setZoomCursorIcon( %s, %s )", inJsonStr, outJsonStr));
        }else{
            a.a(TAG, "setZoomCursorIcon", "setZoomCursorIcon parameter error", 0, "");
        }
    }

    /**
     * 设置指定工具的鼠标样式
     * @param toolType 工具类型
     * @param cursorIcon 光标样式
     */
    public void setCursorIcon(int toolType, TEduBoardController.TEduBoardCursorIcon cursorIcon) {
        // A null icon sends nothing.
        if(cursorIcon != null){
            String jsonStr = "";
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cursor", cursorIcon.cursor);
                jsonObject.put("url", cursorIcon.url);
                jsonObject.put("offsetX", cursorIcon.offsetX);
                jsonObject.put("offsetY", cursorIcon.offsetY);
                jsonStr = jsonObject.toString();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Nothing is sent if building the JSON failed.
            if(!TextUtils.isEmpty(jsonStr)){
                String js = BOARD_OBJ + "setCursorIcon(" + toolType + "," + jsonStr +")";
                evaluateJs(js, null);

                a.b(TAG, "setCursorIcon", String.format("setCursorIcon( %d, %s )", toolType, jsonStr));
            }
        }else{
            a.a(TAG, "setCursorIcon", "setCursorIcon parameter error", 0, "");
        }
    }

    /**
     * 设置可操作白板的用户列表
     * @param userList 用户id数组
     */
    public void setAccessibleUsers(List<String> userList){
        if(null != userList){
            // A non-null empty list still sends [] to the page.
            String usersStr = new JSONArray(userList).toString();
            if(!TextUtils.isEmpty(usersStr)) {
                String url = BOARD_OBJ + "setAccessibleUsers(" + usersStr + ")";
                evaluateJs(url, null);
            }
        }
    }

    /**
     * 设置工具类型的标题
     * @param toolTypeTitle 标题
     * @param titleStyle 标题样式
     * @see TEduBoardController.TEduBoardToolTypeTitleStyle
     */
    public void setToolTypeTitle(String toolTypeTitle, TEduBoardController.TEduBoardToolTypeTitleStyle titleStyle) {
        // A null style sends nothing; toolTypeTitle is put between single quotes as given.
        if (titleStyle != null) {
            String titleStyleJsonStr = "";
            JSONObject titleStyleJsonObject = new JSONObject();
            try {
                titleStyleJsonObject.put("position", titleStyle.position);
                titleStyleJsonObject.put("color", titleStyle.color);
                titleStyleJsonObject.put("size", titleStyle.size);
                titleStyleJsonObject.put("style", titleStyle.style);
                titleStyleJsonStr = titleStyleJsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!TextUtils.isEmpty(titleStyleJsonStr)) {
                // The style object goes in as a JSON literal after the quoted title.
                String js = BOARD_OBJ + "setToolTypeTitle('" + toolTypeTitle + "'," + titleStyleJsonStr + ")";
                evaluateJs(js, null);

                a.b(TAG, "setToolTypeTitle", String.format("setToolTypeTitle( %s, %s )", toolTypeTitle, titleStyleJsonStr));
            }
        } else {
            a.a(TAG, "setToolTypeTitle", "setToolTypeTitle parameter error", 0, "");
        }

    }

    /**
     * 设置系统光标是否显示
     * @param enable 是否启用系统光标
     */
    public void setSystemCursorEnable (boolean enable){
        // The boolean is inserted as a JavaScript literal.
        evaluateJs( BOARD_OBJ + "setSystemCursorEnable("+ enable +")", null);
        a.b(TAG, "setSystemCursorEnable", String.format("setSystemCursorEnable( %b )", enable));
    }

    // 视频操作
    //添加视频文件,返回对应文件Id
    String addVideoFile(String video) {
        a.b(TAG, "addVideoFile", String.format("addVideoFile( %s )", video));

        // Addresses starting with http: return "" without contacting the page; other values,
        // including https addresses and local paths, are sent as given.
        if(!TextUtils.isEmpty(video) && video.startsWith("http:")){
            return "";
        }else {
            // The file id arrives through onAddVideoFile; "" is returned if it does not.
            String url = "var ret = " + BOARD_OBJ + "addVideoFile('" + video + "');  " + "myandroid.onAddVideoFile(ret)";
            loadJs(url);
            waitResult();
            Object o = getResult();
            if (o != null && o instanceof String) {
                return (String) o;
            }
        }

        return "";
    }

    //显示视频控制条
    void showVideoControl (boolean enable) {
        // The flag is inserted as a JavaScript boolean literal.
        evaluateJs(BOARD_OBJ + "showVideoControl(" + enable + ")", null);
        a.b(TAG, "showVideoControl", String.format("showVideoControl( %b )", enable));
    }
    //播放视频
    void playVideo(){
        evaluateJs( BOARD_OBJ + "playVideo()", null);
        a.b(TAG, "playVideo", "");
    }

    //暂停视频
    void pauseVideo(){
        evaluateJs( BOARD_OBJ + "pauseVideo()", null);
        a.b(TAG, "pauseVideo", "");
    }

    //视频seek操作
    void seekVideo(float time){
        // The time is concatenated with Java's float formatting, for example 12.5f becomes 12.5.
        evaluateJs( BOARD_OBJ + "seekVideo("+time+")", null);
        a.b(TAG, "seekVideo", String.format("seekVideo( %f )", time));
    }

    /**
     * 设置是否同步视频状态
     * @param isEnable 是否同步
     */
    void setSyncVideoStatusEnable(boolean isEnable){
        evaluateJs(BOARD_OBJ + "setSyncVideoStatusEnable("+ isEnable +")",null);
        a.b(TAG, "setSyncVideoStatusEnable", String.format("setSyncVideoStatusEnable( %b )", isEnable));
    }

    /**
     * 开始同步视频状态
     * @param interval 同步间隔
     */
    void startSyncVideoStatus(int interval){
        evaluateJs(BOARD_OBJ + "startSyncVideoStatus(" + interval +")",null);
        a.b(TAG, "startSyncVideoStatus", String.format("startSyncVideoStatus( %d )", interval));
    }

    /**
     * 停止同步视频状态
     */
    void stopSyncVideoStatus(){
        evaluateJs(BOARD_OBJ + "stopSyncVideoStatus()",null);
        a.b(TAG, "stopSyncVideoStatus", "");
    }

    // 音频操作

    /**
     * 是否允许音频操作
     */
    void enableAudioControl(boolean enable){
        evaluateJs( BOARD_OBJ + "enableAudioControl(" + enable + ")", null);
        a.b(TAG, "enableAudioControl", String.format("enableAudioControl( %b )", enable));
    }

    //播放音频
    void playAudio(String guid){
        // guid is put between single quotes as given.
        evaluateJs( BOARD_OBJ + "playAudio('"+guid+"')", null);
        a.b(TAG, "playAudio", "");
    }

    //暂停音频
    void pauseAudio(String guid){
        evaluateJs( BOARD_OBJ + "pauseAudio('"+guid+"')", null);
        a.b(TAG, "pauseAudio", "");
    }

    //音频seek操作
    void seekAudio(String guid, float time){
        // guid is quoted and time inserted as a number, for example seekAudio('g1',3.0).
        evaluateJs( BOARD_OBJ + "seekAudio('"+guid+"'," + time + ")", null);
        a.b(TAG, "seekAudio", String.format("seekAudio( %f )", time));
    }

    /**
     * 设置音频音量
     */
    public void setAudioVolume(String guid, float volume){
        // volume is inserted as a plain number after the quoted guid.
        evaluateJs( BOARD_OBJ + "setAudioVolume('" + guid + "'," + volume + ")", null);
        a.b(TAG, "setAudioVolume", String.format("setAudioVolume( %f )", volume));
    }

    /**
     * 获取音频音量
     */
    public float getAudioVolume(String guid){
        a.b(TAG, "getAudioVolume", String.format("getAudioVolume( %s )", guid));
        String url = "var ret = " + BOARD_OBJ + "getAudioVolume('"+ guid +"');  " + "myandroid.onGetAudioVolume(ret)";
        loadJs(url);
        waitResult();
        Object o = getResult();
        // Defaults to 0 when there is no answer or the text is not a number.
        float ret = 0;
        if(o instanceof String){
            String str = (String)o;
            try {
                ret = Float.valueOf(str);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        Log.w(TAG, "getAudioVolume: " + ret);

        return ret;
    }

    /**
     * 设置是否开启同步音频状态
     */
    public void setSyncAudioStatusEnable(boolean isEnable){
        evaluateJs(BOARD_OBJ + "setSyncAudioStatusEnable("+ isEnable +")",null);
        a.b(TAG, "setSyncAudioStatusEnable", "isEnable: "+ isEnable);
    }

    /**
     * 添加H5文件
     */
    String addH5File(String file) {
        a.b(TAG, "addH5File", String.format("addH5File( %s )", file));
        // The file id arrives through onAddH5File; "" is returned without a usable answer.
        String url = "var ret = " + BOARD_OBJ + "addH5File('" + file + "');  " + "myandroid.onAddH5File(ret)";
        loadJs(url);
        waitResult();
        Object o = getResult();

        if (o != null && o instanceof String) {
            return (String) o;
        }

        return "";
    }

    /**
     * 截图
     */
    public void snapshot(TEduBoardController.TEduBoardSnapshotInfo info) {
        try {
            // Invalid info is reported at once on the calling thread as
            // TEDU_BOARD_ERROR_PATH_INVALID, without reaching the page.
            if (!info.isInvalid()) {
                JSONObject jsonObject = new JSONObject();
                // The target path is sent as userData; the page's reply to on_board_snapshot
                // carries it back, and notifyCallback_onTEBSnapshot writes the image only to a
                // path listed in mPendingSnapshotPaths.
                jsonObject.put("userData", info.path);

                String url = jsonObject.toString();
                // Registered before the script is sent, so the reply, handled on the worker
                // thread, always finds the path already listed.
                mPendingSnapshotPaths.add(info.path);
                evaluateJs(BOARD_OBJ + "snapshot(" + url + ")", null);
                a.b(TAG, "snapshot", String.format("snapshot( %s )", url));
            } else {
                /*路径非法直接回调失败*/
                for (final WeakReference<TEduBoardController.TEduBoardCallback> weakRef : new ArrayList<>(callbacks)) {
                    TEduBoardController.TEduBoardCallback temp = weakRef.get();
                    if (temp != null)
                        temp.onTEBSnapshot(info.path, TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_PATH_INVALID, null);
                }
            }

        } catch (JSONException e) {
            // A JSON error is reported to listeners like an invalid path, on the calling thread.
            for (final WeakReference<TEduBoardController.TEduBoardCallback> weakRef : new ArrayList<>(callbacks)) {
                TEduBoardController.TEduBoardCallback temp = weakRef.get();
                if (temp != null)
                    temp.onTEBSnapshot(info.path, TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_PATH_INVALID, null);
            }
        }
    }

    /**
     * 添加备用域名
     * @param primaryDomain 主域名
     * @param backup 备用域名
     * @param num 参数
     */
    public void addBackupDomain(String primaryDomain, String backup, int num){
        // num goes in as a plain number after the two quoted domains.
        evaluateJs(BOARD_OBJ + "addBackupDomain('" + primaryDomain +"','"+ backup+"',"+num+")", null);
        a.b(TAG, "addBackupDomain", String.format("addBackupDomain( %s, %s, %d)", primaryDomain , backup, num));
    }

    /**
     * 删除备用域名
     * @param primaryDomain 主域名
     * @param backup 备用域名
     */
    public void removeBackupDomain(String primaryDomain, String backup){
        // Both domains are put between single quotes as given.
        evaluateJs(BOARD_OBJ + "removeBackupDomain('" + primaryDomain +"','"+ backup+"'" + ")", null);
        a.b(TAG, "removeBackupDomain", String.format("removeBackupDomain( %s, %s)", primaryDomain , backup));
    }

    /** TIM 回调*/
    @Override
    public void onReceiveMessage(String sender, String groupId, String message) {
        String processedMsg;
        // Only messages whose group id equals the room id in decimal form are accepted, for
        // example group 1001 when mRoomId is 1001. All CR and LF characters are removed because
        // stringEscape leaves them and addSyncData puts the text inside a single-quoted JavaScript
        // literal.
        if (!TextUtils.isEmpty(groupId) && groupId.equals(String.valueOf(mRoomId)) && !TextUtils.isEmpty(processedMsg = message.replaceAll("(\r\n|\r|\n|\n\r)", ""))) {
            addSyncData(processedMsg);
        }
    }

    /**
     * The warning text joins code and message with a colon, for example 7 and "x" give "7:x"; it
     * is delivered on the main thread.
     */
    @Override
    public void onSendMessageFailed(String sender, final int errcode, final String msg) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyCallback_onTEBWarning(TEduBoardController.TEduBoardWarningCode.TEDU_BOARD_WARNING_TIM_SEND_MSG_FAILED, String.valueOf(errcode)+":"+msg);

            }
        });
    }

    /**
     * Posted to the main thread so addAckData runs evaluateJs on the main looper.
     */
    @Override
    public void onSendMessageSucc(final String msg) {

        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                addAckData(msg);
            }
        });
    }

    /**
     * JS事件回调
     */
    static class JSCallback {
        /**
         * Registered as "myandroid". Event methods (on_…) repost to a handler, while result
         * methods call notifyResult directly; a result method must not post to the main thread,
         * because the getter waiting for it may be blocking that thread in waitResult. The
         * reference is weak so the page's handle on this object does not keep the controller
         * reachable.
         */
        protected WeakReference<TEduBoardControllerImpl> mBoardRef;
        JSCallback(TEduBoardControllerImpl board){
            mBoardRef = new WeakReference<>(board);
        }

        /**
         * Does nothing once the controller is gone; otherwise wakes a thread waiting in
         * waitResult.
         */
        private void notifyResult(Object data){
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null)
                board.notifyResult(data);
        }

        // 此处的事件回调引用白板事件列表
        @JavascriptInterface
        public void on_error(final int code, final String msg) {

            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){

                // A runtime error cancels the load timeout, so the page is not also reported as
                // failing to load after 15 seconds.
                if(code == TEduBoardController.TEduBoardErrorCode.TEDU_BOARD_ERROR_RUNTIME){
                    board.mMainHandler.removeMessages(MSG_H5_LOAD_TIME_OUT);
                }

                // Each event is moved to the main thread, and MyJSRunnable checks again there that
                // the controller still exists.
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                    a.a(TAG, "onTEBError", String.format("onTEBError( %d , %s)", code, msg), 0, "");
                    board.notifyCallback_onTEBError(code, msg);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_warning(final int code, final String msg) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
            board.notifyCallback_onTEBWarning(code, msg);
                    a.c(TAG, "onTEBWarning", String.format("onTEBWarning( %d , %s)", code, msg));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_init() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                // Initialisation is reported on the main thread, where listeners may safely use
                // the view.
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
            board.notifyCallback_onTEBInit();
                    a.b(TAG, "onTEBInit", "");
                    }
                });
            }
        }

        // 历史数据同步完成
        @JavascriptInterface
        public void on_history_data_complete() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                // notifyCallback_onTEBHistroyDataSyncCompleted also sets synced, enabling
                // syncAndReload.
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
            board.notifyCallback_onTEBHistroyDataSyncCompleted();
                    a.b(TAG, "onTEBHistroyDataSyncCompleted", "");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_real_time_data(final String msg) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                // Real-time data is routed on the main thread, either to mIM or to listeners.
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
            board.onJSEvent_real_time_data(msg);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_can_undo(final boolean data) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
            board.notifyCallback_onTEBUndoStatusChanged(data);
                    a.b(TAG, "onTEBUndoStatusChanged", String.format("onTEBUndoStatusChanged( %b )", data));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_can_redo(final boolean data) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
            board.notifyCallback_onTEBRedoStatusChanged(data);
                    a.b(TAG, "onTEBRedoStatusChanged", String.format("onTEBRedoStatusChanged( %b )", data));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_add_board(final String[] boardIds, final String currentFile) {
            // A null array is dropped before posting so the listener never receives a null list.
            if(boardIds == null){
                a.a(TAG, "onTEBAddBoard", "on_add_board: boardIds = null file:"+currentFile, 0, "");
                return;
            }

            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        // Listeners receive a fixed-size view of the ids from the page.
                        board.notifyCallback_onTEBAddBoard(Arrays.asList(boardIds), currentFile);
                        a.b(TAG, "onTEBAddBoard", String.format("onTEBAddBoard( %s ,%s )", boardIds.toString(),currentFile));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_delete_board(final String[] boardIds, final String currentFile) {
            if(boardIds == null){
                a.a(TAG, "onTEBDeleteBoard", "on_delete_board: boardIds = null file:"+currentFile, 0, "");
                return;
            }

            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
            board.notifyCallback_onTEBDeleteBoard(Arrays.asList(boardIds), currentFile);
                    a.b(TAG, "onTEBDeleteBoard", String.format("onTEBDeleteBoard( %s ,%s )", boardIds.toString(),currentFile));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_switch_board(final String current, final String currentFile) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBGotoBoard(current, currentFile);
                        a.b(TAG, "onTEBGotoBoard", String.format("onTEBGotoBoard( %s ,%s )", current, currentFile));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_rect_selected() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBRectSelected();
                        a.b(TAG, "onTEBRectSelected", "");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_add_transcode_file(final String currentFile) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBAddTranscodeFile(currentFile);
                        a.b(TAG, "onTEBAddTranscodeFile", "currentFile:"+currentFile);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_delete_file(final String currentFile) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBDeleteFile(currentFile);
                        a.b(TAG, "onTEBDeleteFile", "currentFile:"+currentFile);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_switch_file(final String currentFile) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBSwitchFile(currentFile);
                        a.b(TAG, "onTEBSwitchFile", "currentFile:"+currentFile);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_img_status_changed(final int code, final String currentBoardId, final String imgUrl) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBImageStatusChanged(currentBoardId, imgUrl, code);
                        a.b(TAG, "onTEBImageStatusChanged", String.format("onTEBImageStatusChanged ( %d, %s, %s)", code, currentBoardId, imgUrl));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_setbackgroundimage(final String imgName, final String imgUrl,final String userData) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        // imgName is not forwarded to listeners; userData falls back to imgUrl
                        // when empty.
                        board.notifyCallback_onTEBSetBackgroundImage(imgUrl, userData);
                        a.b(TAG, "onTEBSetBackgroundImage", String.format("onTEBSetBackgroundImage ( %s, %s, %s)", imgName, imgUrl, userData));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_addimageelement(final String name, final String imgUrl,final String userData) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        // Only imgUrl and userData reach listeners, with the same empty-userData
                        // fallback as background images.
                        board.notifyCallback_onTEBAddImageElement(imgUrl, userData);
                        a.b(TAG, "onTEBAddImageElement", String.format("onTEBAddImageElement ( %s, %s, %s)", name, imgUrl, userData));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_add_element(final String id, final String userData) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        // Id and userData are passed through unchanged.
                        board.notifyCallback_onTEBAddElement(id, userData);
                        a.b(TAG, "onTEBAddElement", String.format("onTEBAddElement ( %s, %s)", id, userData));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_delete_element(final String[] ids) {
            // A null id array is dropped before posting.
            if(ids == null){
                a.a(TAG, "on_delete_element", "on_delete_element: ids = null", -1, "");
                return;
            }

            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        a.b(TAG, "on_delete_element", String.format("on_delete_element( %s )", Arrays.asList(ids).toString()));
                        board.notifyCallback_onTEBDeleteElement(Arrays.asList(ids));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_H5BackgroundStatusChanged(final int status, final String url, final String currentBoardId) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBBackgroundH5StatusChanged(currentBoardId, url, status);
                        a.b(TAG, "onTEBBackgroundH5StatusChanged", String.format("onTEBBackgroundH5StatusChanged ( %d, %s, %s)", status, url, currentBoardId));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_file_upload_progress(final String fid, final String path, final int totalBytes,
                                            final int uploadedBytes, final int speedPerSecond, final float percent) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        a.a(TAG, "onTEBFileUploadProgress", "onTEBFileUploadProgress:"+path + "|" + totalBytes + "|" + uploadedBytes + "|" + percent );
                        // The fid argument is not forwarded; listeners see the path, byte counts,
                        // speed and percentage.
                        board.notifyCallback_onTEBFileUploadProgress( path, totalBytes, uploadedBytes, speedPerSecond, percent);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_file_upload_status(final String fid, final int status, final int errCode,
                                          final String errMsg, final String path, final String title, final String userData, final String[] pictures) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        // Listeners receive userData in the filePath slot; fid, path, title and
                        // pictures are not forwarded.
                        board.notifyCallback_onTEBFileUploadStatus(userData, status, errCode, errMsg);
                        a.b(TAG, "onTEBFileUploadStatus", String.format("onTEBFileUploadStatus ( %s, %d, %d)", fid, status, errCode));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_board_goto_step(final int totalStep, final int nextStep) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBGotoStep(totalStep, nextStep);
                        a.b(TAG, "onTEBGotoStep", String.format("onTEBGotoStep (%d, %d)", totalStep, nextStep));
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_board_refresh() {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBRefresh();
                        a.b(TAG, "onTEBRefresh", "");
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_transcode_progress(final String progress) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        // The raw JSON text is parsed on the main thread by
                        // notifyCallback_onTEBTransCodeProgress.
                        board.notifyCallback_onTEBTransCodeProgress(progress);
            a.a(TAG, "onTEBTransCodeProgress", "progress:"+progress);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_video_status_changed(final String progress) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        // The raw JSON text is parsed on the main thread into id, status, time and
                        // duration.
                        board.notifyCallback_onTEBVideoStatusChanged(progress);
                        a.b(TAG, "onTEBVideoStatusChanged", "data:" + progress);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_audio_status_changed(final String progress) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        // Parsed like the video event, except that the id comes from the elementId
                        // key.
                        board.notifyCallback_onTEBAudioStatusChanged(progress);
                        a.b(TAG, "onTEBAudioStatusChanged", "data:" + progress);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_h5file_status_changed(final String progress) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        // Parsed on the main thread; missing fields default to an empty id and
                        // status 1.
                        board.notifyCallback_onTEBH5FileStatusChanged(progress);
                        a.b(TAG, "onTEBH5FileStatusChanged", "data:" + progress);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_add_images_file(final String fid) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBAddImagesFile(fid);
                        a.b(TAG, "onTEBAddImagesFile", "fileId:" + fid);
                    }
                });
            }
        }

        /**
         * Unlike the other events this one goes to the worker thread, since decoding and writing
         * the image is file I/O; onTEBSnapshot brings the outcome back to the main thread.
         */
        @JavascriptInterface
        public void on_board_snapshot(final String data) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if (board != null) {
                board.mWorkHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBSnapshot(data);
                        a.b(TAG, "onTEBSnapshot", "data:" + data);
                    }
                });
            }
        }

        @JavascriptInterface
        public void on_ppt_status_changed(final int status, final String fid, final String url) {
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null){
                board.mMainHandler.post(new MyJSRunnable(mBoardRef) {
                    @Override
                    void onRun(TEduBoardControllerImpl board) {
                        board.notifyCallback_onTEBH5PPTStatusChanged(status, fid, url);
                        a.b(TAG, "onTEBH5PPTStatusChanged", String.format("onTEBH5PPTStatusChanged( %d, %s, %s)", status, fid, url));
                    }
                });
            }
        }

        /** 以下结果函数均传递至notifyResult() */
        @JavascriptInterface
        public void onGetGenerateElementId(String values) {
            // The value goes into mJsResult immediately and wakes the waiting getter; whichever
            // getter is waiting takes whatever value arrives.
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetCurrentBoard(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetBoardList(String[] values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetBoardByFile(String[] values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetBoardElementList(String[] values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetAllFileInfo(String[] values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetCurrentFile(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetIsDrawEnable(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetDefaultBackgroundColor(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetBackgroundColor(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetBrushColor(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetTextColor(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetToolType(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetBrushThin(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetTextSize(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetTextStyle(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetAddBoard(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onDataSyncEnable(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetBoardRatio(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetBoardScale(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetBoardContentFitMode(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetFileInfo(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGenerateFid(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetOvalDrawMode(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetLineStyle(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onAddTranscodeFile(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetSyncTime(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetAudioVolume(String values){
            notifyResult(values);
        }

        @JavascriptInterface
        public void onAddH5File(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onaddImagesFile(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onisHandwritingEnable(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onGetThumbnailImages(String[] values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onAddVideoFile(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onAddH55File(String values) {
            notifyResult(values);
        }

        @JavascriptInterface
        public void onSnapshot(String values){
            notifyResult(values);
        }

    }

    /**
     * Base class for the posted event tasks: the WeakReference is resolved only when the task
     * runs, and onRun is skipped if the controller was collected in between.
     */
    static abstract class MyJSRunnable implements Runnable{

        /**
         * The same reference object as the JSCallback that created the task, not a new one.
         */
        protected WeakReference<TEduBoardControllerImpl> mBoardRef;

        MyJSRunnable(WeakReference<TEduBoardControllerImpl> boardRef){
            mBoardRef = boardRef;
        }

        @Override
        public void run() {
            // Resolved at run time, not at posting time, so events queued after the controller was
            // collected are dropped.
            TEduBoardControllerImpl board = mBoardRef.get();
            if(board != null) onRun(board);
        }

        abstract void onRun(TEduBoardControllerImpl board);
    }

    /**
     * Handles every call made on the PreInitCallback proxy created in initX5WebCore. It is an
     * inner, non-static class, so each handler refers to the controller that created it.
     */
    public class X5CallBackHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Only onCoreInitFinished is acted on, by passing a fixed success text to a.b; every
            // other callback method is ignored.
            if(method.getName().equals("onCoreInitFinished")){
                a.b(TAG, "initX5Qbsdk", "initSuccess");
            }

            // Every proxied call returns null, which fits callback methods returning void.
            return null;
        }
    }
}
