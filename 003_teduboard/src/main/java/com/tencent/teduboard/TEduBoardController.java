package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.tencent.teduboard.a.a;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 白板控制类
 */
public class TEduBoardController {

  /**
   * String keys used in the map passed to setProxyServer and as serviceType in addBackupDomain and
   * removeBackupDomain.
   */
  public interface TEduBoardServiceType {
    String ALL = "ALL";
    String TIW_SERVER = "TIW_SERVER";
    String TIW_RESOURCE = "TIW_RESOURCE";
    String PPT_THUMBNAIL = "PPT_THUMBNAIL";
    String LOG_SERVER = "LOG_SERVER";
    String LOG_KEY = "LOG_KEY";
    String LOG_VERBOSE = "LOG_VERBOSE";
  }

  /**
   * 错误码
   */
  public interface TEduBoardErrorCode {

    /**
     * The codes are not contiguous; 4 is not assigned. Compare against the named constants, not a
     * range.
     */
    int TEDU_BOARD_ERROR_INIT = 1;            // 初始化失败
    int TEDU_BOARD_ERROR_AUTH = 2;            // 鉴权失败
    int TEDU_BOARD_ERROR_LOAD = 3;            // 加载失败
    int TEDU_BOARD_ERROR_TIM_INVALID = 5;    // TIM无效
    int TEDU_BOARD_ERROR_HISTORYDATA = 6;    // 加载历史数据失败
    int TEDU_BOARD_ERROR_RUNTIME = 7;            // 运行时异常
    int TEDU_BOARD_ERROR_AUTH_TIMEOUT = 8;    // 鉴权超时
    int TEDU_BOARD_ERROR_DATA_TOO_LARGE = 9;    // 数据超长
    int TEDU_BOARD_ERROR_PATH_INVALID = 10;    // 文件路径无效
    int TEDU_BOARD_ERROR_WRITE_ERROR = 11;        // 写入文件错误
  }

  /**
   * 警告码
   */
  public interface TEduBoardWarningCode {

    /**
     * 4 is not assigned in this list either.
     */
    int TEDU_BOARD_WARNING_SYNC_DATA_PARSE_FAILED = 1;        // 同步数据解析失败
    int TEDU_BOARD_WARNING_TIM_SEND_MSG_FAILED = 2;        // tim发送失败
    int TEDU_BOARD_WARNING_H5PPT_ALREADY_EXISTS = 3;    // h5课件已经存在
    int TEDU_BOARD_WARNING_ILLEGAL_OPERATION = 5;        // 非法操作
    int TEDU_BOARD_WARNING_H5FILE_ALREADY_EXISTS = 6;    // H5文件已经存在
    int TEDU_BOARD_WARNING_VIDEO_ALREADY_EXISTS = 7;    // 视频文件已存在
    int TEDU_BOARD_WARNING_IMAGESFILE_ALREADY_EXISTS = 8;    // 图片课件已存在
  }

  /**
   * 工具
   */
  public interface TEduBoardToolType {

    int TEDU_BOARD_TOOL_TYPE_MOUSE = 0;        // 鼠标
    int TEDU_BOARD_TOOL_TYPE_PEN = 1;            // 画笔
    int TEDU_BOARD_TOOL_TYPE_ERASER = 2;        // 橡皮擦
    int TEDU_BOARD_TOOL_TYPE_LASER = 3;        // 激光笔
    int TEDU_BOARD_TOOL_TYPE_LINE = 4;            // 直线
    int TEDU_BOARD_TOOL_TYPE_OVAL = 5;            // 椭圆
    int TEDU_BOARD_TOOL_TYPE_RECT = 6;            // 矩形
    int TEDU_BOARD_TOOL_TYPE_OVAL_SOLID = 7;    // 实心椭圆
    int TEDU_BOARD_TOOL_TYPE_RECT_SOLID = 8;    // 实心矩形
    int TEDU_BOARD_TOOL_TYPE_POINT_SELECT = 9;    // 点选
    int TEDU_BOARD_TOOL_TYPE_RECT_SELECT = 10;    // 框选
    int TEDU_BOARD_TOOL_TYPE_TEXT = 11;            // 文本
    int TEDU_BOARD_TOOL_TYPE_ZOOM_DRAG = 12;    // 拖拽放大
    int TEDU_BOARD_TOOL_TYPE_SQUARE = 13;        // 正方形
    int TEDU_BOARD_TOOL_TYPE_SQUARE_SOLID = 14;    // 实心正方形
    int TEDU_BOARD_TOOL_TYPE_CIRCLE = 15;        // 圆形
    int TEDU_BOARD_TOOL_TYPE_CIRCLE_SOLID = 16;    // 实心圆形
    int TEDU_BOARD_TOOL_TYPE_BOARD_CUSTOM_GRAPH = 17;    //选框工具，用于选中自定义元素
  }

  /**
   * 可操作的元素类型
   */
  public interface TEduBoardElementType {

    int TEDU_BOARD_ELEMENT_IMAGE = 1;                // 图片
    int TEDU_BOARD_ELEMENT_H5 = 2;                    // H5
    int TEDU_BOARD_ELEMENT_CUSTOM_GRAPH = 3;            // 自定义图形
    int TEDU_BOARD_ELEMENT_AUDIO = 4;                // 音频
    int TEDU_BOARD_ELEMENT_GLOBAL_AUDIO = 5;        // 全局音频
    int TEDU_BOARD_ELEMENT_MATH_BOARD = 6;        // 数学画布
    int TEDU_BOARD_ELEMENT_MATH_GRAPH = 7;        // 曲线
    /**
     * The graffiti types use 801–804, outside the 1–9 run used by the other types. Match against
     * these constants rather than a numeric range.
     */
    int TEDU_BOARD_ELEMENT_GRAFFITI_LINE = 801;            // 线条
    int TEDU_BOARD_ELEMENT_GRAFFITI_GRAPH_LINE = 802;    // 直线
    int TEDU_BOARD_ELEMENT_GRAFFITI_GRAPH_RECT = 803;    // 矩形
    int TEDU_BOARD_ELEMENT_GRAFFITI_GRAPH_OVAL = 804;    // 椭圆
    /**
     * TEXT is 9, after the 800-series graffiti values in declaration order.
     */
    int TEDU_BOARD_ELEMENT_TEXT = 9;            // 文本
  }

  /**
   * 可擦除的元素类型
   */
  public interface TEduBoardErasableElementType {

    /**
     * Values for the list given to setEraseLayerType.
     */
    int LINE = 0;                   //线条，擦除工具可擦除的元素枚举值
    int GRAPH = 1;                  //图形，擦除工具可擦除的元素枚举值
    int TEXT = 2;                   //文本，擦除工具可擦除的元素枚举值
    int IMAGE = 3;                  //图片，擦除工具可擦除的元素枚举值
    int ELEMENT = 4;                //组件，擦除工具可擦除的元素枚举值
  }

  /**
   * 单类元素的操作权限
   */
  public static class ElementOperationAuthority {

    /**
     * All four flags are false by default, so every operation is allowed unless a flag is set.
     */
    public boolean disableRotate;            // 是否禁止旋转
    public boolean disableMove;              // 是否禁止拖拽
    public boolean disableProportionScale;   // 是否禁止等比缩放
    public boolean disableArbitraryScale;    // 是否禁止任意缩放
  }

  /**
   * 原生组件操作权限
   */
  public static class OperationAuthority {

    // 原生线条相关配置
    public ElementOperationAuthority line;
    // 原生多边形相关配置
    public ElementOperationAuthority graph;
    // 原生文字相关配置
    public ElementOperationAuthority text;
  }

  /**
   * 白板属性初始值
   */
  public static class TEduBoardInitParam {

