/*
 * Wraps a whiteboard engine behind one public class. Each TEduBoardController creates one
 * TEduBoardControllerImpl from the given Context, and every instance method forwards its arguments
 * to that impl, returning the impl's result where there is one. The nested int interfaces hold the
 * codes used by those methods and by TEduBoardCallback, which lists the events a caller registers
 * for through addCallback. The nested static classes are plain data holders: some are passed in
 * (auth, init, transcode, line style, cursor, snapshot settings) and others are handed back
 * (board, file and transcode info). TEduBoardColor converts between RGBA channels, a packed ARGB
 * int, and hex or rgba() strings.
 */
package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.tencent.teduboard.base.TXCLog;

import java.util.List;
import java.util.Locale;

/**
 * Holds no whiteboard state of its own, so two controllers built from the same Context each get a
 * separate impl and do not share boards, callbacks or settings.
 */
public class TEduBoardController {
    /**
     * Assigned only in the constructor. Every instance method below dereferences it without a null
     * check, and no method in this class replaces it.
     */
    private TEduBoardControllerImpl mImpl;

    /**
     * One impl is created per controller at construction time. The Context is handed straight to
     * it and is not kept in this class.
     */
    public TEduBoardController(Context context) {
        mImpl = new TEduBoardControllerImpl(context);
    }

    /**
     * 添加回调
     * @param callback 业务层 callback 对象
     */
    public void addCallback(TEduBoardCallback callback) {
        // Registration is kept by the impl, not here. The same object must later be passed to
        // removeCallback to unregister it.
        mImpl.addCallback(callback);
    }

    /**
     * 移除回调
     * @param callback 业务层 callback 对象
     */
    public void removeCallback(TEduBoardCallback callback) {
        // Forwards the same object given to addCallback. Which listener is removed is decided by
        // the impl's own matching, since this class keeps no list.
        mImpl.removeCallback(callback);
    }

    /**
     * 错误码
     */
    public interface TEduBoardErrorCode {
        /**
         * 初始化失败
         */
        int TEDU_BOARD_ERROR_INIT = 1;

        /**
         * 鉴权失败
         */
        int TEDU_BOARD_ERROR_AUTH = 2;

        /**
         * 白板内容加载失败
         */
        int TEDU_BOARD_ERROR_LOAD = 3;

        /**
         * 腾讯云IM不可用
         */
        int TEDU_BOARD_ERROR_TIM_INVALID = 5;

        /**
         * 历史数据同步失败
         */
         int TEDU_BOARD_ERROR_HISTORYDATA = 6;

        /**
         * 运行时错误
         */
        int TEDU_BOARD_ERROR_RUNTIME = 7;

        /**
         * 鉴权超时
         */
        int TEDU_BOARD_ERROR_AUTH_TIMEOUT = 8;

        /**
         * 数据过大
         */
        int TEDU_BOARD_ERROR_DATA_TOO_LARGE = 9;

        /**
         * 路径无效
         */
        int TEDU_BOARD_ERROR_PATH_INVALID = 10;

        /**
         * 写入失败
         */
        int TEDU_BOARD_ERROR_WRITE_ERROR = 11;
    }

    /**
     * 警告码
     */
    public interface TEduBoardWarningCode {
        /**
         * 同步数据解析失败
         */
        int TEDU_BOARD_WARNING_SYNC_DATA_PARSE_FAILED = 1;
        /**
         * TIM消息发送失败
         */
        int TEDU_BOARD_WARNING_TIM_SEND_MSG_FAILED = 2;
        /**
         * H5PPT文件已经存在
         */
        int TEDU_BOARD_WARNING_H5PPT_ALREADY_EXISTS = 3;
        /**
         * 非法操作
         */
        int TEDU_BOARD_WARNING_ILLEGAL_OPERATION = 5;

        /**
         * H5文件已经存在
         */
        int TEDU_BOARD_WARNING_H5FILE_ALREADY_EXISTS = 6;

        /**
         * 视频文件已经存在
         */
        int TEDU_BOARD_WARNING_VIDEO_ALREADY_EXISTS = 7;

        /**
         * 图片文件已经存在
         */
        int TEDU_BOARD_WARNING_IMAGESFILE_ALREADY_EXISTS = 8;
    }

    /**
     * 背景状态
     */
    public interface TEduBoardBackgroundH5Status {
        /**
         * 加载中
         */
        int TEDU_BOARD_BACKGROUND_H5_STATUS_LOADING = 1;

        /**
         * 加载结束
         */
        int TEDU_BOARD_BACKGROUND_H5_STATUS_LOAD_FINISH = 2;
    }

    /**
     * 工具类型
     */
    public interface TEduBoardToolType {
        /**
         * 拖动/双指缩放
         */
        int TEDU_BOARD_TOOL_TYPE_MOUSE = 0;

        /**
         * 多色笔
         */
        int TEDU_BOARD_TOOL_TYPE_PEN = 1;

        /**
         * 橡皮擦
         */
        int TEDU_BOARD_TOOL_TYPE_ERASER = 2;

        /**
         * 激光笔
         */
        int TEDU_BOARD_TOOL_TYPE_LASER = 3;

        /**
         * 直线
         */
        int TEDU_BOARD_TOOL_TYPE_LINE = 4;

        /**
         * 椭圆（空心）
         */
        int TEDU_BOARD_TOOL_TYPE_OVAL = 5;

        /**
         * 矩形（空心）
         */
        int TEDU_BOARD_TOOL_TYPE_RECT = 6;

        /**
         * 椭圆（实心）
         */
        int TEDU_BOARD_TOOL_TYPE_OVAL_SOLID = 7;

        /**
         * 矩形（实心）
         */
        int TEDU_BOARD_TOOL_TYPE_RECT_SOLID = 8;

        /**
         * 选择
         */
        int TEDU_BOARD_TOOL_TYPE_POINT_SELECT = 9;

        /**
         * 框选
         */
        int TEDU_BOARD_TOOL_TYPE_RECT_SELECT = 10;

        /**
         * 文本
         */
        int TEDU_BOARD_TOOL_TYPE_TEXT = 11;

