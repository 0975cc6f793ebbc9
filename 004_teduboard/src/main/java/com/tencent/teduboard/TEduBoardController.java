package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.tencent.teduboard.a.a;

import java.util.List;
import java.util.Locale;

/**
 * Public facade over TEduBoardControllerImpl. It also defines the value types and the int constant
 * sets that its methods and callbacks use.
 */
public class TEduBoardController {

    /**
     * Assigned only in the constructor. Every instance method forwards to it, so this class holds
     * no board state of its own.
     */
    private TEduBoardControllerImpl mImpl;

    /**
     * 白板回调接口
     */
    public interface TEduBoardCallback {
        /**
         * @param error 错误码，参见 {@link TEduBoardErrorCode}
         * @param msg 错误信息
         */
        void onTEBError(int error, String msg);

        /**
         * @param error 错误码，参见 {@link TEduBoardWarningCode}
         * @param msg 告警信息
         */
        void onTEBWarning(int error, String msg);

        /**
         * 白板初始化回调
         */
        void onTEBInit();

        /**
         * 历史绘制数据同步完成回调
         */
        void onTEBHistroyDataSyncCompleted();

        /**
         * 白板同步数据回调
         * @param data 同步数据
         */
        void onTEBSyncData(String data);

        /**
         * 白板是否可回退状态
         * @param status 是否可回退
         */
        void onTEBUndoStatusChanged(boolean status);

        /**
         * 白板是否可重做状态
         * @param status 是否可重做
         */
        void onTEBRedoStatusChanged(boolean status);

        /**
         * 图片加载状态
         * @param boardId 白板 id
         * @param url 图片地址
         * @param status 参见 {@link TEduBoardImageStatus}
         */
        void onTEBImageStatusChanged(String boardId, String url, int status);

        /**
         * 通知主动设置背景图
         * @param url 背景图地址
         */
        void onTEBSetBackgroundImage(String url);

        /**
         * 背景 H5 状态
         * @param boardId 白板 id
         * @param url 背景 H5 地址
         * @param status 参见 {@link TEduBoardBackgroundH5Status}
         */
        void onTEBBackgroundH5StatusChanged(String boardId, String url, int status);

        /**
         * 白板添加回调
         * @param boards 白板 id 列表
         * @param currentBoard 待切换的白板 id
         */
        void onTEBAddBoard(List<String> boards, String currentBoard);

        /**
         * 白板删除回调
         * @param boards 白板 id 列表
         * @param currentBoard 待切换的当前白板 id
         */
        void onTEBDeleteBoard(List<String> boards, String currentBoard);

        /**
         * 白板切页回调
         * @param lastBoard 上一个白板 id
         * @param currentBoard 当前白板 id
         */
        void onTEBGotoBoard(String lastBoard, String currentBoard);

        /**
         * 图片 PPT 翻页或步进通知
         * @param step 当前步数
         * @param count 总步数
         */
        void onTEBGotoStep(int step, int count);

        /**
         * 白板添加文件回调
         * @param currentFile 待切换的当前文件 id
         */
        void onTEBAddFile(String currentFile);

        /**
         * 添加 H5 PPT 文件回调
         * @param url 地址
         */
        void onTEBAddH5PPTFile(String url);

        /**
         * 添加动态 PPT 文件回调
         * @param currentFile 待切换的当前文件 id
         */
        void onTEBAddTranscodeFile(String currentFile);

        /**
         * 白板删除文件回调
         * @param currentFile 待切换的当前文件 id
         */
        void onTEBDeleteFile(String currentFile);

        /**
         * 白板切换文件回调
         * @param fileId 当前文件 id
         */
        void onTEBSwitchFile(String fileId);

        /**
         * 文件上传进度通知
         * @param fileId 文件 id
         * @param currentPageIndex 当前上传的页码
         * @param totalPageCount 文件总页数
         * @param uploadedCount 文件已上传页数
         * @param percent 上传百分比，0 ~ 1
         */
        void onTEBFileUploadProgress(String fileId, int currentPageIndex, int totalPageCount, int uploadedCount, float percent);