    /**
     * Uses the "width:height" form that setBoardRatio also takes.
     */
    public String ratio = "16:9";                    // 白板尺寸比例
    public int scale = 100;            // 白板缩放比例
    public boolean drawEnable = true;             // 白板是否可绘制
    /**
     * Each default color is a separate new instance per param object, so changing one param's
     * color does not affect another.
     */
    public TEduBoardColor globalBackgroundColor = new TEduBoardColor(255, 255, 255, 255);// 全局白板背景颜色
    public int toolType = TEduBoardController.TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_PEN;// 画笔类型：画笔、橡皮擦
    public TEduBoardColor brushColor = new TEduBoardColor(255, 0, 0, 255);// 画笔颜色
    /**
     * The default of 100 lies inside the 1–1000 range documented on setBrushThin.
     */
    public int brushThin = 100;//画笔粗细
    public TEduBoardColor textColor = new TEduBoardColor(0, 0, 0, 255);   // 文字颜色
    public TEduBoardColor selectBoxColor = new TEduBoardColor(255, 0, 0, 255);   // 选中框颜色（对应涂鸦工具）
    /**
     * The default of 320 lies inside the [100, 10000] range documented on setTextSize.
     */
    public int textSize = 320;             // 文字大小
    public int textStyle = TEduBoardTextStyle.TEDU_BOARD_TEXT_STYLE_NORMAL;// 文字样式
    public boolean timSync = true;           // 是否使用TIM数据同步
    public int preloadDepth = 5;              // 预加载深度
    public float smoothLevel = 0.0f;            // PPT文档平滑缩放效果，默认0
    public boolean dataSyncEnable = true;             // 白板数据是否上报，默认打开
    public boolean progressEnable = false;             // 文档转码是否订阅进度
    public String progressBarUrl = "";              // 进度条数据(http)
    /**
     * Stored as a plain int. Its unit is not fixed by this class.
     */
    public int imageTimeout = 10;              //图片超时时间
    public boolean systemCursorEnable = false;     // 白板是否显示系统光标
    public boolean enableScaleTool = true;     // 白板是否可使用缩放工具
    public String proxyServer = "";
    /**
     * Defaults to 0.
     */
    public int syncFps = 0;                 //同步频率
    /**
     * Left null by default, like elementOperationAuthority below. Set them before init if they are
     * needed.
     */
    public String nickname;                     // 用户昵称
    public int boardContentFitMode = TEduBoardContentFitMode.TEDU_BOARD_CONTENT_FIT_MODE_NONE;  // 白板背景模式
    /**
     * These booleans have no initializer, so they start as false. That matches the defaults stated
     * in their comments.
     */
    public boolean isAutoHideRemoteCursor;        //是否自动隐藏远端光标，默认为false
    public boolean showRemoteSelectBox;        //是否展示远端的元素操作框，默认false
    public boolean showLocalOperator;           //是否展示本端工具绘制，默认false
    public boolean showRemoteOperator;          //是否展示远端工具绘制，默认false
    /**
     * Null unless the caller assigns it. Each of line, graph and text inside it is also null by
     * default.
     */
    public TEduBoardController.OperationAuthority elementOperationAuthority;    //元素操作权限
    public boolean mathGraphEnable;		    //是否启用数学函数
  }

  /**
   * Credentials handed to init together with the board id and init params.
   */
  public static class TEduBoardAuthParam {

    public int sdkAppId;    // sdkAppId
    public String userId;    // 用户id
    public String userSig;    // 用户签名