        /**
         * 缩放和拖动
         */
        int TEDU_BOARD_TOOL_TYPE_ZOOM_DRAG = 12;
    }

    /**
     * 视频状态
     */
    public interface TEduBoardVideoStatus {
        /**
         * 异常
         */
        int TEDU_BOARD_VIDEO_STATUS_ERROR = 1;

        /**
         * 加载中
         */
        int TEDU_BOARD_VIDEO_STATUS_LOADING = 2;

        /**
         * 加载完成
         */
        int TEDU_BOARD_VIDEO_STATUS_LOADED = 3;

        /**
         * 播放开始
         */
        int TEDU_BOARD_VIDEO_STATUS_PLAYED = 4;

        /**
         * 播放进度更新
         */
        int TEDU_BOARD_VIDEO_STATUS_TIMEUPDATE = 5;

        /**
         * 播放暂停
         */
        int TEDU_BOARD_VIDEO_STATUS_PAUSED = 6;

        /**
         * 播放跳转完成
         */
        int TEDU_BOARD_VIDEO_STATUS_SEEKED = 7;

        /**
         * 播放结束
         */
        int TEDU_BOARD_VIDEO_STATUS_ENDED = 8;

        /**
         * 缓冲中
         */
        int TEDU_BOARD_VIDEO_STATUS_WAITING = 9;

        /**
         * 缓冲完成
         */
        int TEDU_BOARD_VIDEO_STATUS_PLAYING = 10;
    }

    /**
     * 文档上传状态
     */
    public interface TEduBoardUploadStatus {
        /**
         * 上传成功
         */
        int TEDU_BOARD_UPLOAD_STATUS_SUCCEED = 1;

        /**
         * 上传失败
         */
        int TEDU_BOARD_UPLOAD_STATUS_FAILED = 2;
    }

    /**
     * 文档转码状态
     */
    public interface TEduBoardFileTranscodeStatus {
        /**
         * 错误
         */
        int TEDU_BOARD_FILE_TRANSCODE_ERROR = 1;

        /**
         * 上传中
         */
        int TEDU_BOARD_FILE_TRANSCODE_UPLOADING = 2;

        /**
         * 已创建
         */
        int TEDU_BOARD_FILE_TRANSCODE_CREATED = 3;

        /**
         * 排队中
         */
        int TEDU_BOARD_FILE_TRANSCODE_QUEUE = 4;

        /**
         * 处理中
         */
        int TEDU_BOARD_FILE_TRANSCODE_PROCESSING = 5;

        /**
         * 处理完成
         */
        int TEDU_BOARD_FILE_TRANSCODE_FINISHED = 6;
    }

    /**
     * Status codes for H5 PPT loading, numbered 1 to 6. The callback's onTEBH5PPTStatusChanged
     * declares its action parameter with a link to this interface.
     */
    public interface TEduBoardH5PPTStatus {
        /**
         * 加载中
         */
        int TEDU_BOARD_H5_PPT_STATUS_LOADING = 1;

        /**
         * 加载完成
         */
        int TEDU_BOARD_H5_PPT_STATUS_LOADED = 2;

        /**
         * 添加取消
         */
        int TEDU_BOARD_H5_PPT_STATUS_CANCEL = 3;

        /**
         * 加载超时
         */
        int TEDU_BOARD_H5_PPT_STATUS_TIMEOUT = 4;

        /**
         * 资源加载失败
         */
        int TEDU_BOARD_H5_PPT_STATUS_RESOURCES_LOADING_ERROR = 5;

        /**
         * 运行时异常
         */
        int TEDU_BOARD_H5_PPT_STATUS_RUNTIME_ERROR = 6;
    }

    /**
     * Status codes for H5 file loading, only loading (1) and loaded (2). The callback's
     * onTEBH5FileStatusChanged refers to this interface for its status argument.
     */
    public interface TEduBoardH5FileStatus {
        /**
         * 加载中
         */
        int TEDU_BOARD_H5_FILE_STATUS_LOADING = 1;

        /**
         * 加载完成
         */
        int TEDU_BOARD_H5_FILE_STATUS_LOADED = 2;
    }

    /**
     * Text style codes. BOLD_ITALIC is 3, which is BOLD (1) plus ITALIC (2), and NORMAL is 0;
     * TEduBoardInitParam.textStyle defaults to NORMAL.
     */
    public interface TEduBoardTextStyle {
        /**
         * 常规
         */
        int TEDU_BOARD_TEXT_STYLE_NORMAL = 0;

        /**
         * 加粗
         */
        int TEDU_BOARD_TEXT_STYLE_BOLD = 1;

        /**
         * 斜体
         */
        int TEDU_BOARD_TEXT_STYLE_ITALIC = 2;

        /**
         * 加粗斜体
         */
        int TEDU_BOARD_TEXT_STYLE_BOLD_ITALIC = 3;
    }

    /**
     * 普通图片状态
     */
    public interface TEduBoardImageStatus {
        /**
         * 加载中
         */
        int TEDU_BOARD_IMAGE_STATUS_LOADING = 1;

        /**
         * 加载成功
         */
        int TEDU_BOARD_IMAGE_STATUS_LOAD_DONE = 2;

        /**
         * 加载中断
         */
        int TEDU_BOARD_IMAGE_STATUS_LOAD_ABORT = 3;

        /**
         * 加载失败
         */
        int TEDU_BOARD_IMAGE_STATUS_LOAD_ERROR = 4;

        /**
         * 加载超时
         */
        int TEDU_BOARD_IMAGE_STATUS_LOAD_TIMEOUT = 5;

        /**
         * 加载取消
         */
        int TEDU_BOARD_IMAGE_STATUS_LOAD_CANCEL = 6;

        /**
         * 图片文件读取失败
         */
        int TEDU_BOARD_IMAGE_STATUS_READ_ERROR = 7;
    }

    /**
     * 椭圆绘制模式
     */
    public interface TEduBoardOvalDrawMode {
        /**
         * 从起点绘制
         */
        int TEDU_BOARD_OVAL_DRAW_MODE_FIX_START = 1;