        /**
         * 文件上传状态通知
         * @param fileId 文件 id
         * @param status 参见 {@link TEduBoardUploadStatus}
         * @param lastPageIndex 当前页码
         * @param error 失败信息
         */
        void onTEBFileUploadStatus(String fileId, int status, int lastPageIndex, String error);
    }

    /**
     * 鉴权结构体
     */
    public static class TEduBoardAuthParam {
        /**
         * The auth fields are public and are not checked here; they reach the impl only through
         * init.
         */
        public int sdkAppId;     // 开发者后台申请的 SdkAppId
        public String userId;   // 用户 UserID
        public String userSig;  // 用户 UserSig

        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    /**
     * 颜色结构体
     */
    public static class TEduBoardColor {
        public int red;     // 0 - 255
        public int green;   // 0 - 255
        public int blue;    // 0 - 255
        public int alpha;   // 0 - 255

        public TEduBoardColor(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }

        /**
         * Expects 0xaarrggbb. Each shift is masked with 0xff, so a negative int from an opaque
         * color still yields channels in 0-255. Example: 0xFF336699 gives alpha 255, red 51, green
         * 102, blue 153.
         */
        public TEduBoardColor(int color /*0xaarrggbb*/) {
            alpha = (color >> 24) & 0xff;
            red = (color >> 16) & 0xff;
            green = (color >> 8) & 0xff;
            blue = (color) & 0xff;
        }