    public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
      this.sdkAppId = sdkAppId;
      this.userId = userId;
      this.userSig = userSig;
    }
  }

  /**
   * RGBA color with one int per channel. Instances are mutable through the public fields and
   * set().
   */
  public static class TEduBoardColor {

    public int red;
    public int green;
    public int blue;
    public int alpha;

    /**
     * Stores the channels as given with no range check. The conversions below assume each value is
     * in 0..255.
     */
    public TEduBoardColor(int red, int green, int blue, int alpha) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
    }

    /**
     * Unpacks a packed 0xAARRGGBB int. Each channel is shifted down and then masked with 0xFF. The
     * mask removes the sign bits that >> copies in for negative ints. Example: 0x80FF8000 is
     * negative, and >> 24 gives 0xFFFFFF80, masked to 0x80. The result is alpha 128, red 255,
     * green 128, blue 0.
     */
    public TEduBoardColor(int alphaRedGreenBlue) {
      int color = alphaRedGreenBlue;
      // Example: 0xFF000000 is negative, and >> 24 gives -1; the 0xFF mask turns that into 255.
      this.alpha = (color >> 24) & 0xFF;
      this.red = (color >> 16) & 0xFF;
      this.green = (color >> 8) & 0xFF;
      this.blue = color & 0xFF;
    }

    /**
     * Parses a color string with Color.parseColor, which accepts "#RRGGBB", "#AARRGGBB" and named
     * colors. With "#RRGGBB" the alpha comes out as 255. Example: "#80FF0000" gives alpha 128, red
     * 255, green 0, blue 0.
     */
    public TEduBoardColor(String colorString) {
      // TextUtils.isEmpty is true for both null and "". In that case nothing is parsed and all
      // four channels keep their int default of 0.
      if (!TextUtils.isEmpty(colorString)) {
        try {
          // parseColor throws IllegalArgumentException on an unknown format. The catch keeps
          // construction from failing, so a bad string still yields an object.
          int color = Color.parseColor(colorString);
          convert(color);
        } catch (Exception e) {
          // After a parse failure the channels stay at 0, so callers cannot tell a bad string from
          // a fully transparent black color.
          a.a("TEduBoard", "TEduBoardColor: para error, " + colorString);
          e.printStackTrace();
        }
      }
    }

    /**
     * Same unpacking as the int constructor. It must stay in step with it so that a parsed string
     * and a packed int give equal channels.
     */
    private void convert(int color) {
      this.alpha = (color >> 24) & 0xFF;
      this.red = (color >> 16) & 0xFF;
      this.green = (color >> 8) & 0xFF;
      this.blue = color & 0xFF;
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      // Compares exact classes with getClass, not instanceof. A subclass instance is never equal
      // to a plain TEduBoardColor, which keeps equals symmetric.
      if (obj == null || !TEduBoardColor.class.equals(obj.getClass())) {
        return false;
      }

      TEduBoardColor color = (TEduBoardColor) obj;

      return red == color.red
          && green == color.green
          && blue == color.blue
          && alpha == color.alpha;
    }

    /**
     * Writes alpha first, as "#AARRGGBB" in lower case. This is the same order the int constructor
     * and parseColor read. Example: alpha 255, red 255, green 0, blue 0 gives "#ffff0000". %02x
     * pads to two digits but does not truncate, so a channel above 255 makes the string longer.
     */
    public String toHex() {
      return String.format("#%02x%02x%02x%02x", alpha, red, green, blue);
    }

    /**
     * Alpha is scaled from 0..255 to 0..1 and printed with %f, which gives six decimals. Example:
     * alpha 128 gives "rgba(255,0,0,0.501961)" for pure red.
     */
    public String toRGBA() {
      return String.format(Locale.US, "rgba(%d,%d,%d,%f)", red, green, blue, alpha / 255.0);
    }

    /**
     * Packs all four channels into 0xAARRGGBB, the order the int constructor reads. Example: alpha
     * 255, red 255, green 128, blue 0 gives 0xFFFF8000, and passing that to the int constructor
     * gives the same color back.
     */
    public int toInt() {
      // The parts are joined with +, not |. A channel outside 0..255 therefore carries into its
      // neighbour instead of being cut off.
      return (alpha << 24) + (red << 16) + (green << 8) + blue;
    }

    @Override
    public int hashCode() {
      return toInt();
    }

    /**
     * Overwrites all four channels in place with no range check. Any holder of this object, such
     * as an init param field, sees the change.
     */
    public void set(int red, int green, int blue, int alpha) {
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.alpha = alpha;
    }
  }

  /**
   * 文件信息
   */
  public static class TEduBoardFileInfo {

    public String fileId;               // 文件ID
    public String title;                // 文件标题
    public String downloadUrl;          // 文件下载地址
    public int pageCount;               // 页数
    public int pageIndex;               // 当前页码
    public List<TEduBoardInfo> boardInfoList;// 白板信息列表

    public TEduBoardFileInfo(String fileId, String title, String downloadUrl, int pageCount,
        int pageIndex, List<TEduBoardInfo> boardInfoList) {
      this.fileId = fileId;
      this.title = title;
      this.downloadUrl = downloadUrl;
      this.pageCount = pageCount;
      this.pageIndex = pageIndex;
      this.boardInfoList = boardInfoList;
    }

    @Override
    public String toString() {
      // pageIndex is printed under the label "currentPageIndex", and boardInfoList is not printed.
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
   * 白板信息
   */
  public static class TEduBoardInfo {

    public String boardId;
    public String backgroundUrl;
    public TEduBoardColor backgroundColor;

    /**
     * The argument order is id, url, color; the order of the assignments below does not matter.
     */
    public TEduBoardInfo(String boardId, String backgroundUrl, TEduBoardColor backgroundColor) {
      this.boardId = boardId;
      this.backgroundColor = backgroundColor;
      this.backgroundUrl = backgroundUrl;
    }
  }

  /**
   * 转码结果信息
   */
  public static class TEduBoardTranscodeFileResult {

    /**
     * A result built with the no-argument constructor starts in the CREATED status, with progress
     * and pages at 0 and all strings null.
     */
    public int status = TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_CREATED;  // 转码状态
    public String title;                    // 文件标题
    public String url;                      // 转码后文件下载地址
    public int pages = 0;                   // 页数
    public String resolution;               // 图片分辨率
    public float progress = 0;              // 转码进度
    public String taskid;                   // 任务id
    public String thumbnailUrl;             // 缩略图URL
    public String thumbnailResolution;      // 缩略图分辨率

    public TEduBoardTranscodeFileResult() {
    }

    /**
     * The resolution argument is stored as given; this constructor leaves status at CREATED.
     */
    public TEduBoardTranscodeFileResult(String title,
        String url,
        int pages,
        String w2hResolution) {
      this.title = title;
      this.url = url;
      this.pages = pages;
      this.resolution = w2hResolution;
    }

    /**
     * Sets pages to 0 and resolution to "". addTranscodeFile then forwards an empty string instead
     * of the null left by the no-argument constructor.
     */
    public TEduBoardTranscodeFileResult(String title,
        String url) {
      this.url = url;
      this.title = title;
      this.pages = 0;
      this.resolution = "";
    }
  }

  /**
   * 转码配置
   */
  public static class TEduBoardTranscodeConfig {

    public String minResolution;              // 最小分辨率, 格式为width:height
    public boolean isStaticPPT;                 // 是否转成静态文件
    public String thumbnailResolution;        // 缩略图分辨率

    public TEduBoardTranscodeConfig() {
      minResolution = "";
      isStaticPPT = false;
      thumbnailResolution = "";
    }
  }

  /**
   * 涂鸦工具线条样式
   */
  public static class TEduBoardLineStyle {

    /**
     * A new instance holds 0 in all three fields, which matches no TEduBoardLineType or
     * TEduBoardArrowType constant because both start at 1.
     */
    public int lineType;            // 线条类型，参考 TEduBoardLineType
    public int startArrowType;      // 起点箭头类型，参考 TEduBoardArrowType
    public int endArrowType;        // 终点箭头类型，参考 TEduBoardArrowType
  }

  /**
   * 光标图标
   */
  public static class TEduBoardCursorIcon {

    /**
     * Defaults are the string "none", a null url and zero offsets.
     */
    public String cursor = "none";
    public String url = null;
    public int offsetX = 0;
    public int offsetY = 0;
  }

  /**
   * 椭圆绘制类型
   */
  public interface TEduBoardOvalDrawMode {

    /**
     * The values start at 1, so 0 is not a valid mode.
     */
    int TEDU_BOARD_OVAL_DRAW_MODE_FIX_START = 1;    // 固定起点绘制模式
    int TEDU_BOARD_OVAL_DRAW_MODE_FIX_CENTER = 2;    // 固定圆心绘制模式
  }

  /**
   * 箭头类型
   */
  public interface TEduBoardArrowType {

    /**
     * The values start at 1, so 0 is not a valid arrow type.
     */
    int TEDU_BOARD_ARROW_TYPE_NONE = 1;          // 无
    int TEDU_BOARD_ARROW_TYPE_NORMAL = 2;        // 普通
    int TEDU_BOARD_ARROW_TYPE_SOLID = 3;         // 实心
  }

  /**
   * 线条类型
   */
  public interface TEduBoardLineType {

    int TEDU_BOARD_LINE_TYPE_SOLID = 1;          // 实线
    int TEDU_BOARD_LINE_TYPE_DOTTED = 2;         // 虚线
  }

  /**
   * 文本画笔样式
   */
  public interface TEduBoardTextStyle {

    int TEDU_BOARD_TEXT_STYLE_NORMAL = 0;         // 常规
    int TEDU_BOARD_TEXT_STYLE_BOLD = 1;         // 加粗
    int TEDU_BOARD_TEXT_STYLE_ITALIC = 2;         // 斜体
    int TEDU_BOARD_TEXT_STYLE_BOLD_ITALIC = 3;         // 加粗+斜体
  }

  /**
   * 白板图片显示模式
   */
  public interface TEduBoardImageFitMode {

    /**
     * Only 0 and 4–7 are defined; 1–3 have no constant here.
     */
    int TEDU_BOARD_IMAGE_FIT_MODE_CENTER = 0;             // 居中
    int TEDU_BOARD_IMAGE_FIT_MODE_LEFT = 4;               // 靠左
    int TEDU_BOARD_IMAGE_FIT_MODE_TOP = 5;                // 靠上
    int TEDU_BOARD_IMAGE_FIT_MODE_RIGHT = 6;              // 靠右
    int TEDU_BOARD_IMAGE_FIT_MODE_BOTTOM = 7;             // 靠下
  }

  /**
   * 图片加载状态
   */
  public interface TEduBoardImageStatus {

    int TEDU_BOARD_IMAGE_STATUS_LOADING = 1;              // 加载中
    int TEDU_BOARD_IMAGE_STATUS_LOAD_DONE = 2;            // 加载成功
    int TEDU_BOARD_IMAGE_STATUS_LOAD_ABORT = 3;           // 加载中止
    int TEDU_BOARD_IMAGE_STATUS_LOAD_ERROR = 4;           // 加载出错
    int TEDU_BOARD_IMAGE_STATUS_LOAD_TIMEOUT = 5;         // 加载超时
    int TEDU_BOARD_IMAGE_STATUS_LOAD_CANCEL = 6;          // 加载取消
    int TEDU_BOARD_IMAGE_STATUS_READ_ERROR = 7;           // 读取失败
  }

  /**
   * 白板背景H5加载状态
   */
  public interface TEduBoardBackgroundH5Status {

    int TEDU_BOARD_BACKGROUND_H5_STATUS_LOADING = 1;      // 加载中
    int TEDU_BOARD_BACKGROUND_H5_STATUS_LOAD_FINISH = 2;  // 加载完成
  }

  /**
   * H5课件加载状态
   */
  public interface TEduBoardH5PPTStatus {

    int TEDU_BOARD_H5_PPT_STATUS_LOADING = 1;             // 开始加载
    int TEDU_BOARD_H5_PPT_STATUS_LOADED = 2;              // 加载成功
    int TEDU_BOARD_H5_PPT_STATUS_CANCEL = 3;              // 加载取消
    int TEDU_BOARD_H5_PPT_STATUS_TIMEOUT = 4;            // 加载超时
    int TEDU_BOARD_H5_PPT_STATUS_RESOURCES_LOADING_ERROR = 5;//课件依赖的资源加载失败
    int TEDU_BOARD_H5_PPT_STATUS_RUNTIME_ERROR = 6;          //课件里运行时异常
  }

  /**
   * 上传状态
   */
  public interface TEduBoardUploadStatus {

    int TEDU_BOARD_UPLOAD_STATUS_SUCCEED = 1;             // 上传成功
    int TEDU_BOARD_UPLOAD_STATUS_FAILED = 2;              // 上传失败
  }

  /**
   * 文档转码状态
   */
  public interface TEduBoardFileTranscodeStatus {

    int TEDU_BOARD_FILE_TRANSCODE_ERROR = 1;              // 文档转码出错
    int TEDU_BOARD_FILE_TRANSCODE_UPLOADING = 2;          // 文档正在上传
    int TEDU_BOARD_FILE_TRANSCODE_CREATED = 3;            // 文档转码任务创建成功
    int TEDU_BOARD_FILE_TRANSCODE_QUEUE = 4;              // 文档转码任务正在排队中
    int TEDU_BOARD_FILE_TRANSCODE_PROCESSING = 5;        // 文档正在转码中
    int TEDU_BOARD_FILE_TRANSCODE_FINISHED = 6;          // 文档转码成功
  }

  /**
   * 白板背景图片显示模式
   */
  public interface TEduBoardContentFitMode {

    int TEDU_BOARD_CONTENT_FIT_MODE_NONE = 0;                  // 充满
    int TEDU_BOARD_CONTENT_FIT_MODE_CENTER_INSIDE = 1;         // 居中
    int TEDU_BOARD_CONTENT_FIT_MODE_CENTER_COVER = 2;          // 居中裁剪
  }

  /**
   * 文本组件状态
   */
  public interface TEduBoardTextComponentStatus {

    int TEDU_BOARD_TEXT_COMPONENT_STATUS_INSUFFICIENT_SPACE = 1;    // 控件空间不足

    int TEDU_BOARD_TEXT_COMPONENT_STATUS_WORD_LIMIT = 2;            // 超出文本组件输入字符限制
  }

  /**
   * 白板数学曲线错误码
   */
  public interface TEduBoardMathGraphCode {

    int MATH_EXPRESSION_PARSE_ERROR = -1;// 函数显示错误，表达式解析错误
  }

  /**
   * 数学画布属性
   */
  public static class TEduBoardMathCanvas {

    /**
     * Always four slots, all 0 by default. toString prints them through Arrays.toString.
     */
    public int[] boundingbox = new int[4];
    public String axisColor;
    public boolean axis;
    public boolean grid;
    public String width;
    public String height;
    /**
     * These three flags are strings, not booleans, and are passed on as text. The default is null.
     */
    public String showControl;
    public String enableZoom;
    public String enablePan;

    @Override
    public String toString() {
      return "TEduBoardMathCanvas{" +
					"boundingbox=" + Arrays.toString(boundingbox) +
					", axisColor='" + axisColor + '\'' +
					", axis=" + axis +
					", grid=" + grid +
					", width='" + width + '\'' +
					", height='" + height + '\'' +
					", showControl='" + showControl + '\'' +
					", enableZoom='" + enableZoom + '\'' +
					", enablePan='" + enablePan + '\'' +
					'}';
    }
  }

  /**
   * 函数曲线属性
   */
  public static class TEduBoardFunctionGrapher {
    public String mathBoardId;    // 曲线所属画布id
    public String expression;     // 曲线数学描述表达式
    public String color;          // 曲线颜色
    public String selectedColor; // 选中时曲线颜色

    @Override
    public String toString() {
      // The printed name differs from the class name. Search logs for "TEduBoardEquationGrapher".
      return "TEduBoardEquationGrapher{" +
					"mathBoardId='" + mathBoardId + '\'' +
					", expression='" + expression + '\'' +
					", color='" + color + '\'' +
					", selectedColor='" + selectedColor + '\'' +
					'}';
    }
  }

  /**
   * 白板元素信息
   */
  public static class TEduBoardElementInfo {
    public String boardId;      // 元素所属白板id
    public String elementId;    // 元素id
    public int type;
    public String url;

    public TEduBoardElementInfo(String boardId, String elementId, int type, String url) {
      this.boardId = boardId;
      this.elementId = elementId;
      this.type = type;
      this.url = url;
    }

    @Override
    public String toString() {
      return "TEduBoardElementInfo{" +
					"boardId='" + boardId + '\'' +
					", elementId='" + elementId + '\'' +
					", type=" + type +
					", url='" + url + '\'' +
					'}';
    }
  }

  /**
   * 位置
   */
  public interface TEduBoardPosition {

    int TEDU_BOARD_POSITION_LEFT_TOP = 1;                           // 左上角
    int TEDU_BOARD_POSITION_RIGHT_TOP = 2;                          // 右上角
    int TEDU_BOARD_POSITION_RIGHT_BOTTOM = 3;                       // 右下角
    int TEDU_BOARD_POSITION_LEFT_BOTTOM = 4;                        // 左下角
  }

  /**
   * 音频状态
   */
  public interface TEduBoardAudioStatus {

    int TEDU_BOARD_AUDIO_STATUS_ERROR = 1;                          // 音频异常
    int TEDU_BOARD_AUDIO_STATUS_LOADING = 2;                        // 音频加载中
    int TEDU_BOARD_AUDIO_STATUS_LOADED = 3;                         // 音频加载完毕
    int TEDU_BOARD_AUDIO_STATUS_PLAYED = 4;                         // 音频开始播放
    int TEDU_BOARD_AUDIO_STATUS_TIMEUPDATE = 5;                     // 播放进度更新
    int TEDU_BOARD_AUDIO_STATUS_PAUSED = 6;                         // 播放暂停
    int TEDU_BOARD_AUDIO_STATUS_SEEKED = 7;                         // seek操作完成
    int TEDU_BOARD_AUDIO_STATUS_ENDED = 8;                          // 播放结束
    int TEDU_BOARD_AUDIO_STATUS_WAITING = 9;                        // 播放等待
    int TEDU_BOARD_AUDIO_STATUS_PLAYING = 10;                       // 播放继续
  }

  /**
   * 视频状态
   */
  public interface TEduBoardVideoStatus {

    int TEDU_BOARD_VIDEO_STATUS_ERROR = 1;                          // 视频异常
    int TEDU_BOARD_VIDEO_STATUS_LOADING = 2;                        // 视频加载中
    int TEDU_BOARD_VIDEO_STATUS_LOADED = 3;                         // 视频加载完毕
    int TEDU_BOARD_VIDEO_STATUS_PLAYED = 4;                         // 视频开始播放
    int TEDU_BOARD_VIDEO_STATUS_TIMEUPDATE = 5;                     // 播放进度更新
    int TEDU_BOARD_VIDEO_STATUS_PAUSED = 6;                         // 播放暂停
    int TEDU_BOARD_VIDEO_STATUS_SEEKED = 7;                         // seek操作完成
    int TEDU_BOARD_VIDEO_STATUS_ENDED = 8;                          // 播放结束
    int TEDU_BOARD_VIDEO_STATUS_WAITING = 9;                        // 播放等待
    int TEDU_BOARD_VIDEO_STATUS_PLAYING = 10;                       // 播放继续
  }

  /**
   * 元素操作权限
   */
  public interface TEduBoardAccessibleOperation {

    /**
     * Values for the operationList in setAccessibleUsers; 0 stands for every operation.
     */
    int TEDU_BOARD_OPERATION_ALL = 0;            //  所有元素操作权限
    int TEDU_BOARD_OPERATION_MOVE = 1;           //  移动
    int TEDU_BOARD_OPERATION_DELETE = 2;         //  删除
    int TEDU_BOARD_OPERATION_SCALE = 3;          //  缩放
    int TEDU_BOARD_OPERATION_ROTATE = 4;         //  旋转
    int TEDU_BOARD_OPERATION_SELECTED = 5;       //  选中
    int TEDU_BOARD_OPERATION_ADD = 6;            //  增加元素权限
  }

  /**
   * H5文件加载状态
   */
  public interface TEduBoardH5FileStatus {

    int TEDU_BOARD_H5_FILE_STATUS_LOADING = 1;//h5开始加载
    int TEDU_BOARD_H5_FILE_STATUS_LOADED = 2; //h5加载完成
  }

  private TEduBoardControllerImpl mImpl;

  /**
   * TEduBoardController初始化接口
   */
  public TEduBoardController(Context context) {
    // Every public method below forwards to this instance, and the controller keeps no other
    // state. The field is assigned only here, so it is non-null for the lifetime of the
    // controller.
    mImpl = new TEduBoardControllerImpl(context);
  }


  /**
   * 获取SDK版本号
   */
  public static String getVersion() {
    return TEduBoardControllerImpl.getVersion();
  }


  /**
   * 添加TEduBoardController的回调
   *
   * @param callback
   */
  public void addCallback(TEduBoardCallback callback) {
    mImpl.addCallback(callback);
  }

  /**
   * 删除TEduBoardController的回调
   *
   * @param callback
   */
  public void removeCallback(TEduBoardCallback callback) {
    mImpl.removeCallback(callback);
  }


  /**
   * 初始化接口
   *
   * @param authParam 授权信息
   * @param boardId 白板ID
   * @param initParam 白板相关属性参数
   */
  public void init(TEduBoardAuthParam authParam, int boardId,
      TEduBoardInitParam initParam) {
    mImpl.init(authParam, boardId, initParam);
  }

  /**
   * 反初始化接口
   */
  public void uninit() {
    mImpl.uninit();
  }

  /**
   * 设置代理服务器地址以及端口号
   *
   * @param serviceInfo 键值对，key参考TEduBoardController.TEduBoardServiceType
   */
  public void setProxyServer(HashMap<String, String> serviceInfo) {
    // Keys should be TEduBoardServiceType values. The map is passed on as given.
    mImpl.setProxyServer(serviceInfo);
  }

  /**
   * 获取白板渲染View
   *
   * @return 白板渲染View，开发者需要自行把view添加到VG容器中
   */
  public View getBoardRenderView() {
    return mImpl.getBoardRenderView();
  }

  /**
   * 外部收到自定义消息通道转发过来的数据，透传给TEduBoardController解码后显示
   *
   * @param data 自定义消息通道传过来的字符串
   */
  public void addSyncData(String data) {
    mImpl.addSyncData(data);
  }

  /**
   * 设置是否允许本地白板数据同步
   *
   * @param enable 是否允许同步
   */
  public void setDataSyncEnable(boolean enable) {
    mImpl.setDataSyncEnable(enable);
  }

  /**
   * 是否允许本地白板数据同步
   */
  public boolean isDataSyncEnable() {
    return mImpl.isDataSyncEnable();
  }

  /**
   * 重置白板数据，会清空所有数据
   */
  public void reset() {
    mImpl.reset();
  }

  /**
   * 获取同步时间
   */
  public long getSyncTime() {
    return mImpl.getSyncTime();
  }

  /**
   * 同步远端时间
   */
  public void syncRemoteTime(String remoteID, long timeStamp) {
    mImpl.syncRemoteTime(remoteID, timeStamp);
  }

  /**
   * 设置是否允许白板绘制
   *
   * @param enable 是否允许绘制
   */
  public void setDrawEnable(boolean enable) {
    mImpl.setDrawEnable(enable);
  }

  /**
   * 是否允许白板绘制
   */
  public boolean isDrawEnable() {
    return mImpl.isDrawEnable();
  }

  /**
   * 设置可以操作白板的用户
   *
   * @param accessibleUserIds 可以操作白板的用户id列表
   * @param operationList 可以操作的权限列表
   * @param videoIds
   */
  public void setAccessibleUsers(List<String> accessibleUserIds,
      List<Integer> operationList, List<String> videoIds) {
    // All three lists are forwarded unchanged; no null or empty check is made here.
    mImpl.setAccessibleUsers(accessibleUserIds, operationList, videoIds);
  }

  /**
   * 设置是否显示系统光标
   */
  public void setSystemCursorEnable(boolean enable) {
    mImpl.setSystemCursorEnable(enable);
  }

  /**
   * 设置工具选中时图标下方的文字提示
   *
   * @param tipsText 提示文字
   * @param style 样式
   * @param toolType 工具类型参考TEduBoardToolType
   */
  public void setToolTypeTitle(String tipsText, TEduBoardToolTypeTitleStyle style, int toolType) {
    mImpl.setToolTypeTitle(tipsText, style, toolType);
  }

  /**
   * 设置全局白板背景颜色
   *
   * @param color 色值
   */
  public void setGlobalBackgroundColor(TEduBoardColor color) {
    mImpl.setGlobalBackgroundColor(color);
  }

  /**
   * 获取全局白板背景颜色
   */
  public TEduBoardColor getGlobalBackgroundColor() {
    return mImpl.getGlobalBackgroundColor();
  }

  /**
   * 设置当前白板背景颜色
   * @param color 颜色
   */
  public void setBackgroundColor(TEduBoardColor color){
    mImpl.setBackgroundColor(color);
  }

  /**
   * 获取当前白板背景颜色
   */
  public TEduBoardColor getBackgroundColor(){
    return mImpl.getBackgroundColor();
  }

  /**
   * 选择工具类型
   *
   * @param toolType 工具类型参考TEduBoardToolType
   */
  public void setToolType(int toolType) {
    mImpl.setToolType(toolType);
  }

  /**
   * 获取工具类型
   */
  public int getToolType() {
    return mImpl.getToolType();
  }

  /**
   * 设置缩放工具的光标图标
   *
   * @param zoomInIcon 放大光标图标
   * @param zoomOutIcon 缩小光标图标
   */
  public void setZoomCursorIcon(TEduBoardCursorIcon zoomInIcon, TEduBoardCursorIcon zoomOutIcon) {
    mImpl.setZoomCursorIcon(zoomInIcon, zoomOutIcon);
  }

  /**
   * 设置指定工具的光标图标
   *
   * @param toolType 工具类型参考TEduBoardToolType
   * @param cursorIcon 光标图标
   */
  public void setCursorIcon(int toolType, TEduBoardCursorIcon cursorIcon) {
    mImpl.setCursorIcon(toolType, cursorIcon);
  }

  /**
   * 设置当前画笔颜色
   *
   * @param color 画笔颜色
   */
  public void setBrushColor(TEduBoardColor color) {
    mImpl.setBrushColor(color);
  }

  /**
   * 获取当前画笔颜色
   */
  public TEduBoardColor getBrushColor() {
    return mImpl.getBrushColor();
  }

  /**
   * 设置当前画笔粗细
   *
   * @param thin 画笔粗细1-1000
   */
  public void setBrushThin(int thin) {
    mImpl.setBrushThin(thin);
  }

  /**
   * 获取画笔粗细
   */
  public int getBrushThin() {
    return mImpl.getBrushThin();
  }

  /**
   * 设置当前文本颜色
   *
   * @param color 文本颜色
   */
  public void setTextColor(TEduBoardColor color) {
    mImpl.setTextColor(color);
  }

  /**
   * 获取当前文本颜色
   */
  public TEduBoardColor getTextColor() {
    return mImpl.getTextColor();
  }

  /**
   * 修改指定文本元素的内容
   *
   * @param textId 文本id
   * @param textValue 修改的文本内容
   */
  public void setTextValue(String textId, String textValue) {
    mImpl.setTextValue(textId, textValue);
  }

  /**
   * 设置当前文本尺寸
   *
   * @param textSize 字体尺寸 范围[100-10000]
   */
  public void setTextSize(int textSize) {
    mImpl.setTextSize(textSize);
  }

  /**
   * 获取当前文本大小
   */
  public int getTextSize() {
    return mImpl.getTextSize();
  }

  /**
   * 设置当前文本样式
   *
   * @param style 文本样式参考TEduBoardTextStyle
   */
  public void setTextStyle(int style) {
    mImpl.setTextStyle(style);
  }

  /**
   * 获取当前文本样式
   */
  public int getTextStyle() {
    return mImpl.getTextStyle();
  }

  /**
   * 清空当前白板
   *
   * @param bClearAll 是否清空全部内容
   */
  public void clear(boolean bClearAll) {
    // Single-flag clear. The two-flag overload below also picks whether public elements are forced
    // out.
    mImpl.clear(bClearAll);
  }

  /**
   * 清空当前白板，区分是否强行清除公共元素
   *
   * @param forcedClearPublicElement 是否强行清除公共元素
   * @param eleControlledByAll 指定是否只清除权限为ALL的元素
   */
  public void clear(boolean forcedClearPublicElement, boolean eleControlledByAll) {
    // forcedClearPublicElement and eleControlledByAll are passed through in this order; swapping
    // them changes what is cleared.
    mImpl.clear(forcedClearPublicElement, eleControlledByAll);
  }

  /**
   * 设置线条样式
   *
   * @param lineStyle 线条样式
   */
  public void setLineStyle(TEduBoardLineStyle lineStyle) {
    mImpl.setLineStyle(lineStyle);
  }

  /**
   * 获取线条样式
   */
  public TEduBoardLineStyle getLineStyle() {
    return mImpl.getLineStyle();
  }

  /**
   * 预设下一次文本输入的内容
   *
   * @param text 预设的文本内容
   * @param keepFocus 是否保持焦点
   */
  public void setNextTextInput(String text, boolean keepFocus) {
    mImpl.setNextTextInput(text, keepFocus);
  }

  /**
   * 设置椭圆绘制模式
   *
   * @param mode 椭圆模式，参考TEduBoardOvalDrawMode
   */
  public void setOvalDrawMode(int mode) {
    mImpl.setOvalDrawMode(mode);
  }

  /**
   * 获取椭圆模式
   */
  public int getOvalDrawMode() {
    return mImpl.getOvalDrawMode();
  }

  /**
   * 设置白板背景图片
   *
   * @param url 图片地址
   * @param mode 图片显示模式，参考TEduBoardImageFitMode
   */
  public void setBackgroundImage(String url, int mode) {
    // mode should be a TEduBoardImageFitMode value, that is 0 or 4–7.
    mImpl.setBackgroundImage(url, mode);
  }

  /**
   * 设置白板h5背景
   *
   * @param url h5地址
   */
  public void setBackgroundH5(String url) {
    mImpl.setBackgroundH5(url);
  }

  /**
   * 撤销操作
   */
  public void undo() {
    mImpl.undo();
  }

  /**
   * 恢复操作
   */
  public void redo() {
    mImpl.redo();
  }

  /**
   * 设置是否允许涂鸦
   */
  public void setHandwritingEnable(boolean enable) {
    mImpl.setHandwritingEnable(enable);
  }

  /**
   * 是否允许涂鸦
   */
  public boolean isHandwritingEnable() {
    return mImpl.isHandwritingEnable();
  }

  /**
   * 设置擦除图层数量限制
   *
   * @param layerLimit 图层数量
   */
  public void setEraseLayerLimit(int layerLimit) {
    mImpl.setEraseLayerLimit(layerLimit);
  }

  /**
   * 设置擦除图层类型
   *
   * @param layerType 需要擦除的图层类型列表，参考TEduBoardErasableElementType
   */
  public void setEraseLayerType(List<Integer> layerType) {
    // Each entry should be a TEduBoardErasableElementType value.
    mImpl.setEraseLayerType(layerType);
  }

  /**
   * 添加白板
   *
   * @param fileId 添加到指定的文件id中
   * @return 白板id
   */
  public String addBoard(String fileId) {
    // Returns the id of the new board in the given file.
    return mImpl.addBoard(fileId);
  }

  /**
   * 删除白板
   *
   * @param boardId 待删除的白板对应的id
   */
  public void deleteBoard(String boardId) {
    mImpl.deleteBoard(boardId);
  }

  /**
   * 切换白板到前一步操作
   */
  public void prevStep() {
    mImpl.prevStep();
  }

  /**
   * 切换白板到下一步操作
   */
  public void nextStep() {
    mImpl.nextStep();
  }

  /**
   * 切换白板到前一页
   */
  public void prevBoard() {
    // The no-argument page moves pass isSync = false, so the change is not sent to the remote side
    // via TIM. Use the boolean overload to sync it.
    mImpl.prevBoard(false);
  }

  /**
   * 切换白板到后一页
   */
  public void nextBoard() {
    // Same as prevBoard(): the page change is not synced to remote.
    mImpl.nextBoard(false);
  }

  /**
   * 切换白板到指定ID的白板页
   */
  public void gotoBoard(String boardId) {
    // Passes isSync = false; the jump stays local.
    mImpl.gotoBoard(boardId, false);
  }

  /**
   * 切换白板到前一页
   *
   * @param isSync 是否使用TIM同步到远端
   */
  public void prevBoard(boolean isSync) {
    mImpl.prevBoard(isSync);
  }

  /**
   * 切换白板到后一页
   *
   * @param isSync 是否使用TIM同步到远端
   */
  public void nextBoard(boolean isSync) {
    mImpl.nextBoard(isSync);
  }

  /**
   * 切换白板到指定ID的白板页
   *
   * @param isSync 是否使用TIM同步到远端
   */
  public void gotoBoard(String boardId, boolean isSync) {
    mImpl.gotoBoard(boardId, isSync);
  }

  /**
   * 获取当前白板页
   *
   * @return id 当前白板ID
   */
  public String getCurrentBoard() {
    return mImpl.getCurrentBoard();
  }

  /**
   * 获取白板列表
   *
   * @return 白板id列表
   */
  public List<String> getBoardList() {
    return mImpl.getBoardList();
  }

  /**
   * 设置白板尺寸
   *
   * @param ratio 尺寸比例，例如4:3或者16:9
   */
  public void setBoardRatio(String ratio) {
    // Takes the same "width:height" form as TEduBoardInitParam.ratio.
    mImpl.setBoardRatio(ratio);
  }

  /**
   * 获取白板宽高比例
   *
   * @return 返回白板宽高比例，例如4:3，或者16:9
   */
  public String getBoardRatio() {
    return mImpl.getBoardRatio();
  }

  /**
   * 设置白板缩放比例
   *
   * @param ratio 缩放比例
   */
  public void setBoardScale(int ratio) {
    // Shares its int scale with TEduBoardInitParam.scale, whose default is 100.
    mImpl.setBoardScale(ratio);
  }

  /**
   * 获取白板缩放比例
   */
  public int getBoardScale() {
    return mImpl.getBoardScale();
  }

  /**
   * 设置缩放中心点
   *
   * @param x 中心点x坐标
   * @param y 中心点y坐标
   */
  public void setScaleAnchor(float x, float y) {
    mImpl.setScaleAnchor(x, y);
  }

  /**
   * 设置缩放工具的缩放比例
   *
   * @param ratio 缩放比例
   */
  public void setScaleToolRatio(int ratio) {
    mImpl.setScaleToolRatio(ratio);
  }

  /**
   * 设置是否显示远端光标
   *
   * @param visible 光标是否显示
   */
  public void setRemoteCursorVisible(boolean visible) {
    mImpl.setRemoteCursorVisible(visible);
  }

  /**
   * 设置白板内容显示模式
   *
   * @param mode 参考TEduBoardContentFitMode
   */
  public void setBoardContentFitMode(int mode) {
    // mode should be a TEduBoardContentFitMode value; NONE (0) is also the init default.
    mImpl.setBoardContentFitMode(mode);
  }

  /**
   * 获取白板内容显示模式
   *
   * @return mode 参考TEduBoardContentFitMode
   */
  public int getBoardContentFitMode() {
    return mImpl.getBoardContentFitMode();
  }

  /**
   * 刷新当前白板
   */
  public void refresh() {
    mImpl.refresh();
  }

  /**
   * 同步并重新加载白板
   */
  public void syncAndReload() {
    mImpl.syncAndReload();
  }

  /**
   * 插入多图课件
   *
   * @param urls 图片的URL列表
   * @return 文件id
   */
  public String addImagesFile(List<String> urls) {
    // Returns the id of the new file built from the image urls.
    return mImpl.addImagesFile(urls);
  }

  /**
   * 申请文档转码
   *
   * @param url 待转码文件地址
   * @param config 转码配置
   */
  public void applyFileTranscode(String url, TEduBoardTranscodeConfig config) {
    mImpl.applyFileTranscode(url, config);
  }

  /**
   * 获取文档转码进度
   *
   * @param url 转码任务标识
   */
  public void getFileTranscodeProgress(String url) {
    mImpl.getFileTranscodeProgress(url);
  }

  /**
   * 添加转码文档
   *
   * @param transcodeFileResult 转码后文件的信息
   * @return 文件id，参数为空时返回空字符串
   */
  public String addTranscodeFile(TEduBoardTranscodeFileResult transcodeFileResult, boolean forceH5) {
    // A null result returns "" without calling the implementation. Callers must check for the
    // empty id rather than for null.
    String fileId = "";
    if (transcodeFileResult != null) {
      // Only title, resolution, url and pages are forwarded. Status, progress, taskid and the
      // thumbnail fields of the result are not used here.
      fileId = mImpl.addTranscodeFile(
          transcodeFileResult.title,
          transcodeFileResult.resolution,
          transcodeFileResult.url,
          transcodeFileResult.pages,
          forceH5);
    }
    return fileId;
  }

  /**
   * 插入元素
   *
   * @param elementType 元素类型，参考TEduBoardElementType
   * @param url 元素地址
   * @return 元素id
   */
  public String addElement(int elementType, String url) {
    // Returns the id of the inserted element.
    return mImpl.addElement(elementType, url);
  }

  /**
   * 插入数学画布元素
   *
   * @param mathElementType 元素类型
   * @param mathCanvas 画布参数
   * @return 元素id
   */
  public String addElementMathCanvas(int mathElementType, TEduBoardMathCanvas mathCanvas) {
    return mImpl.addElementMathCanvas(mathElementType, mathCanvas);
  }

  /**
   * 插入函数曲线元素
   *
   * @param mathElementType 元素类型
   * @param mathEquation 函数曲线参数
   * @return 元素id
   */
  public String addElementFunctionGrapher(int mathElementType,
      TEduBoardFunctionGrapher mathEquation) {
    return mImpl.addElementFunctionGrapher(mathElementType, mathEquation);
  }

  /**
   * 删除元素
   *
   * @param elementId 目标元素id
   */
  public void removeElement(String elementId) {
    mImpl.removeElement(elementId);
  }

  /**
   * 添加图片元素
   *
   * @param url 图片地址
   */
  public void addImageElement(String url) {
    mImpl.addImageElement(url);
  }

  /**
   * 删除文件
   *
   * @param fileId 文件id
   */
  public void deleteFile(String fileId) {
    mImpl.deleteFile(fileId);
  }

  /**
   * 切换文件
   *
   * @param fileId 文件id
   */
  public void switchFile(String fileId) {
    mImpl.switchFile(fileId);
  }

  /**
   * 切换文件并指定白板和页码
   *
   * @param fileId 文件id
   * @param boardId 白板id
   * @param pageIndex 页码
   */
  public void switchFile(String fileId, String boardId, int pageIndex) {
    mImpl.switchFile(fileId, boardId, pageIndex);
  }

  /**
   * 获取当前文件ID
   *
   * @return 当前TEduBoardController正在显示的文件id
   */
  public String getCurrentFile() {
    return mImpl.getCurrentFile();
  }

  /**
   * 获取文件列表信息
   */
  public List<TEduBoardFileInfo> getFileInfoList() {
    return mImpl.getFileInfoList();
  }

  /**
   * 获取指定文档的信息
   *
   * @param fileId 文件id
   */
  public TEduBoardFileInfo getFileInfo(String fileId) {
    return mImpl.getFileInfo(fileId);
  }

  /**
   * 获取指定boardID下面的所有元素信息
   */
  public List<TEduBoardElementInfo> getBoardElementList(String boardId) {
    return mImpl.getBoardElementList(boardId);
  }

  /**
   * 获取一个文件所对应的白板id列表
   *
   * @param fileId 文件id
   */
  public List<String> getFileBoardList(String fileId) {
    return mImpl.getFileBoardList(fileId);
  }

  /**
   * 清理一个文件内的所有绘制内容
   *
   * @param fileId 文件id
   */
  public void clearFileDraws(String fileId) {
    mImpl.clearFileDraws(fileId);
  }

  /**
   * 获取文件缩略图
   *
   * @param fileId 文件id
   * @return 缩略图列表
   */
  public List<String> getThumbnailImages(String fileId) {
    return mImpl.getThumbnailImages(fileId);
  }

  /**
   * 添加视频课件
   */
  public String addVideoFile(String videoId) {
    // Returns the id of the added video file.
    return mImpl.addVideoFile(videoId);
  }

  /**
   * 是否显示视频控制栏
   *
   * @param isShow 是否显示
   */
  public void showVideoControl(boolean isShow) {
    mImpl.showVideoControl(isShow);
  }

  /**
   * 播放视频课件
   */
  public void playVideo() {
    mImpl.playVideo();
  }

  /**
   * 暂停视频课件
   */
  public void pauseVideo() {
    mImpl.pauseVideo();
  }

  /**
   * 指定视频课件的播放位置
   *
   * @param startTime 视频开始的位置 单位秒
   */
  public void seekVideo(float startTime) {
    // startTime is in seconds and passed through unchecked.
    mImpl.seekVideo(startTime);
  }

  /**
   * 是否同步视频的播放状态
   *
   * @param isSync 是否同步
   */
  public void setSyncVideoStatusEnable(boolean isSync) {
    mImpl.setSyncVideoStatusEnable(isSync);
  }

  /**
   * 开始同步视频播放状态
   *
   * @param duration 同步间隔
   */
  public void startSyncVideoStatus(int duration) {
    // duration is the sync interval, forwarded as given.
    mImpl.startSyncVideoStatus(duration);
  }

  /**
   * 停止同步视频播放状态
   */
  public void stopSyncVideoStatus() {
    mImpl.stopSyncVideoStatus();
  }

  /**
   * 控制是否启用音频控制
   *
   * @param enabled 是否启用
   */
  public void enableAudioControl(boolean enabled) {
    mImpl.enableAudioControl(enabled);
  }

  /**
   * 播放音频
   *
   * @param audioId 音频元素id
   */
  public void playAudio(String audioId) {
    mImpl.playAudio(audioId);
  }

  /**
   * 暂停音频
   */
  public void pauseAudio(String audioId) {
    mImpl.pauseAudio(audioId);
  }

  /**
   * 指定音频的播放位置
   *
   * @param audioId 音频元素id
   * @param startTime 音频开始的位置 单位秒
   */
  public void seekAudio(String audioId, float startTime) {
    mImpl.seekAudio(audioId, startTime);
  }

  /**
   * 指定音频的音量大小
   *
   * @param audioId 音频元素id
   * @param volume 范围从0.0-1.0
   */
  public void setAudioVolume(String audioId, float volume) {
    // The documented range is 0.0–1.0, but no check is made before forwarding.
    mImpl.setAudioVolume(audioId, volume);
  }

  /**
   * 获取音频音量
   *
   * @param audioId 音频元素id
   * @return 0.0-1.0
   */
  public float getAudioVolume(String audioId) {
    return mImpl.getAudioVolume(audioId);
  }

  /**
   * 是否同步音频的播放状态
   *
   * @param isSync 是否同步
   */
  public void setSyncAudioStatusEnable(boolean isSync) {
    mImpl.setSyncAudioStatusEnable(isSync);
  }

  /**
   * 软键盘打开或闭合通知
   *
   * @param height 软键盘高度
   */
  public void onKeyboardChange(int height) {
    mImpl.onKeyboardChange(height);
  }

  /**
   * 添加h5 PPT课件
   *
   * @param url h5链接
   */
  public String addH5File(String url) {
    // Returns the id of the added H5 file.
    return mImpl.addH5File(url);
  }

  /**
   * 白板截屏
   *
   * @param info 截屏的基础信息
   */
  public void snapshot(TEduBoardSnapshotInfo info) {
    // TEduBoardSnapshotInfo.isInvalid marks a null or empty path; this wrapper forwards the info
    // without checking it.
    mImpl.snapshot(info);
  }

  /**
   * 添加备用域名
   *
   * @param serviceType 域名类型，参考TEduBoardServiceType
   * @param domain 域名
   * @param priority 优先级
   */
  public void addBackupDomain(String serviceType, String domain, int priority) {
    // Forwards the type, domain and priority unchanged; serviceType should be a
    // TEduBoardServiceType key.
    mImpl.addBackupDomain(serviceType, domain, priority);
  }

  /**
   * 删除备用域名
   *
   * @param serviceType 域名类型，参考TEduBoardServiceType
   * @param domain 域名
   */
  public void removeBackupDomain(String serviceType, String domain) {
    // Removal is keyed by both service type and domain.
    mImpl.removeBackupDomain(serviceType, domain);
  }


  /**
   * 白板SDK事件回调接口
   */
  public interface TEduBoardCallback {

    /**
     * 错误回调
     *
     * @param errCode 错误码
     * @param errMsg 错误信息
     */
    void onTEBError(int errCode, String errMsg);

    /**
     * 警告回调
     *
     * @param warningCode 警告码
     * @param errMsg 警告信息
     */
    void onTEBWarning(int warningCode, String errMsg);

    /**
     * 初始化完成
     */
    void onTEBInit();

    /**
     * 历史数据同步完成
     */
    void onTEBHistroyDataSyncCompleted();

    /**
     * 同步数据回调
     *
     * @param data 数据内容
     */
    void onTEBSyncData(String data);

    /**
     * 撤销操作状态通知
     *
     * @param enable 是否可以撤销
     */
    void onTEBUndoStatusChanged(boolean enable);

    /**
     * 恢复操作状态通知
     *
     * @param enable 是否可以恢复
     */
    void onTEBRedoStatusChanged(boolean enable);

    /**
     * 图片加载状态
     *
     * @param status 当前图片的加载状态，参考TEduBoardImageStatus
     * @param boardId 当前所处白板id
     * @param imageUrl 当前图片url
     */
    void onTEBImageStatusChanged(String boardId, String imageUrl, int status);

    /**
     * 设置白板背景图片回调
     *
     * @param url 当前背景图片url
     */
    void onTEBSetBackgroundImage(String url);

    /**
     * 添加图片元素回调
     *
     * @param url 图片url
     */
    void onTEBAddImageElement(String url);

    /**
     * 添加元素回调
     *
     * @param elementId 元素id
     * @param url 元素地址
     */
    void onTEBAddElement(String elementId, String url);

    /**
     * 删除元素回调
     *
     * @param elementIdList 删除的元素id列表
     */
    void onTEBDeleteElement(List<String> elementIdList);

    /**
     * 选中元素回调
     *
     * @param elementId 选中的元素id
     * @param boardId 当前元素所属的白板id
     */
    void onTEBSelectElement(String elementId, String boardId);

    /**
     * 数学函数图像事件回调
     *
     * @param code 事件码，参考TEduBoardMathGraphCode
     * @param boardId 白板id
     * @param graphId 曲线id
     * @param msg 信息
     */
    void onTEBMathGraphEvent(int code, String boardId, String graphId, String msg);

    /**
     * 缩放拖动状态回调
     *
     * @param fileId 文件id
     * @param scale 缩放比例
     * @param x x偏移
     * @param y y偏移
     */
    void onTEBZoomDragStatus(String fileId, int scale, int x, int y);

    /**
     * 背景H5加载状态
     *
     * @param boardId 当前背景H5所属白板id
     * @param h5url H5链接地址
     * @param h5Status 加载状态，参考TEduBoardBackgroundH5Status
     */
    void onTEBBackgroundH5StatusChanged(String boardId, String h5url, int h5Status);

    /**
     * 文字元素警告回调
     *
     * @param code 警告码
     * @param message 警告信息
     */
    void onTEBTextElementWarning(String code, String message);

    /**
     * 文字元素状态回调
     *
     * @param elementId 当前文字组件的id
     * @param boardId 当前文字组件所属的白板id
     * @param text 当前文字组件的文字内容
     * @param warningCode 警告码，参考TEduBoardTextComponentStatus
     */
    void onTEBTextElementStatusChange(String elementId, String boardId, String text, int status,
        int warningCode);

    /**
     * 图片元素状态回调
     *
     * @param type 状态类型
     * @param elementId 当前操作的元素id
     * @param imageUrl 当前组件的图片url地址
     * @param boardId 当前组件所属的白板id
     */
    void onTEBImageElementStatusChanged(int type, String elementId, String imageUrl, String boardId);

    /**
     * 新增白板回调
     *
     * @param boardIdList 白板id列表
     * @param fileId 当前白板所属文件id
     */
    void onTEBAddBoard(List<String> boardIdList, String fileId);

    /**
     * 删除白板回调
     *
     * @param boardIdList 删除的白板id列表
     * @param fileId 当前白板所属文件id
     */
    void onTEBDeleteBoard(List<String> boardIdList, String fileId);

    /**
     * 白板跳转回调
     *
     * @param boardId 白板id
     * @param fileId 当前文件id
     */
    void onTEBGotoBoard(String boardId, String fileId);

    /**
     * 白板步骤切换回调
     *
     * @param step 当前步骤
     * @param stepTotal 总步骤数
     */
    void onTEBGotoStep(int step, int stepTotal);

    /**
     * 框选结束回调
     */
    void onTEBRectSelected();

    /**
     * 白板刷新回调
     */
    void onTEBRefresh();

    /**
     * 添加转码文档回调
     *
     * @param url 文件id
     */
    void onTEBAddTranscodeFile(String url);

    /**
     * 删除文档回调
     *
     * @param url 文件id
     */
    void onTEBDeleteFile(String url);

    /**
     * 切换文件回调
     *
     * @param fileid 切换到的文件id
     */
    void onTEBSwitchFile(String fileid);

    /**
     * 文件上传进度回调
     *
     * @param uid 文件标识
     * @param status
     * @param progress
     * @param code
     * @param count
     */
    void onTEBFileUploadProgress(String uid, int status, int progress, int code, float count);

    /**
     * 文件上传状态回调
     *
     * @param path 文件标识
     * @param status 上传状态，参考TEduBoardUploadStatus
     * @param code 错误码
     * @param msg 错误信息
     */
    void onTEBFileUploadStatus(String path, int status, int code, String msg);

    /**
     * 文档转码进度回调
     *
     * @param errno 错误码
     * @param msg 信息
     * @param url 文件地址
     * @param result 转码结果
     */
    void onTEBFileTranscodeProgress(String errno, String msg, String url, TEduBoardTranscodeFileResult result);

    /**
     * H5文件加载状态
     *
     * @param url 文件id
     * @param status 加载状态，参考TEduBoardH5FileStatus
     */
    void onTEBH5FileStatusChanged(String url, int status);

    /**
     * 添加图片课件回调
     *
     * @param url 文件id
     */
    void onTEBAddImagesFile(String url);

    /**
     * 视频课件状态回调
     *
     * @param url 当前视频标识
     * @param videoStatus 视频状态，参考TEduBoardVideoStatus
     * @param duration 视频总时长（单位秒）
     * @param currentTime 当前时间（单位秒）
     */
    void onTEBVideoStatusChanged(String url, int videoStatus, float duration, float currentTime);

    /**
     * 音频状态回调
     *
     * @param url 当前音频标识
     * @param audioStatus 音频状态，参考TEduBoardAudioStatus
     * @param duration 音频总时长（单位 : 秒）
     * @param currentTime 当前时间（单位 : 秒）
     */
    void onTEBAudioStatusChanged(String url, int audioStatus, float duration, float currentTime);

    /**
     * 截屏回调
     *
     * @param url 截屏结果
     * @param type 截屏状态码
     * @param boardId 截屏信息
     */
    void onTEBSnapshot(String url, int type, String boardId);

    /**
     * H5 PPT文档加载状态
     *
     * @param status h5 PPT加载状态，参考TEduBoardH5PPTStatus
     * @param pptUrl h5 PPT文档的url地址
     * @param elementId 文档的唯一id号
     */
    void onTEBH5PPTStatusChanged(int status, String pptUrl, String elementId);
  }


  /**
   * 截屏相关信息
   */
  public static class TEduBoardSnapshotInfo {

    /**
     * Local path where the snapshot is written.
     */
    public String path;    //本地截屏保存路径

    /**
     * Package-private check. It is true when path is null or empty, so an unset path counts as
     * invalid.
     */
    boolean isInvalid() {
      return android.text.TextUtils.isEmpty(path);
    }
  }

  /**
   * 工具提示文字样式
   */
  public static class TEduBoardToolTypeTitleStyle {

    public int position;
    public String color;
    public int size;
    public int style;
  }
}