        /**
         * 按圆心绘制
         */
        int TEDU_BOARD_OVAL_DRAW_MODE_FIX_CENTER = 2;
    }

    /**
     * 线箭头类型
     */
    public interface TEduBoardArrowType {
        /**
         * 无箭头
         */
        int TEDU_BOARD_ARROW_TYPE_NONE = 1;

        /**
         * 普通箭头
         */
        int TEDU_BOARD_ARROW_TYPE_NORMAL = 2;

        /**
         * 三角箭头
         */
        int TEDU_BOARD_ARROW_TYPE_SOLID = 3;
    }

    /**
     * 线类型
     */
    public interface TEduBoardLineType {
        /**
         * 实线
         */
        int TEDU_BOARD_LINE_TYPE_SOLID = 1;

        /**
         * 虚线
         */
        int TEDU_BOARD_LINE_TYPE_DOTTED = 2;
    }
    /**
     * 图片适配模式
     */
    public interface TEduBoardImageFitMode {
        /**
         * 居中
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_CENTER = 0;

        /**
         * 靠左
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_LEFT = 4;

        /**
         * 靠上
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_TOP = 5;

        /**
         * 靠右
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_RIGHT = 6;

        /**
         * 靠下
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_BOTTOM = 7;
    }

    /**
     * Content fit codes 0 to 2. TEduBoardInitParam.contentFitMode defaults to NONE (0) and links
     * here; setBackgroundImage and setBoardContentFitMode also take a plain int mode.
     */
    public interface TEduBoardContentFitMode {
        /**
         * 不缩放
         */
        int TEDU_BOARD_CONTENT_FIT_MODE_NONE = 0;

        /**
         * 包含模式，以包含模式适配屏幕
         */
        int TEDU_BOARD_CONTENT_FIT_MODE_CENTER_INSIDE = 1;

        /**
         * 覆盖模式，以覆盖模式适配屏幕
         */
        int TEDU_BOARD_CONTENT_FIT_MODE_CENTER_COVER = 2;
    }

    /**
     * 回调函数
     */
    public interface TEduBoardCallback {
        /**
         * 错误回调
         * @param errorCode
         * @param errorMsg
         */
        void onTEBError(int errorCode, String errorMsg);

        /**
         * 警告回调
         * @param warningCode
         * @param errorMsg
         */
        void onTEBWarning(int warningCode, String errorMsg);

        /**
         * 初始化成功回调
         */
        void onTEBInit();

        /**
         * 历史数据同步完成通知
         */
        void onTEBHistroyDataSyncCompleted();

        /**
         * 绘图事件回调
         * @param data
         */
        void onTEBSyncData(String data);

        /**
         * 是否可撤销
         * @param status 当前是否可撤销
         */
        void onTEBUndoStatusChanged(boolean status);

        /**
         * 是否可重做
         * @param status 当前是否可重做
         */
        void onTEBRedoStatusChanged(boolean status);

        /**
         * 图片加载状态回调
         * @param url
         * @param imageId
         * @param status
         */
        void onTEBImageStatusChanged(String url, String imageId, int status);

        /**
         * 背景图设置回调
         * @param url
         */
        void onTEBSetBackgroundImage(String url);

        /**
         * 图片元素添加回调
         * @param url
         */
        void onTEBAddImageElement(String url);

        /**
         * 背景H5加载状态回调
         * @param url
         * @param h5Url
         * @param status {@link TEduBoardBackgroundH5Status}
         */
        void onTEBBackgroundH5StatusChanged(String url, String h5Url, int status);

        /**
         * 白板添加回调
         * @param boardIdList 白板id列表
         * @param currentBoardId 当前白板id
         */
        void onTEBAddBoard(List<String> boardIdList, String currentBoardId);

        /**
         * 白板删除回调
         * @param boardIdList
         * @param currentBoardId
         */
        void onTEBDeleteBoard(List<String> boardIdList, String currentBoardId);

        /**
         * 白板切换回调
         * @param fromBoardId
         * @param toBoardId
         */
        void onTEBGotoBoard(String fromBoardId, String toBoardId);

        /**
         * 步骤切换回调
         * @param currentStep
         * @param stepCount
         */
        void onTEBGotoStep(int currentStep, int stepCount);

        /**
         * 元素选中回调
         */
        void onTEBRectSelected();

        /**
         * 白板刷新回调
         */
        void onTEBRefresh();

        /**
         * 转码文档添加回调
         * @param transcodeFileId
         */
        void onTEBAddTranscodeFile(String transcodeFileId);

        /**
         * 文档删除回调
         * @param fileId
         */
        void onTEBDeleteFile(String fileId);

        /**
         * 文档切换回调
         * @param fileId
         */
        void onTEBSwitchFile(String fileId);

        /**
         * 文档上传进度回调
         * @param fileId
         * @param uploadedBytes
         * @param totalBytes
         * @param currentPage
         * @param totalPages
         */
        void onTEBFileUploadProgress(String fileId, int uploadedBytes, int totalBytes, int currentPage, float totalPages);

        /**
         * 文档上传状态回调
         * @param fileId
         * @param status {@link TEduBoardUploadStatus}
         * @param code
         * @param message
         */
        void onTEBFileUploadStatus(String fileId, int status, int code, String message);

        /**
         * 文档转码进度回调
         * @param transcodeFileId
         * @param fileUrl
         * @param fileId
         * @param result {@link TEduBoardTranscodeFileResult}
         */
        void onTEBFileTranscodeProgress(String transcodeFileId, String fileUrl, String fileId, TEduBoardTranscodeFileResult result);

        /**
         * H5文件状态改变
         * @param fileUrl
         * @param status {@link TEduBoardH5FileStatus}
         */
        void onTEBH5FileStatusChanged(String fileUrl, int status);

        /**
         * 图片文件添加回调
         * @param fileId
         */
        void onTEBAddImagesFile(String fileId);

        /**
         * 视频状态改变
         * @param videoUrl
         * @param status {@link TEduBoardVideoStatus}
         */
        void onTEBVideoStatusChanged(String videoUrl, int status, float currentTime, float duration);