        /**
         * Accepts #aarrggbb or #rrggbb through Color.parseColor; a six-digit value comes back with
         * alpha 255. On null, empty or unparsable input, all four channels keep their default of
         * 0.
         */
        public TEduBoardColor(String color /*#aarrggbb 或 #rrggbb*/) {
            if(!TextUtils.isEmpty(color)) {
                try {
                    int c = Color.parseColor(color);
                    convert(c);
                } catch (Exception e) {
                    // The parse exception is caught here and not rethrown, so a bad string never
                    // fails construction. The caller gets a color with every channel at 0.
                    a.c("TEduBoard", "TEduBoardColor: para error, " + color);
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TEduBoardColor that = (TEduBoardColor) o;
            // Compares all four channels, alpha included, so colors that differ only in
            // transparency are not equal.
            return red == that.red && green == that.green && blue == that.blue && alpha == that.alpha;
        }

        /**
         * Same unpacking as the int constructor; keep the two in step if the layout changes.
         */
        private void convert(int color /*0xaarrggbb*/) {
            alpha = (color >> 24) & 0xff;
            red = (color >> 16) & 0xff;
            green = (color >> 8) & 0xff;
            blue = (color) & 0xff;
        }

        public String toHex()
        {
            // Writes alpha first, as #aarrggbb, so the String constructor can read the result
            // back. Example: (255, 0, 0, 128) gives "#80ff0000". %02x gives two digits only while
            // each field stays within 0-255.
            return String.format("#%02x%02x%02x%02x", alpha , red, green, blue);
        }

        public String toRGBA()
        {
            // Alpha is scaled to 0-1 and printed with %f, six decimals. Example: alpha 128 gives
            // 0.501961, and a full color reads "rgba(255,0,0,0.501961)".
            return String.format(Locale.US, "rgba(%d,%d,%d,%f)", red, green, blue, alpha / 255.0);
        }

        public int toInt()
        {
            // Packs all four channels as 0xaarrggbb, the layout the int constructor reads.
            // Example: (255, 0, 0, 255) gives 0xFFFF0000. The channels are added rather than
            // OR-ed, so a field above 255 carries into the next channel.
            return (alpha << 24) + (red << 16) + (green << 8) + blue;
        }

        @Override
        public int hashCode() {
            return toInt();
        }

        /**
         * Overwrites all four channels without range checks. Values outside 0-255 will distort
         * toInt and toHex.
         */
        public void set(int red, int green, int blue, int alpha) {
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }

    /**
     * 白板对象结构体
     */
    public static class TEduBoardInfo {
        public String boardId;                // 白板 ID
        public String backgroundUrl;          // 白板背景图 url
        public TEduBoardColor backgroundColor; // 白板背景色

        public TEduBoardInfo(String boardId, String backgroundUrl, TEduBoardColor backgroundColor) {
            this.boardId = boardId;
            this.backgroundColor = backgroundColor;
            this.backgroundUrl = backgroundUrl;
        }
    }

    /**
     * 文件信息结构体
     */
    public static class TEduBoardFileInfo {
        public String fileId;
        public String title;
        public String downloadUrl;
        public int pageCount;
        public int pageIndex;
        public List<TEduBoardInfo> boardInfoList;

        /**
         * Stores the list reference as passed; no copy is made here, so later changes to the
         * caller's list show through boardInfoList.
         */
        public TEduBoardFileInfo(String fileId, String title, String downloadUrl, int pageCount, int pageIndex, List<TEduBoardInfo> boardInfoList) {
            this.fileId = fileId;
            this.title = title;
            this.downloadUrl = downloadUrl;
            this.pageCount = pageCount;
            this.pageIndex = pageIndex;
            this.boardInfoList = boardInfoList;
        }

        /**
         * Reports pageIndex under the label currentPageIndex and leaves out boardInfoList.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("TEduBoardFileInfo{");
            sb.append("fileId='").append(fileId).append('\'');
            sb.append(", title='").append(title).append('\'');
            sb.append(", downloadUrl='").append(downloadUrl).append('\'');
            sb.append(", pageCount=").append(pageCount);
            sb.append(", currentPageIndex=").append(pageIndex);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * 转码文件结构体
     */
    public static class TEduBoardTranscodeFileResult {
        /**
         * There is no constructor, so unset fields stay null or 0 and are forwarded to
         * addTranscodeFile as they are.
         */
        public String title;
        public String url;
        public String resolution;
        public int pages;
    }

    /**
     * 线条样式
     */
    public static class TEduBoardLineStyle {
        /**
         * The line and arrow constants start at 1, while these int fields default to 0. A fresh
         * TEduBoardLineStyle matches no constant until every field is set.
         */
        public int lineType;
        public int startArrowType;
        public int endArrowType;
    }

    /**
     * 白板初始化参数
     */
    public static class TEduBoardInitParam{
        /**
         * 画面大小比例
         */
        public String ratio = "16:9";
        /**
         * 设置是否开启画笔绘制的开关
         */
        public boolean drawEnable = true;
        /**
         * 设置白板全局背景颜色
         */
        public TEduBoardColor globalBackgroundColor = new TEduBoardColor(255, 255, 255, 255);
        /**
         * 初始化画笔状态
         * 画笔工具，参见 {@link TEduBoardToolType}
         */
        public int toolType = TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_PEN;
        /**
         * The default brush is opaque red and pairs with the default pen tool above.
         */
        public TEduBoardColor brushColor = new TEduBoardColor(255, 0, 0, 255);
        /**
         * Uses the same scale as setBrushThin, thickness level times 10, so 100 means level 10.
         */
        public int brushThin = 100;
        /**
         * 文字属性
         */
        public TEduBoardColor textColor = new TEduBoardColor(0, 0, 0, 255);
        /**
         * 表示 字体大小*10
         */
        public int textSize = 320;
        /**
         * 参见 {@link TEduBoardTextStyle}
         */
        public int textStyle = TEduBoardTextStyle.TEDU_BOARD_TEXT_STYLE_NORMAL;
        /**
         * 白板音视频同步功能
         */
        public boolean timSync = true;
        /**
         * 预加载数据深度
         */
        public int preloadDepth = 5;
        /**
         * 平滑级别
         */
        public float smoothLevel = 0.1f;
        /**
         * 同步数据收发是否被允许
         */
        public boolean dataSyncEnable = true;
        /**
         * 内容显示模式
         * 参见 {@link TEduBoardContentFitMode}
         */
        public int contentFitMode = TEduBoardContentFitMode.TEDU_BOARD_CONTENT_FIT_MODE_NONE;
        /**
         * H5 进度条使能标志
         * enable 为 true 时，显示进度条。
         * enable 为 false 时，不显示进度条。
         */
        public boolean progressEnable = false;
    }

    /**
     * 添加回调
     * @param callback 业务层 callback 对象
     */
    public void addCallback(TEduBoardCallback callback) {
        mImpl.addCallback(callback);
    }

    /**
     * 移除回调
     * @param callback 业务层 callback 对象
     */
    public void removeCallback(TEduBoardCallback callback) {
        mImpl.removeCallback(callback);
    }

    /**
     * 构造
     * @param context context 对象
     */
    public TEduBoardController(Context context) {
        mImpl = new TEduBoardControllerImpl(context);
    }

    /**
     * 初始化，并加载白板
     * @param authParam 鉴权结构体
     * @param boardID  白板 ID
     * @param initParam 其他初始化参数
     */
    public void init(TEduBoardAuthParam authParam, int boardID, TEduBoardInitParam initParam) {
        // Setup and loading go through this call. The other instance methods forward to the same
        // impl whether or not init has run.
        mImpl.init(authParam, boardID, initParam);
    }

    /**
     * 获取 View
     * @return 白板视图对象
     */
    public View getBoardRenderView() {
        return mImpl.getBoardRenderView();
    }

    /**
     * 传入远端发送来的 data 消息
     * @param data 远端发送来的 data 消息
     */
    public void addSyncData(String data) {
        mImpl.addSyncData(data);
    }

    /**
     * 控制是否启用同步
     * @param enable true：同步；false：不同步
     */
    public void setDataSyncEnable(boolean enable) {
        mImpl.setDataSyncEnable(enable);
    }

    /**
     * 是否启用同步
     * @return true/false
     */
    public boolean isDataSyncEnable() {
        return mImpl.isDataSyncEnable();
    }

    /**
     * 重置白板
     */
    public void reset() {
        mImpl.reset();
    }

    /**
     * 获取白板版本号
     * @return 版本号
     */
    public static String getVersion() {
        // Static and forwarded to a static impl method, so it works without creating a controller
        // or calling init.
        return TEduBoardControllerImpl.getVersion();
    }

    // 画笔设置

    /**
     * 设置是否允许涂鸦
     * @param enable true: 允许；false：不允许
     */
    public void setDrawEnable(boolean enable) {
        mImpl.setDrawEnable(enable);
    }

    /**
     * 查询是否允许涂鸦
     * @return true/false
     */
    public boolean isDrawEnable() {
        return mImpl.isDrawEnable();
    }

    /**
     * 设置全局背景色
     * @param color 参见 {@link TEduBoardColor}
     */
    public void setGlobalBackgroundColor(TEduBoardColor color) {
        mImpl.setGlobalBackgroundColor(color);
    }

    /**
     * 查询全局背景色
     * @return 参见 {@link TEduBoardColor}
     */
    public TEduBoardColor getGlobalBackgroundColor() {
        return mImpl.getGlobalBackgroundColor();
    }

    /**
     * 设置当前页背景色
     * @param color 参见 {@link TEduBoardColor}
     */
    public void setBackgroundColor(TEduBoardColor color) {
        mImpl.setBackgroundColor(color);
    }

    /**
     * 查询当前页背景色
     * @return 参见 {@link TEduBoardColor}
     */
    public TEduBoardColor getBackgroundColor() {
        return mImpl.getBackgroundColor();
    }

    /**
     * 设置画笔模式
     * @param type 参见 {@link TEduBoardToolType}
     */
    public void setToolType(int type) {
        mImpl.setToolType(type);
    }

    /**
     * 查询画笔模式
     * @return 参见 {@link TEduBoardToolType}
     */
    public int getToolType() {
        return mImpl.getToolType();
    }

    /**
     * 设置画笔颜色
     * @param color 参见 {@link TEduBoardColor}
     */
    public void setBrushColor(TEduBoardColor color) {
        mImpl.setBrushColor(color);
    }

    /**
     * 查询画笔颜色
     * @return 参见 {@link TEduBoardColor}
     */
    public TEduBoardColor getBrushColor() {
        return mImpl.getBrushColor();
    }

    /**
     * 设置画笔粗细
     * @param thin 表示 粗细等级*10
     */
    public void setBrushThin(int thin) {
        mImpl.setBrushThin(thin);
    }

    /**
     * 查询画笔粗细
     * @return 粗细等级
     */
    public int getBrushThin() {
        return mImpl.getBrushThin();
    }


    /**
     * 设置文字颜色
     * @param color 参见 {@link TEduBoardColor}
     */
    public void setTextColor(TEduBoardColor color) {
        mImpl.setTextColor(color);
    }

    /**
     * 查询文字颜色
     * @return 参见 {@link TEduBoardColor}
     */
    public TEduBoardColor getTextColor() {
        return mImpl.getTextColor();
    }

    /**
     * 设置文字字体大小
     * @param size 表示 字体大小*10
     */
    public void setTextSize(int size) {
        mImpl.setTextSize(size);
    }

    /**
     * 查询文字字体大小
     * @return 字体大小
     */
    public int getTextSize() {
        return mImpl.getTextSize();
    }

    /**
     * 设置文字风格
     * @param style 参见 {@link TEduBoardTextStyle}
     */
    public void setTextStyle(int style) {
        mImpl.setTextStyle(style);
    }

    /**
     * 查询文字风格
     * @return 参见 {@link TEduBoardTextStyle}
     */
    public int getTextStyle() {
        return mImpl.getTextStyle();
    }

    /**
     * 清除画笔
     * @param clearAllPages 是否清除所有页，如果为 false，则只清除当前页涂鸦
     */
    public void clear(boolean clearAllPages) {
        mImpl.clear(clearAllPages);
    }

    /**
     * 设置白板背景图
     * @param url 图片 URL
     * @param mode 参见 {@link TEduBoardImageFitMode}
     */
    public void setBackgroundImage(String url, int mode) {
        mImpl.setBackgroundImage(url, mode);
    }

    /**
     * 设置白板背景H5
     * @param url h5背景地址
     */
    public void setBackgroundH5(String url) {
        mImpl.setBackgroundH5(url);
    }

    /**
     * 回退操作
     */
    public void undo() {
        mImpl.undo();
    }

    /**
     * 重做操作
     */
    public void redo() {
        mImpl.redo();
    }

    /**
     * 设置画面大小比例
     * @param ratio 画面大小，格式 w:h，例如 4:3, 16:9
     */
    public void setBoardRatio(String ratio) {
        mImpl.setBoardRatio(ratio);
    }

    /**
     * 查询画面大小比例
     * @return ratio
     */
    public String getBoardRatio() {
        return mImpl.getBoardRatio();
    }

    /**
     * 放大白板内容到指定大小
     * @param scale 缩放系数
     */
    public void setBoardScale(int scale) {
        mImpl.setBoardScale(scale);
    }

    /**
     * 获取当前白板内容缩放系数
     * @return 缩放系数
     */
    public int getBoardScale() {
        return mImpl.getBoardScale();
    }

    /**
     * 设置白板内容适配模式
     * @param mode 参见 {@link TEduBoardContentFitMode}
     */
    public void setBoardContentFitMode(int mode) {
        mImpl.setBoardContentFitMode(mode);
    }

    /**
     * 当前白板内容适配模式
     * @return 参见 {@link TEduBoardContentFitMode}
     */
    public int getBoardContentFitMode() {
        return mImpl.getBoardContentFitMode();
    }

    /**
     * 设置椭圆绘制模式
     * @param mode 参见 {@link TEduBoardOvalDrawMode}
     */
    public void setOvalDrawMode(int mode) {
        mImpl.setOvalDrawMode(mode);
    }

    /**
     * 查询椭圆绘制模式
     * @return 绘制模式，参见 {@link TEduBoardOvalDrawMode}
     */
    public int getOvalDrawMode() {
        return mImpl.getOvalDrawMode();
    }

    /**
     * 设置直线线条和箭头样式
     * @param style 直线样式，参见 {@link TEduBoardLineStyle}
     */
    public void setLineStyle(TEduBoardLineStyle style) {
        mImpl.setLineStyle(style);
    }

    /**
     * 查询直线线条和箭头样式
     * @return 线条样式，参见 {@link TEduBoardLineStyle}
     */
    public TEduBoardLineStyle getLineStyle() {
        return mImpl.getLineStyle();
    }


    // 白板管理

    /**
     * 添加白板
     * @param url 主动设置背景图 URL，可空
     * @return 白板 id
     */
    public String addBoard(String url) {
        return mImpl.addBoard(url);
    }


    /**
     * 删除白板
     * @param boardId 白板 id
     */
    public void deleteBoard(String boardId) {
        mImpl.deleteBoard(boardId);
    }

    /**
     * 步进上一页
     */
    public void prevStep() {
        mImpl.prevStep();
    }

    /**
     * 步进下一页
     */
    public void nextStep() {
        mImpl.nextStep();
    }

    /**
     * 切换上一个白板
     */
    public void prevBoard() {
        // The no-argument form passes create = false, so it never creates a board when there is no
        // previous one.
        mImpl.prevBoard(false);
    }

    /**
     * 切换下一个白板
     */
    public void nextBoard() {
        // Passes create = false, so reaching the last board does not add a new one.
        mImpl.nextBoard(false);
    }

    /**
     * 跳转到指定白板
     * @param boardId 白板 id
     */
    public void gotoBoard(String boardId) {
        // Passes create = false; an unknown boardId is handed to the impl without creating a
        // board.
        mImpl.gotoBoard(boardId, false);
    }

    /**
     * 切换上一个白板
     * @param create 如果不存在是否创建
     */
    public void prevBoard(boolean create) {
        mImpl.prevBoard(create);
    }

    /**
     * 切换下一个白板
     * @param create 如果不存在是否创建
     */
    public void nextBoard(boolean create) {
        mImpl.nextBoard(create);
    }

    /**
     * 跳转到指定白板
     * @param boardId 白板 id
     * @param create 不存在是否创建
     */
    public void gotoBoard(String boardId, boolean create) {
        mImpl.gotoBoard(boardId, create);
    }

    /**
     * 查询当前白板
     * @return 白板 id
     */
    public String getCurrentBoard() {
        return mImpl.getCurrentBoard();
    }

    /**
     * 查询当前所有白板的 id
     * @return 白板 id 列表
     */
    public List<String> getBoardList() {
        return mImpl.getBoardList();
    }

    // 文件管理, 静态图片 ppt

    /**
     * 添加文件
     * @param fileId 文件 id
     * @return 待添加的白板 id
     */
    public String addFile(String fileId) {
        // Returns the id of the board the impl reports for the added file.
        return mImpl.addFile(fileId);
    }

    /**
     * 添加H5PPT文件
     * @param h5pptId H5的PPT地址
     */
    public void addH5PPTFile(String h5pptId) { mImpl.addH5PPTFile(h5pptId); }

    /**
     * 删除文件
     * @param fileId 文件 id
     */
    public void deleteFile(String fileId) {
        mImpl.deleteFile(fileId);
    }

    /**
     * 切换文件
     * @param fileId 文件 id
     */
    public void switchFile(String fileId) {
        mImpl.switchFile(fileId);
    }

    /**
     * 查询当前文件 id
     * @return 文件 id
     */
    public String getCurrentFile() {
        return mImpl.getCurrentFile();
    }

    /**
     * 查询所有文件信息列表
     */
    public List<TEduBoardFileInfo> getFileInfoList() {
        return mImpl.getFileInfoList();
    }

    /**
     * 获取文件信息
     * @param fileId 文件 id
     */
    public TEduBoardFileInfo getFileInfo(String fileId) {
        return mImpl.getFileInfo(fileId);
    }

    /**
     * 查询文件包含的白板列表
     * @param fileId 文件 id
     * @return 白板 id 列表
     */
    public List<String> getFileBoardList(String fileId) {
        return mImpl.getFileBoardList(fileId);
    }

    /**
     * 清除文件涂鸦
     * @param fileId 文件id
     */
    public void clearFileDraws(String fileId) {
        mImpl.clearFileDraws(fileId);
    }

    /**
     * 添加转码文件
     * @param result 转码文件结果 结构体
     */
    public String addTranscodeFile(TEduBoardTranscodeFileResult result) {
        // A null result is not forwarded and returns "" instead of an id. Callers must treat "" as
        // nothing added.
        if (result != null) {
            // The impl takes title, resolution, url, pages, which is not the order the fields are
            // declared in. Keep this argument order when editing.
            return mImpl.addTranscodeFile(result.title, result.resolution, result.url, result.pages);
        }
        return "";
    }


    /**
     * 获取文件的全部缩略图地址
     * @param fileId 文件id
     * @return 缩略图列表
     */
    public List<String> getThumbnailImages(String fileId) {
        return mImpl.getThumbnailImages(fileId);
    }

    /**
     * 获取当前白板绑定的同步时间，用于多个白板时间同步
     * @return 当前白板的同步绑定时间
     */
    public long getSyncTime(){
        // A local value meant to be passed to syncRemoteTime on another client, paired there with
        // this user's id.
        return mImpl.getSyncTime();
    }


    /**
     * 绑定远端用户白板的同步时间，用于多个白板时间同步
     * @param remoteId 远端的用户userId
     * @param remoteSyncTime 远端用户白板的同步绑定时间
     */
    public void syncRemoteTime(String remoteId, long remoteSyncTime){
        mImpl.syncRemoteTime(remoteId, remoteSyncTime);
    }

    /**
     * 重新刷新显示区域
     */
    public void refresh() {
        // Refresh is carried out by the impl's resize, so it recomputes the display area rather
        // than reloading content.
        mImpl.resize();
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 常量接口定义
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 白板工具模式
     */
    public interface TEduBoardToolType {
        int TEDU_BOARD_TOOL_TYPE_MOUSE = 0;         // 鼠标工具
        int TEDU_BOARD_TOOL_TYPE_PEN = 1;           // 画笔工具
        int TEDU_BOARD_TOOL_TYPE_ERASER = 2;        // 橡皮擦工具
        int TEDU_BOARD_TOOL_TYPE_LASER = 3;         // 激光笔工具
        int TEDU_BOARD_TOOL_TYPE_LINE = 4;          // 直线工具
        int TEDU_BOARD_TOOL_TYPE_OVAL = 5;          // 椭圆工具
        int TEDU_BOARD_TOOL_TYPE_RECT = 6;          // 矩形工具
        int TEDU_BOARD_TOOL_TYPE_OVAL_SOLID = 7;    // 实心椭圆工具
        int TEDU_BOARD_TOOL_TYPE_RECT_SOLID = 8;    // 实心矩形工具
        int TEDU_BOARD_TOOL_TYPE_POINT_SELECT = 9;  // 选择器工具点选
        int TEDU_BOARD_TOOL_TYPE_RECT_SELECT = 10;  // 选择器工具框选
        int TEDU_BOARD_TOOL_TYPE_TEXT = 11;         // 文字工具
        int TEDU_BOARD_TOOL_TYPE_ZOOM_DRAG = 12;    // 放大缩小及拖动工具
    }

    /**
     * 线条类型
     */
    public interface TEduBoardLineType {
        /**
         * Both values start at 1, so 0 is not a valid line type.
         */
        int TEDU_BOARD_LINE_TYPE_SOLID = 1;     // 实线
        int TEDU_BOARD_LINE_TYPE_DOTTED = 2;    // 点线
    }

    /**
     * 线条箭头类型
     */
    public interface TEduBoardArrowType {
        /**
         * Starts at 1, so 0 matches no arrow type.
         */
        int TEDU_BOARD_ARROW_TYPE_NONE = 1;      // 线段没有箭头
        int TEDU_BOARD_ARROW_TYPE_NORMAL = 2;    // 线段箭头为 “>”
        int TEDU_BOARD_ARROW_TYPE_SOLID = 3;     // 线段箭头为实心的三角形
    }


    /**
     * 椭圆绘制模式
     */
    public interface TEduBoardOvalDrawMode {
        int TEDU_BOARD_OVAL_DRAW_MODE_FIX_START = 1;       // 绘制模式 - 以起点为固定点
        int TEDU_BOARD_OVAL_DRAW_MODE_FIX_CENTER = 2;      // 绘制模式 - 以中心点为固定点
    }

    /**
     * 图片对齐模式
     */
    public interface TEduBoardImageFitMode {
        /**
         * The values are not contiguous, and they are passed through setBackgroundImage as plain
         * ints. Add new modes without changing existing numbers.
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_CENTER = 0;
        int TEDU_BOARD_IMAGE_FIT_MODE_LEFT = 4;
        int TEDU_BOARD_IMAGE_FIT_MODE_TOP = 5;
        int TEDU_BOARD_IMAGE_FIT_MODE_RIGHT = 6;
        int TEDU_BOARD_IMAGE_FIT_MODE_BOTTOM = 7;
    }

    /**
     * 图片加载状态
     */
    public interface TEduBoardImageStatus {
        int TEDU_BOARD_IMAGE_STATUS_LOADING = 1;
        int TEDU_BOARD_IMAGE_STATUS_LOAD_DONE = 2;
        int TEDU_BOARD_IMAGE_STATUS_LOAD_ABORT = 3;
        int TEDU_BOARD_IMAGE_STATUS_LOAD_ERROR = 4;
    }

    /**
     * 文字风格
     */
    public interface TEduBoardTextStyle {
        int TEDU_BOARD_TEXT_STYLE_NORMAL = 0;
        int TEDU_BOARD_TEXT_STYLE_BOLD = 1;
        int TEDU_BOARD_TEXT_STYLE_ITALIC = 2;
        int TEDU_BOARD_TEXT_STYLE_BOLD_ITALIC = 3;
    }

    /**
     * 文件上传状态
     */
    public interface TEduBoardUploadStatus {
        int TEDU_BOARD_UPLOAD_STATUS_SUCCEED = 1;
        int TEDU_BOARD_UPLOAD_STATUS_FAILED = 2;
    }

    /**
     * 背景 H5 状态码
     */
    public interface TEduBoardBackgroundH5Status {
        int TEDU_BOARD_BACKGROUND_H5_STATUS_LOADING = 1;   // 背景 H5 加载中
        int TEDU_BOARD_BACKGROUND_H5_STATUS_LOAD_FINISH = 2;   // 背景 H5 加载完成
    }

    /**
     * 白板内容适配方式
     */
    public interface TEduBoardContentFitMode {
        // 白板尺寸大于内容尺寸时，内容置白板中心、真实尺寸展示
        int TEDU_BOARD_CONTENT_FIT_MODE_NONE = 0;

        // 白板尺寸大于内容尺寸时，内容置白板中心、按内容宽高比拉伸至充满白板较小边
        int TEDU_BOARD_CONTENT_FIT_MODE_CENTER_INSIDE = 1;
        
        // 白板尺寸大于内容尺寸时，内容置白板中心、按内容宽高比拉伸至完全覆盖白板较大边，将超出白板范围的部分裁剪
        int TEDU_BOARD_CONTENT_FIT_MODE_CENTER_COVER = 2;
    }

    /**
     * 白板管理错误码
     */
    public interface TEduBoardErrorCode {
        /**
         * Code 4 is not defined here. onTEBError reports these as plain ints, so existing numbers
         * must not be shifted.
         */
        int TEDU_BOARD_ERROR_INIT = 1;          // 初始化错误
        int TEDU_BOARD_ERROR_AUTH = 2;          // 用户鉴权错误
        int TEDU_BOARD_ERROR_LOAD = 3;          // 加载错误
        int TEDU_BOARD_ERROR_TIM_INVALID = 5;   // TIM 身份错误
        int TEDU_BOARD_ERROR_HISTORYDATA = 6;   // 历史绘制数据错误
        int TEDU_BOARD_ERROR_RUNTIME = 7;       // 运行错误
    }

    /**
     * 白板警告码
     */
    public interface TEduBoardWarningCode {
        /**
         * Code 4 is not defined here. Keep the numbers fixed, since onTEBWarning delivers them as
         * plain ints.
         */
        int TEDU_BOARD_WARNING_SYNC_DATA_PARSE_FAILED = 1;  // 画板同步数据解析失败
        int TEDU_BOARD_WARNING_TIM_SEND_MSG_FAILED = 2;     // TIM 消息发送失败
        int TEDU_BOARD_WARNING_H5PPT_ALREADY_EXISTS = 3;    // H5 PPT 已存在
        int TEDU_BOARD_WARNING_ILLEGAL_OPERATION = 5;       // 非法操作
    }
}