        /**
         * H5PPT状态改变
         * @param action {@link TEduBoardH5PPTStatus}
         * @param resultMsg
         * @param fileId
         */
        void onTEBH5PPTStatusChanged(int action, String resultMsg, String fileId);


        /**
         * 截图完成回调
         * @param path 截图结果
         * @param code 结果码
         *
         */
        void onTEBSnapshot(String path,int code,String msg);
    }

    /**
     * 初始参数
     */
    public static class TEduBoardInitParam{
        /**
         * 白板的窗口比例
         */
        public String ratio = "16:9";
        /**
         * 是否可绘制
         */
        public boolean drawEnable = true;
        /**
         * 全局背景颜色
         */
        public TEduBoardColor globalBackgroundColor = new TEduBoardColor(255, 255, 255, 255);
        /**
         * 工具
         */
        public int toolType = TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_PEN;
        /**
         * 画笔颜色
         */
        public TEduBoardColor brushColor = new TEduBoardColor(255, 0, 0, 255);
        /**
         * 画笔粗细
         */
        public int brushThin = 100;
        /**
         * 文本颜色
         */
        public TEduBoardColor textColor = new TEduBoardColor(0, 0, 0, 255);
        /**
         * 文本大小
         */
        public int textSize = 320;
        /**
         * 文本样式
         */
        public int textStyle = TEduBoardTextStyle.TEDU_BOARD_TEXT_STYLE_NORMAL;
        /**
         * 是否使用TIM进行历史数据下载和消息发送
         */
        public boolean timSync = true;
        /**
         * 白板预加载的文件个数，默认是5
         */
        public int preloadDepth = 5;
        /**
         * 平滑度
         */
        public float smoothLevel = 0.0f;
        /**
         * 数据同步是否开启
         */
        public boolean dataSyncEnable = true;
        /**
         * 白板适应屏幕方式
         * @see TEduBoardContentFitMode
         */
        public int contentFitMode = TEduBoardController.TEduBoardContentFitMode.TEDU_BOARD_CONTENT_FIT_MODE_NONE;
        /**
         * 远端的翻页进度条是否展示
         */
        public boolean progressEnable = false;
        /**
         * 远端的翻页进度条url
         */
        public String progressBarUrl = "";
        /**
         * 图片和PPT图片加载超时时间（单位秒）
         */
        public int imageTimeout = 10;

    }

    /**
     * 身份验证类
     */
    public static class TEduBoardAuthParam {
        /**
         * Public and mutable, like the other two fields, so a caller can change them after
         * construction and before the object is passed to init.
         */
        public int sdkAppId;
        /**
         * Stored as given; the constructor does no null or empty check on this field or on
         * userSig.
         */
        public String userId;
        public String userSig;

        /**
         * Assigns the three fields in parameter order, with no validation and no copying.
         */
        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    /**
     * 初始化白板
     * @param loginParam 身份验证类
     * @param roomId 房间ID
     * @param initParam 初始化参数
     */
    public void init(final TEduBoardAuthParam loginParam, final int roomId, final TEduBoardInitParam initParam) {
        // The three arguments go to the impl unchanged. They are final only inside this method,
        // and the param objects stay mutable for the caller.
        mImpl.init(loginParam, roomId, initParam);
    }

    /**
     * 反初始化白板
     */
    public void uninit() {
        // Forwards with no argument. This class keeps mImpl afterwards, so later calls still reach
        // the same impl.
        mImpl.uninit();
    }

    /**
     * 返回渲染View
     */
    public View getBoardRenderView() {
        // Returns whatever View the impl gives. This class does not create, cache or attach it.
        return mImpl.getBoardRenderView();
    }

    /**
     * 添加同步数据
     * @param msg
     */
    public void addSyncData(String msg) {
        // Takes the message as a String and forwards it as is. The callback's onTEBSyncData also
        // carries its data as a String.
        mImpl.addSyncData(msg);
    }

    /**
     * 设置数据同步是否开启
     * @param enable true表示开启白板数据同步，false表示关闭白板数据同步。
     */
    public void setDataSyncEnable(boolean enable) {
        // Runtime switch for the same setting that TEduBoardInitParam.dataSyncEnable sets at
        // start-up, where it defaults to true.
        mImpl.setDataSyncEnable(enable);
    }

    /**
     * 返回数据同步状态
     * @return 是否在数据同步
     */
    public boolean isDataSyncEnable() {
        // Reads the value back from the impl rather than from a field here, so it reflects
        // whatever the impl currently holds.
        return mImpl.isDataSyncEnable();
    }

    /**
     * 清除数据和白板画布
     */
    public void reset() {
        mImpl.reset();
    }

    /**
     * 版本信息
     */
    public static String getVersion() {
        // Static, and it calls the impl's static getVersion, so it works before any controller is
        // constructed.
        return TEduBoardControllerImpl.getVersion();
    }

    /**
     * 获取同步时间
     */
    public long getSyncTime() {
        return mImpl.getSyncTime();
    }

    /**
     * 同步远端时间
     * @param userId
     * @param serverTime
     */
    public void syncRemoteTime(String userId, long serverTime) {
        // Passes the user id and the long server time through unchanged. No unit conversion
        // happens here.
        mImpl.syncRemoteTime(userId, serverTime);
    }

    /**
     * 设置是否可绘制
     * @param enable true:可绘制   false:不可绘制
     */
    public void setDrawEnable(boolean enable) {
        // Runtime switch for the same setting as TEduBoardInitParam.drawEnable, which defaults to
        // true.
        mImpl.setDrawEnable(enable);
    }

    /**
     * 返回绘制状态
     * @return 是否可绘制
     */
    public boolean isDrawEnable() {
        return mImpl.isDrawEnable();
    }

    /**
     * 设置可访问userId
     * @param userIds user id 列表
     */
    public void setAccessibleUsers(List<String> userIds) {
        // The list reference is handed to the impl as given. This class neither copies it nor
        // checks it for null or duplicates.
        mImpl.setAccessibleUsers(userIds);
    }

    /**
     * 设置全局背景色
     * @param color
     */
    public void setGlobalBackgroundColor(TEduBoardColor color) {
        mImpl.setGlobalBackgroundColor(color);
    }


    /**
     * Getter paired with setGlobalBackgroundColor. Its initial counterpart is
     * TEduBoardInitParam.globalBackgroundColor, which defaults to opaque white (255, 255, 255,
     * 255).
     */
    public TEduBoardColor getGlobalBackgroundColor() {
        return mImpl.getGlobalBackgroundColor();
    }

    /**
     * 设置背景色
     * @param color
     */
    public void setBackgroundColor(TEduBoardColor color) {
        mImpl.setBackgroundColor(color);
    }

    /**
     * 获取背景色
     */
    public TEduBoardColor getBackgroundColor() {
        return mImpl.getBackgroundColor();
    }

    /**
     * 设置当前工具
     */
    public void setToolType(int type) {
        // Takes a plain int. The TEduBoardToolType constants run from 0 (MOUSE) to 12 (ZOOM_DRAG),
        // and TEduBoardInitParam.toolType defaults to PEN (1).
        mImpl.setToolType(type);
    }

    /**
     * 获取当前工具
     */
    public int getToolType() {
        return mImpl.getToolType();
    }

    /**
     * 设置对应工具的的鼠标光标样式
     */
    public void setCursorIcon(int type, TEduBoardCursorIcon cursor) {
        // Pairs a tool type int with a cursor description. The TEduBoardCursorIcon defaults are
        // cursor "none", a null url and zero offsets.
        mImpl.setCursorIcon(type, cursor);
    }

    /**
     * 设置画笔颜色
     */
    public void setBrushColor(TEduBoardColor color) {
        // Passes the color object reference to the impl. A TEduBoardColor is mutable through
        // set(), so later changes by the caller act on that same object.
        mImpl.setBrushColor(color);
    }

    /**
     * 获取画笔颜色
     */
    public TEduBoardColor getBrushColor() {
        return mImpl.getBrushColor();
    }

    /**
     * 设置画笔粗细
     */
    public void setBrushThin(int thin) {
        // Takes an int with no range check here. TEduBoardInitParam.brushThin starts at 100.
        mImpl.setBrushThin(thin);
    }

    /**
     * 获取画笔粗细
     */
    public int getBrushThin() {
        return mImpl.getBrushThin();
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(TEduBoardColor color) {
        mImpl.setTextColor(color);
    }

    /**
     * 获取文本颜色
     */
    public TEduBoardColor getTextColor() {
        return mImpl.getTextColor();
    }

    /**
     * 设置文本大小
     */
    public void setTextSize(int size) {
        // Takes an int with no range check here. TEduBoardInitParam.textSize starts at 320.
        mImpl.setTextSize(size);
    }

    /**
     * 获取文本大小
     */
    public int getTextSize() {
        return mImpl.getTextSize();
    }

    /**
     * 设置文本样式
     */
    public void setTextStyle(int style) {
        mImpl.setTextStyle(style);
    }

    /**
     * 获取文本样式
     */
    public int getTextStyle() {
        return mImpl.getTextStyle();
    }

    /**
     * 清除白板画面
     */
    public void clear(boolean containFixed) {
        // One-flag form. Both clear overloads forward to separate impl overloads, so clear(x) is
        // not routed through clear(x, false) in this class.
        mImpl.clear(containFixed);
    }

    /**
     * 清除白板画面
     */
    public void clear(boolean containFixed, boolean selectedOnly){
        // Two-flag form. containFixed and selectedOnly are passed in that order.
        mImpl.clear(containFixed, selectedOnly);
    }

    /**
     * 设置线类型与线Arrow类型
     */
    public void setLineStyle(TEduBoardLineStyle lineStyle) {
        // TEduBoardLineStyle fields default to 0, which matches no TEduBoardLineType or
        // TEduBoardArrowType constant, since those start at 1; a caller building one should set
        // all three fields.
        mImpl.setLineStyle(lineStyle);
    }

    /**
     * 获取线类型与线Arrow类型
     */
    public TEduBoardLineStyle getLineStyle() {
        return mImpl.getLineStyle();
    }

    /**
     * Takes a plain int. The TEduBoardOvalDrawMode constants are FIX_START (1) and FIX_CENTER (2).
     */
    public void setOvalDrawMode(int mode){
        mImpl.setOvalDrawMode(mode);
    }
    public int getOvalDrawMode(){
        return mImpl.getOvalDrawMode();
    }

    /**
     * 插入图片作为背景图
     */
    public void setBackgroundImage(String url, int contentFitMode) {
        // Forwards the url and a content fit int in that order, using the TEduBoardContentFitMode
        // values 0 to 2.
        mImpl.setBackgroundImage(url, contentFitMode);
    }

    /**
     * 设置背景Url
     */
    public void setBackgroundH5(String url) {
        mImpl.setBackgroundH5(url);
    }

    /**
     * 撤销当前白板的一次操作
     */
    public void undo() {
        mImpl.undo();
    }

    /**
     * 重做当前白板的一次操作
     */
    public void redo() {
        mImpl.redo();
    }

    /**
     * 设置是否开启手写
     */
    public void setHandwritingEnable(boolean enable) {
        mImpl.setHandwritingEnable(enable);
    }
    /**
     * One-line getter paired with setHandwritingEnable, reading the state from the impl.
     */
    public boolean isHandwritingEnable() { return mImpl.isHandwritingEnable(); }

    /**
     * 添加白板页
     * @param url 为需要插入的背景图URL，可添加为空
     * @return 白板id
     */
    public String addBoard(String url) {
        // Returns the board id produced by the impl. Per its javadoc, the url may be left empty.
        return mImpl.addBoard(url);
    }

    /**
     * 删除白板
     * @param boardId 为需要删除的白板id
     */
    public void deleteBoard(String boardId) {
        mImpl.deleteBoard(boardId);
    }

    /**
     * Takes no arguments. Step changes are reported through the callback's onTEBGotoStep as
     * currentStep and stepCount.
     */
    public void prevStep() {
        mImpl.prevStep();
    }

    public void nextStep() {
        mImpl.nextStep();
    }

    /**
     * 切换到上一个白板（不重置步骤）
     */
    public void prevBoard() {
        // The no-argument board moves here and in nextBoard() and gotoBoard(String) all pass
        // resetStep=false, so they behave like the boolean overloads called with false.
        mImpl.prevBoard(false);
    }

    /**
     * 切换到下一个白板（不重置步骤）
     */
    public void nextBoard() {
        mImpl.nextBoard(false);
    }

    /**
     * 切换到指定白板
     * @param boardId 为需要切换的白板id
     */
    public void gotoBoard(String boardId) {
        // Same as gotoBoard(boardId, false).
        mImpl.gotoBoard(boardId, false);
    }

    /**
     * 切换到上一个白板
     * @param resetStep 是否重置步骤
     */
    public void prevBoard(boolean resetStep) {
        // Boolean overload. The no-argument prevBoard() above reaches the same impl method with
        // false.
        mImpl.prevBoard(resetStep);
    }

    /**
     * 切换到下一个白板
     * @param resetStep 是否重置步骤
     */
    public void nextBoard(boolean resetStep) {
        mImpl.nextBoard(resetStep);
    }

    /**
     * 切换到指定白板
     * @param boardId 白板切换的白板id
     * @param resetStep 是否重置步骤
     */
    public void gotoBoard(String boardId, boolean resetStep) {
        mImpl.gotoBoard(boardId, resetStep);
    }

    /**
     * 获取白板id
     * @return 当前正在展示的白板id
     */
    public String getCurrentBoard() {
        return mImpl.getCurrentBoard();
    }

    /**
     * 获取白板id列表
     * @return 返回当前白板列表的id数组
     */
    public List<String> getBoardList() {
        // Returns the impl's list directly. This class does not copy it.
        return mImpl.getBoardList();
    }

    /**
     * 设置白板的窗口比例
     */
    public void setBoardRatio(String ratio) {
        // The ratio is a String like the TEduBoardInitParam default "16:9". It is not parsed or
        // checked here.
        mImpl.setBoardRatio(ratio);
    }

    /**
     * 获取白板的窗口比例
     */
    public String getBoardRatio() {
        return mImpl.getBoardRatio();
    }

    /**
     * 设置白板缩放
     */
    public void setBoardScale(int scale) {
        // The scale is an int that the impl receives unchanged. This class does no range check.
        mImpl.setBoardScale(scale);
    }

    /**
     * 获取白板缩放
     */
    public int getBoardScale() {
        return mImpl.getBoardScale();
    }

    /**
     * 设置白板适配方式
     */
    public void setBoardContentFitMode(int mode) {
        mImpl.setBoardContentFitMode(mode);
    }

    /**
     * 获取白板适配方式
     */
    public int getBoardContentFitMode() {
        return mImpl.getBoardContentFitMode();
    }

    /**
     * 刷新白板数据
     */
    public void refresh() {
        mImpl.refresh();
    }

    /**
     * 同步并更新历史数据
     */
    public void syncAndReload() {
        // Forwards with no argument. Completion of a history sync is announced by the callback's
        // onTEBHistroyDataSyncCompleted.
        mImpl.syncAndReload();
    }


    /**
     * 添加图片文件
     * @param imageList 图片URL列表
     * @return 文件id
     */
    public String addImagesFile(List<String> imageList) {
        // Returns the impl's file id for the whole list of image URLs. An empty or null list is
        // passed on unchecked.
        return mImpl.addImagesFile(imageList);
    }

    /**
     * 转码信息
     */
    public static class TEduBoardTranscodeConfig {
        /**
         * 最小分辨率
         */
        public String minResolution = "";
        /**
         * 是否是静态PPT图片型文件
         */
        public boolean isStaticPPT = false;
        /**
         * 缩略图分辨率
         */
        public String thumbnailResolution = "";
    }

    /**
     * 转码文档
     * @param file      需要转码的文档
     * @param config    转码信息
     */
    public void applyFileTranscode(String file, TEduBoardTranscodeConfig config) {
        // Passes the file string and config as given. A default config has empty minResolution and
        // thumbnailResolution and isStaticPPT false.
        mImpl.applyFileTranscode(file, config);
    }

    /**
     * 获取文档转码进度
     * @param taskId    任务ID
     */
    public void getFileTranscodeProgress(String taskId) {
        // Returns nothing. The progress-carrying type in this class is
        // TEduBoardTranscodeFileResult, delivered through the callback's
        // onTEBFileTranscodeProgress.
        mImpl.getFileTranscodeProgress(taskId);
    }

    /**
     * 添加转码文件到白板
     * @param data    参考 结构体 TEduBoardTranscodeFileResult
     * @param currSelect 是否切换到该文件
     */
    public String addTranscodeFile(TEduBoardTranscodeFileResult data, boolean currSelect) {
        // A null result returns the empty string and makes no impl call. Otherwise four fields are
        // unpacked in the impl's parameter order (title, resolution, url, pages); status,
        // progress, taskid and the thumbnail fields are not passed.
        if(data != null) {
            return mImpl.addTranscodeFile(data.title, data.resolution, data.url, data.pages, currSelect);
        } else {
            return "";
        }
    }

    /**
     * 添加图片到白板
     * @param imageUrl 要插入的图片URL
     */
    public void addImageElement(String imageUrl) {
        mImpl.addImageElement(imageUrl);
    }

    /**
     * 删除文件
     * @param fid 为需要删除的文件ID
     */
    public void deleteFile(String fid) {
        mImpl.deleteFile(fid);
    }

    /**
     * 切换文件
     * @param fid 为需要切换的文件ID
     */
    public void switchFile(String fid) {
        // Single-argument form. The three-argument overload below also names the board id and
        // index to open.
        mImpl.switchFile(fid);
    }

    /**
     * 切换文件和指定页
     * @param fid 为需要切换的文件ID
     * @param bid 为需要切换的白板ID
     * @param index 为切换的步骤
     */
    public void switchFile(String fid, String bid, int index){
        // Forwards file id, board id and index in that order. The index is not range-checked here.
        mImpl.switchFile(fid, bid, index);
    }

    /**
     * 获取文件id
     * @return 当前正在展示的文件id
     */
    public String getCurrentFile() {
        return mImpl.getCurrentFile();
    }

    /**
     * 白板信息
     */
    public static class TEduBoardInfo {
        /**
         * 白板id
         */
        public String boardId;
        /**
         * 白板背景地址
         */
        public String backgroundUrl;
        /**
         * 白板背景颜色
         */
        public TEduBoardColor backgroundColor;

        /**
         * The parameter order is boardId, url, bgColor, while the fields are assigned as boardId,
         * color, url. The url parameter fills backgroundUrl.
         */
        public TEduBoardInfo(String boardId, String url, TEduBoardColor bgColor) {
            this.boardId = boardId;
            this.backgroundColor = bgColor;
            this.backgroundUrl = url;
        }
    }

    /**
     * 文件信息
     */
    public static class TEduBoardFileInfo {
        /**
         * 文件id
         */
        public String fileId;
        /**
         * 文件标题
         */
        public String title;
        /**
         * 文件下载地址
         */
        public String downloadUrl;
        /**
         * 文件页数
         */
        public int pageCount;
        /**
         * 当前页数
         */
        public int pageIndex;
        /**
         * 文件中白板列表信息
         */
        public List<TEduBoardInfo> boardInfoList;

        /**
         * Stores the list reference it is given. pageIndex takes the currentPageIndex argument,
         * and nothing checks it against pageCount.
         */
        public TEduBoardFileInfo(String fileId, String title, String downloadUrl, int pageCount, int currentPageIndex, List<TEduBoardInfo> boardInfoList) {
            this.fileId = fileId;
            this.title = title;
            this.downloadUrl = downloadUrl;
            this.pageCount = pageCount;
            this.pageIndex = currentPageIndex;
            this.boardInfoList = boardInfoList;
        }

        @Override
        public String toString() {
            // Leaves out boardInfoList and prints pageIndex under the label currentPageIndex. A
            // null title or url prints as the text null.
            return "TEduBoardFileInfo{" +
                    "fileId='" + fileId + '\'' +
                    ", title='" + title + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", pageCount=" + pageCount +
                    ", currentPageIndex=" + pageIndex +
                    '}';
        }
    }

    /**
     * 获取白板文件列表信息
     */
    public List<TEduBoardFileInfo> getFileInfoList() {
        return mImpl.getFileInfoList();
    }

    /**
     * 获取文件信息
     * @param fid
     */
    public TEduBoardFileInfo getFileInfo(String fid) { return mImpl.getFileInfo(fid); }

    /**
     * 获取指定文件的白板信息
     * @param fid 文件id
     * @return 白板id 列表
     */
    public List<String> getFileBoardList(String fid) {
        // Returns the impl's list of board ids for one file. This class does no copying or null
        // handling.
        return mImpl.getFileBoardList(fid);
    }

    /**
     * 清除单个文件涂鸦
     * @param fid 文件id
     */
    public void clearFileDraws(String fid) {
        mImpl.clearFileDraws(fid);
    }

    /**
     * 根据文档id 取所有分页的图片
     * @param fid 文档id
     * @return 图片列表
     */
    public List<String> getThumbnailImages(String fid) {
        // Returns whatever list of image strings the impl builds for the file id.
        return mImpl.getThumbnailImages(fid);
    }

    /**
     * 转码文件信息
     */
    public static class TEduBoardTranscodeFileResult
    {
        /**
         * Leaves title, url, resolution, taskid and the thumbnail fields null, pages and progress
         * at 0, and status at TRANSCODE_CREATED (3).
         */
        public TEduBoardTranscodeFileResult(){}

        /**
         * The argument order is title, url, pages, resolution. This differs from the order
         * addTranscodeFile uses when it unpacks these fields, so match by name rather than by
         * position.
         */
        public TEduBoardTranscodeFileResult(String title, String url, int pages, String resolution){
            this.title = title;
            this.url = url;
            this.pages = pages;
            this.resolution = resolution;
        }

        /**
         * 转码状态
         */
        public int status = TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_CREATED;

        /**
         * Neither constructor sets this field, so it stays null until assigned directly.
         */
        public String taskid;
        /**
         * 该转码文档的标题
         */
        public String title;
        /**
         * 转码文件的下载地址
         */
        public String url;
        /**
         * 转码文件的总页数
         */
        public int pages = 0;
        /**
         * 转码进度
         */
        public float progress = 0;
        /**
         * 转码分辨率
         */
        public String resolution;

        /**
         *  转码的缩略图分辨率
         */
        public String thumbnailResolution;

        /**
         * 转码的缩略图下载地址
         */
        public String thumbnailUrl;
    }

    /**
     * 添加视频文件到白板
     * @param url 视频的下载地址
     * @return 视频的文件id
     */
    public String addVideoFile(String url) {
        // Returns the impl's file id for the video url. Playback calls below take no id and act
        // through the impl.
        return mImpl.addVideoFile(url);
    }

    /**
     * 显示/关闭视频控制条
     * @param isVisible true: 显示  false: 不显示
     */
    public void showVideoControl(boolean isVisible) {
        mImpl.showVideoControl(isVisible);
    }

    /**
     * 播放视频
     */
    public void playVideo() {
        mImpl.playVideo();
    }

    /**
     * 暂停视频
     */
    public void pauseVideo() {
        mImpl.pauseVideo();
    }

    /**
     * 跳转到指定位置
     * @param seconds 跳转位置（秒）
     */
    public void seekVideo(float seconds) {
        mImpl.seekVideo(seconds);
    }

    /**
     * 设置视频状态是否同步到其他端
     * @param enable true: 开启  false: 关闭
     */
    public void setSyncVideoStatusEnable(boolean enable) {
        // Toggles whether status is synced. startSyncVideoStatus and stopSyncVideoStatus are
        // separate calls that start and stop syncing on an interval.
        mImpl.setSyncVideoStatusEnable(enable);
    }

    /**
     * 开启同步视频状态
     * @param milliseconds 同步的时间间隔
     */
    public void startSyncVideoStatus(int milliseconds) {
        // The interval is passed as an int number of milliseconds, unchanged. For example, 5000 is
        // forwarded as 5000.
        mImpl.startSyncVideoStatus(milliseconds);
    }

    /**
     * 停止同步视频状态
     */
    public void stopSyncVideoStatus() {
        mImpl.stopSyncVideoStatus();
    }

    /**
     * 添加H5文档
     * @param h5Url h5文档的URL
     * @return h5文档ID
     */
    public String addH5File(String h5Url) {
        // Returns the impl's id for the H5 document. Loading progress comes through
        // onTEBH5FileStatusChanged with the codes in TEduBoardH5FileStatus.
        return mImpl.addH5File(h5Url);
    }

    /**
     * 白板线条风格
     */
    public static class TEduBoardLineStyle {
        /**
         * 线型
         * @see com.tencent.teduboard.TEduBoardController.TEduBoardLineType
         */
        public int lineType;
        /**
         * 起点箭头类型
         * @see com.tencent.teduboard.TEduBoardController.TEduBoardArrowType
         */
        public int startArrowType;
        /**
         * 终点箭头类型
         * @see com.tencent.teduboard.TEduBoardController.TEduBoardArrowType
         */
        public int endArrowType;
    }

    /**
     * 鼠标和光标的样式
     */
    public static class TEduBoardCursorIcon {
        /**
         * Starts as the string "none" with no url and a zero offset. The field is public and is
         * set directly by the caller.
         */
        public String cursor = "none";
        public String url = null;
        public int offsetX = 0;
        public int offsetY = 0;
    }

    /**
     * 截屏参数
     */
    public static class TEduBoardSnapshotInfo {
        public String path;
        /**
         * Package-private, so only classes in com.tencent.teduboard can call it. It returns true
         * when path is null or "", by TextUtils.isEmpty.
         */
        boolean isInvalid() {
            return TextUtils.isEmpty(path);
        }
    }

    /**
     * 白板画布截屏
     * @param snapshotInfo 截屏参数
     */
    public void snapshot(TEduBoardSnapshotInfo snapshotInfo) {
        // Returns nothing. The callback's onTEBSnapshot declares a path, a result code and a
        // message.
        mImpl.snapshot(snapshotInfo);
    }

    /**
     * RGBA颜色辅助工具类
     */
    public static class TEduBoardColor {
        /**
         * red的范围[0-255]
         */
        public int red;
        /**
         * green的范围[0-255]
         */
        public int green;
        /**
         * blue的范围[0-255]
         */
        public int blue;
        /**
         * alpha的范围[0-255],255为不透明。
         */
        public int alpha;

        /**
         * 使用整型，分别指定
         * @param red red（范围：0-255）。
         * @param green green（范围：0-255）。
         * @param blue blue（范围：0-255）。
         * @param alpha alpha（范围：0-255）。
         */
        public TEduBoardColor(int red, int green, int blue, int alpha) {
            // Stores the four values as given. Nothing clamps them to 0-255, and toInt and toHex
            // expect that range.
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }

        /**
         * 使用整型ARGB颜色值指定
         */
        public TEduBoardColor(int color) {
            // Arithmetic shifts keep the sign bits, and masking with 0xff drops them. Example:
            // 0x80FF8000 gives alpha 0x80=128, red 255, green 128, blue 0.
            alpha = (color >> 24) & 0xff;
            red = (color >> 16) & 0xff;
            green =  (color >> 8) & 0xff;
            blue = (color) & 0xff;
        }

        /**
         * 使用颜色字符串（如"#ff0000cc"）指定
         */
        public TEduBoardColor(String color) {
            // A null or empty string skips parsing. Every channel then keeps Java's default of 0.
            if (!TextUtils.isEmpty(color)) {
                try {
                    // Color.parseColor returns a packed ARGB int, which convert splits into
                    // channels. If parsing throws, convert is never reached and every channel
                    // stays 0.
                    convert(Color.parseColor(color));
                } catch (Exception e) {
                    // The failure is only logged and printed, not rethrown, so the caller still
                    // gets a constructed object.
                    TXCLog.e("TEduBoard", "TEduBoardColor: para error, " + color);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean equals(Object obj) {
            // getClass() equality means an instance of a subclass is never equal to a plain
            // TEduBoardColor. All four channels must match.
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;
            TEduBoardColor that = (TEduBoardColor) obj;

            return red == that.red &&
                    green == that.green &&blue == that.blue &&
                    alpha == that.alpha;
        }

        /**
         * Uses the same unpacking as the int constructor. It is private and is used only by the
         * String constructor.
         */
        private void convert(int color) {
            alpha = (color >> 24) & 0xff;
            red = (color >> 16) & 0xff;
            green =  (color >> 8) & 0xff;
            blue = (color) & 0xff;
        }

        public String toHex() {
            // Writes alpha first, as #aarrggbb in lowercase. Example: (255, 0, 0, 255) gives
            // "#ffff0000", which the String constructor parses back to the same channels.
            return String.format("#%02x%02x%02x%02x", alpha, red, green, blue);
        }

        public String toRGBA() {
            // Scales alpha to 0-1 for a CSS-style rgba() string. Locale.US keeps the decimal point
            // a dot. Example: (255, 0, 0, 128) gives "rgba(255,0,0,0.501961)".
            return String.format(Locale.US, "rgba(%d,%d,%d,%f)", red, green, blue, (double)alpha / 255);
        }

        public int toInt() {
            // Packs an Android-style ARGB int, with alpha in the top byte, as the int constructor
            // reads it. It uses + rather than |, so it gives a correct result only while each
            // channel is in 0-255. Example: (255, 128, 0, 128) gives 0x80FF8000.
            return (alpha << 24) + (red << 16) + (green << 8) + blue;
        }

        @Override
        public int hashCode() {
            // Built from the same four channels that equals compares, so equal colors always hash
            // alike. A call to set() changes the hash of an existing object.
            return toInt();
        }

        /**
         * 修改颜色
         * @param red
         * @param green
         * @param blue
         * @param alpha
         */
        public void set(int red, int green, int blue, int alpha){
            // Mutates this instance in place and does no range check. Any holder of this reference
            // sees the new values.
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }
}
