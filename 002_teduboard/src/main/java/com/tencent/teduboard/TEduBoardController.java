package com.tencent.teduboard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.tencent.teduboard.a.a;

import java.util.List;
import java.util.Locale;

/**
 * 白板
 */
public class TEduBoardController {

    /**
     * Every public method forwards to this implementation. It is assigned only in the constructor,
     * and this wrapper keeps no board state of its own apart from it.
     */
    private TEduBoardControllerImpl mImpl;

    /**
     * <strong>Constructor</strong>
     *
     * <p>Instantiate TEduBoard.</p>
     *
     * @param context Android context for WebView.
     */
    public TEduBoardController(Context context) {
        // Each controller builds its own implementation from the given context. Nothing is shared
        // between controllers at this level.
        mImpl = new TEduBoardControllerImpl(context);
    }

    /**
     * Get version for TEduBoard SDK.
     *
     * @return Version of TEduBoard SDK.
     */
    public static String getVersion() {
        // Static, so the version can be read before any controller is created.
        return TEduBoardControllerImpl.getVersion();
    }

    /**
     * Add callback for TEduBoard, some capabilities like drawing change need them to take effect.
     *
     * @param callback Callback function for TEduBoard.
     */
    public void addCallback(TEduBoardCallback callback) {
        mImpl.addCallback(callback);
    }

    /**
     * Remove callback for TEduBoard.
     *
     * @param callback Callback function for TEduBoard.
     */
    public void removeCallback(TEduBoardCallback callback) {
        mImpl.removeCallback(callback);
    }

    /**
     * Init TEduBoard.
     *
     * @param boardAuthParam Authentication parameter.
     * @param boardMode      Sync mode of drawing data.
     * @param initParam      Initiate parameter, null value can be passed in for under-timed parameters.
     */
    public void init(TEduBoardAuthParam boardAuthParam, int boardMode, TEduBoardInitParam initParam) {
        // initParam is forwarded unchanged and may be null, as the parameter note allows. This
        // wrapper fills in no defaults of its own.
        mImpl.init(boardAuthParam, boardMode, initParam);
    }

    /**
     * Uninit TEduBoard.
     */
    public void uninit() {
        mImpl.uninit();
    }

    /**
     * Get draw view on TEduBoard.
     *
     * @return View display the draw action on TEduBoard.
     */
    public View getBoardRenderView() {
        return mImpl.getBoardRenderView();
    }

    /**
     * Sync history drawing data,the data will be sync after called.
     *
     * @param data Drawing data.
     */
    public void addSyncData(String data) {
        mImpl.addSyncData(data);
    }

    /**
     * Set blackboard drawing sync enable, data will not sync immediately when set false, then can use addSyncData to
     * change the sync status.
     *
     * @param enable true or false representing draw sync or not, default is true.
     */
    public void setDataSyncEnable(boolean enable) {
        mImpl.setDataSyncEnable(enable);
    }

    /**
     * Is data sync on.
     *
     * @return true or false representing data sync open or close, default is true.
     */
    public boolean isDataSyncEnable() {
        return mImpl.isDataSyncEnable();
    }

    /**
     * Reset TEduBoard when reenter the classroom, drawing space and file space will not reset.
     */
    public void reset() {
        mImpl.reset();
    }

    /**
     * Get timestamp of current board.
     *
     * @return Timestamp(unit in milliseconds).
     */
    public long getSyncTime() {
        return mImpl.getSyncTime();
    }

    /**
     * Sync timestamp to other devices, only called on the host computer.
     *
     * @param userId Identify of a remote device joining classroom.
     * @param time   Timestamp(unit in ms).
     */
    public void syncRemoteTime(String userId, long time) {
        mImpl.syncRemoteTime(userId, time);
    }

    /**
     * Set draw action enable or disable.
     *
     * @param enable true or false representing set draw enable or not.
     */
    public void setDrawEnable(boolean enable) {
        mImpl.setDrawEnable(enable);
    }

    /**
     * Is draw enable.
     *
     * @return true or false representing is draw enable or not.
     */
    public boolean isDrawEnable() {
        return mImpl.isDrawEnable();
    }

    /**
     * Set accessible users.
     *
     * @param users Accessible userId list.
     */
    public void setAccessibleUsers(List<String> users) {
        mImpl.setAccessibleUsers(users);
    }

    /**
     * Set whether cursor will be display.
     *
     * @param enable true or false representing display cursor or not.
     */
    public void setSystemCursorEnable(boolean enable) {
        mImpl.setSystemCursorEnable(enable);
    }

    /**
     * Set  the title and style of a tool.
     *
     * @param tool  Name of a tool, can be passed in namely: pen, ellipse, rectangle, text, triangle, star, pentagon,
     *              hexagon, heptagon, octagon, rhombus, arrow.
     * @param style Display style of the title.
     */
    public void setToolTypeTitle(String tool, TEduBoardToolTypeTitleStyle style) {
        mImpl.setToolTypeTitle(tool, style);
    }

    /**
     * Set global background color of TEduBoard, images will be cleared when changing color.
     *
     * @param color Color value.
     */
    public void setGlobalBackgroundColor(TEduBoardColor color) {
        mImpl.setGlobalBackgroundColor(color);
    }

    /**
     * Get global background color of TEduBoard.
     *
     * @return Color value.
     */
    public TEduBoardColor getGlobalBackgroundColor() {
        return mImpl.getGlobalBackgroundColor();
    }

    /**
     * Set background color of current board, color can be separately set on every board.
     *
     * @param color Color value.
     */
    public void setBackgroundColor(TEduBoardColor color) {
        mImpl.setBackgroundColor(color);
    }

    /**
     * Get background color of current board.
     *
     * @return Color value
     */
    public TEduBoardColor getBackgroundColor() {
        return mImpl.getBackgroundColor();
    }

    /**
     * Set tool type.
     *
     * @param toolType Can use setDrawEnable to disable.
     */
    public void setToolType(int toolType) {
        mImpl.setToolType(toolType);
    }

    /**
     * Get tool type.
     *
     * @return Tool type.
     */
    public int getToolType() {
        return mImpl.getToolType();
    }

    /**
     * Set cursor image used in tool type of zoom.
     *
     * @param cursorIcon Cursor image which will be displayed in zoom mode.
     * @param dragIcon   Image which will be displayed when drag the content.
     */
    public void setZoomCursorIcon(TEduBoardCursorIcon cursorIcon, TEduBoardCursorIcon dragIcon) {
        mImpl.setZoomCursorIcon(cursorIcon, dragIcon);
    }

    /**
     * Set cursor image for a certain tool type.
     *
     * @param toolType Tool type.
     * @param icon     Cursor image.
     */
    public void setCursorIcon(int toolType, TEduBoardCursorIcon icon) {
        mImpl.setCursorIcon(toolType, icon);
    }

    /**
     * The color of brush used in curve / line / rectangle / ellipse.
     *
     * @param color Color of brush.
     */
    public void setBrushColor(TEduBoardColor color) {
        mImpl.setBrushColor(color);
    }

    /**
     * Get color of a brush.
     *
     * @return Color of current brush.
     */
    public TEduBoardColor getBrushColor() {
        return mImpl.getBrushColor();
    }

    /**
     * The line thickness of brush, unit is % of the page width(e.g. enter 100 when set to 1%).
     *
     * @param thin Thickness.
     */
    public void setBrushThin(int thin) {
        mImpl.setBrushThin(thin);
    }

    /**
     * Get the thickness of the brush, unit is % of the page width(e.g. enter 100 when set to 1%).
     *
     * @return Thickness
     */
    public int getBrushThin() {
        return mImpl.getBrushThin();
    }

    /**
     * Color of text will be added by users.
     *
     * @param color Color of text.
     */
    public void setTextColor(TEduBoardColor color) {
        mImpl.setTextColor(color);
    }

    /**
     * Color of text to be added.
     *
     * @return Color of text.
     */
    public TEduBoardColor getTextColor() {
        return mImpl.getTextColor();
    }

    /**
     * Font size for new text (e.g. 320 / 640 / 960).
     *
     * @param size Font size of text to be added.
     */
    public void setTextSize(int size) {
        mImpl.setTextSize(size);
    }

    /**
     * Size of text to be added.
     *
     * @return Font size.
     */
    public int getTextSize() {
        return mImpl.getTextSize();
    }

    /**
     * Style for new text(TEDU_BOARD_TEXT_STYLE_NORMAL / TEDU_BOARD_TEXT_STYLE_BOLD / TEDU_BOARD_TEXT_STYLE_ITALIC /
     * TEDU_BOARD_TEXT_STYLE_BOLD_ITALIC).
     *
     * @param style Font style for new text.
     */
    public void setTextStyle(int style) {
        mImpl.setTextStyle(style);
    }

    /**
     * Get text style of new text.
     *
     * @return Text style.
     */
    public int getTextStyle() {
        return mImpl.getTextStyle();
    }

    /**
     * Clear actions on board(note: images will not be cleared).
     *
     * @param clearRemote Clear remote data, will not clear images on the board.
     */
    public void clear(boolean clearRemote) {
        mImpl.clear(clearRemote);
    }

    /**
     * Clear actions on board(note: clear localData will not clear the data on server or remote).
     *
     * @param clearRemote Clear remote data.
     * @param clearLocal  Clear local data.
     */
    public void clear(boolean clearRemote, boolean clearLocal) {
        mImpl.clear(clearRemote, clearLocal);
    }

    /**
     * Set line style, including line type and arrow type.
     *
     * @param style Line style.
     */
    public void setLineStyle(TEduBoardLineStyle style) {
        mImpl.setLineStyle(style);
    }

    /**
     * Get line type and arrow type of current line style.
     *
     * @return Line type and arrow type
     */
    public TEduBoardLineStyle getLineStyle() {
        return mImpl.getLineStyle();
    }

    /**
     * Set next text to be input manually or just add.
     *
     * @param text  Text input manually.
     * @param event User can call setToolType(TEDU_BOARD_TOOL_TYPE_TEXT) and click on the board to input text, call this
     *              method will add the text directly.
     */
    public void setNextTextInput(String text, boolean event) {
        mImpl.setNextTextInput(text, event);
    }

    /**
     * Set the drawing mode of ellipse, TEDU_BOARD_OVAL_DRAW_MODE_FIX_START represents the first coordinates fixed.
     * TEDU_BOARD_OVAL_DRAW_MODE_FIX_CENTER represents the center coordinates fixed.
     *
     * @param mode Fix mode.
     */
    public void setOvalDrawMode(int mode) {
        mImpl.setOvalDrawMode(mode);
    }

    /**
     * Get the drawing mode of ellipse.
     *
     * @return Fix mode.
     */
    public int getOvalDrawMode() {
        return mImpl.getOvalDrawMode();
    }

    /**
     * Set image as background image, users can move and zoom the image.
     *
     * @param url     Source of the image, accept remote uri, local file path or local asset path, eg
     *                /storage/abc/bg.jpg, assets/images/bg/jpg.
     * @param fitMode Fit mode of the image, accept TEDU_BOARD_IMAGE_FIT_MODE_CENTER, TEDU_BOARD_IMAGE_FIT_MODE_LEFT,
     *                TEDU_BOARD_IMAGE_FIT_MODE_TOP, TEDU_BOARD_IMAGE_FIT_MODE_RIGHT, TEDU_BOARD_IMAGE_FIT_MODE_BOTTOM.
     */
    public void setBackgroundImage(String url, int fitMode) {
        mImpl.setBackgroundImage(url, fitMode);
    }

    /**
     * Set webpage as background image, users can move and zoom the webpage.
     *
     * @param url Source of the webpage, accept http url.
     */
    public void setBackgroundH5(String url) {
        mImpl.setBackgroundH5(url);
    }

    /**
     * Undo operation.
     */
    public void undo() {
        mImpl.undo();
    }

    /**
     * Redo operation.
     */
    public void redo() {
        mImpl.redo();
    }

    /**
     * Set whether can draw with the palm.
     *
     * @param enable true or false representing draw with the palm or not. Default is false.
     */
    public void setHandwritingEnable(boolean enable) {
        mImpl.setHandwritingEnable(enable);
    }

    /**
     * Whether can draw with the palm.
     *
     * @return true or false representing draw with the palm or not. Default is false.
     */
    public boolean isHandwritingEnable() {
        return mImpl.isHandwritingEnable();
    }

    /**
     * Add new board after current one.
     *
     * @param mode TEDU_BOARD_MODE_GLOBAL/ TEDU_BOARD_MODE_REMOTE mode can be passed in, TEDU_BOARD_MODE_GLOBAL represent
     *             adding board on all files, TEDU_BOARD_MODE_REMOTE represent adding on the current file.
     * @return Board id.
     */
    public String addBoard(String mode) {
        return mImpl.addBoard(mode);
    }

    /**
     * Delete board.
     *
     * @param boardId Board id.
     */
    public void deleteBoard(String boardId) {
        mImpl.deleteBoard(boardId);
    }

    /**
     * Show the previous step.
     */
    public void prevStep() {
        mImpl.prevStep();
    }

    /**
     * Show the next step.
     */
    public void nextStep() {
        mImpl.nextStep();
    }

    /**
     * Show the previous board.
     */
    public void prevBoard() {
        // The no-argument form passes false, so moving to the previous board stays local. Use
        // prevBoard(true) to sync the move to others.
        mImpl.prevBoard(false);
    }

    /**
     * Show the next board.
     */
    public void nextBoard() {
        // Passes false, so moving to the next board stays local unless nextBoard(true) is used.
        mImpl.nextBoard(false);
    }

    /**
     * Skip to a certain board.
     *
     * @param boardId Board id.
     */
    public void gotoBoard(String boardId) {
        // Passes false, so the jump stays local unless gotoBoard(boardId, true) is used.
        mImpl.gotoBoard(boardId, false);
    }

    /**
     * Show the previous board, consider whether to sync the operation to others.
     *
     * @param syncRemote Whether sync the operation.
     */
    public void prevBoard(boolean syncRemote) {
        mImpl.prevBoard(syncRemote);
    }

    /**
     * Show the next board, consider whether to sync the operation to others.
     *
     * @param syncRemote Whether sync the operation.
     */
    public void nextBoard(boolean syncRemote) {
        mImpl.nextBoard(syncRemote);
    }

    /**
     * Skip to a certain board, consider whether to sync the operation to others.
     *
     * @param boardId    Board id.
     * @param syncRemote Whether sync the operation.
     */
    public void gotoBoard(String boardId, boolean syncRemote) {
        mImpl.gotoBoard(boardId, syncRemote);
    }

    /**
     * Get current Board id.
     *
     * @return Current board id.
     */
    public String getCurrentBoard() {
        return mImpl.getCurrentBoard();
    }

    /**
     * Get board list of current file.
     *
     * @return Board id list.
     */
    public List<String> getBoardList() {
        return mImpl.getBoardList();
    }

    /**
     * Set information of board ratio.
     *
     * @param ratio Ratio of board, used for drawing, for instance 16: 9, 4: 3. This information should be set in the
     *              init function.
     */
    public void setBoardRatio(String ratio) {
        mImpl.setBoardRatio(ratio);
    }

    /**
     * Get board ratio.
     *
     * @return Board ratio.
     */
    public String getBoardRatio() {
        return mImpl.getBoardRatio();
    }

    /**
     * Set board absolute scaling ratio.
     *
     * @param scale Absolute scaling ratio of board, compared to the drew point which not go through zoom operation.
     *              Range from 1 to 500.
     */
    public void setBoardScale(int scale) {
        // The value is forwarded without a range check. The 1 to 500 range is not enforced in this
        // wrapper.
        mImpl.setBoardScale(scale);
    }

    /**
     * Get board scaling ratio.
     *
     * @return Board absolute scaling position.
     */
    public int getBoardScale() {
        return mImpl.getBoardScale();
    }

    /**
     * Set drawing board scaling anchor point.
     *
     * @param x Scaling x coordinate anchor point position, between 0 and 1, default is 0.5.
     * @param y Scaling y coordinate anchor point position, between 0 and 1, default is 0.5.
     */
    public void setScaleAnchor(float x, float y) {
        // The anchor is forwarded as given. The 0 to 1 range is not checked here.
        mImpl.setScaleAnchor(x, y);
    }

    /**
     * Set toolbar stretch ratio, default value is 100 and silders will be tripled at 300, represents view and edit
     * separately.
     *
     * @param ratio Stretch ratio of toolbar,the larger value the bigger toolbar showed.
     */
    public void setScaleToolRatio(int ratio) {
        mImpl.setScaleToolRatio(ratio);
    }

    /**
     * Set the visibility of other devices' cursor.
     *
     * @param visible Whether cursor is visible.
     */
    public void setRemoteCursorVisible(boolean visible) {
        mImpl.setRemoteCursorVisible(visible);
    }

    /**
     * Set drawing board coordinates system, can only be called once and will take effect just after board created,
     * default mode is standard drawing ratio coordinates.
     *
     * @param fitMode The way to fit the content, accept TEduBoardContentFitMode.
     */
    public void setBoardContentFitMode(int fitMode) {
        mImpl.setBoardContentFitMode(fitMode);
    }

    /**
     * Get drawing board coordinates system.
     *
     * @return Fit mode of drawing board.
     */
    public int getBoardContentFitMode() {
        return mImpl.getBoardContentFitMode();
    }

    /**
     * Refresh drawing board, can be used when drawing display is abnormal.
     */
    public void refresh() {
        mImpl.refresh();
    }

    /**
     * When the white board is not loaded after Init, call this function to pull data only after returning the callback
     * TEDU_BOARD_CALLBACK_INIT_SUCCESS.
     */
    public void syncAndReload() {
        mImpl.syncAndReload();
    }

    /**
     * Add Images as new page.
     *
     * @param images List of images.
     * @return fileId Image file id.
     */
    public String addImagesFile(List<String> images) {
        return mImpl.addImagesFile(images);
    }

    /**
     * Transcode file, only support TEDU_BOARD_FILE_TRANSCODE_FINISHED status can call this api.
     *
     * @param fileId Transcode file id.
     * @param config Transcode config, manages the thumbnail image.
     */
    public void applyFileTranscode(String fileId, TEduBoardTranscodeConfig config) {
        mImpl.applyFileTranscode(fileId, config);
    }

    /**
     * Get transcode progress of a file.
     *
     * @param fileId Transcoding file id.
     */
    public void getFileTranscodeProgress(String fileId) {
        mImpl.getFileTranscodeProgress(fileId);
    }

    /**
     * Add transcode result of transcode file as new page.
     *
     * @param fileResult Info of transcode file.
     * @param shouldTrim Whether should remove all the file before added.
     * @return Transcode file id.
     */
    public String addTranscodeFile(TEduBoardTranscodeFileResult fileResult, boolean shouldTrim) {
        // A null result returns an empty string without reaching the implementation. Callers get
        // "" instead of a file id in that case and must check for it.
        if (fileResult != null) {
            // Forwards only title, resolution, url and pages, in that order. The status, progress,
            // taskid and thumbnail fields of the result are not passed on. This order differs from
            // the four-argument constructor of TEduBoardTranscodeFileResult, which takes title,
            // url, pages, resolution.
            return mImpl.addTranscodeFile(fileResult.title, fileResult.resolution, fileResult.url, fileResult.pages,
                    shouldTrim);
        }
        // An empty string means no file was added, because the result was null.
        return "";
    }

    /**
     * Add graphic element on the whiteboard like image, H5 or audio.
     *
     * @param type Type of graphic element, accept various constant in TEduBoardElementType.
     * @param data Relevant data, eg url or id string.
     * @return Id  Graphic element id.
     */
    public String addElement(int type, String data) {
        return mImpl.addElement(type, data);
    }

    /**
     * Remove graphic element on the whiteboard.
     *
     * @param elementId Id of graphic element.
     */
    public void removeElement(String elementId) {
        mImpl.removeElement(elementId);
    }

    /**
     * Set image as graphic element, users can move and zoom.
     *
     * @param url Source of the image, accept remote uri, local file path or local asset path, eg
     *            /storage/abc/bg.jpg, assets/images/bg/jpg.
     */
    public void addImageElement(String url) {
        mImpl.addImageElement(url);
    }

    /**
     * Delete file.
     *
     * @param fileId File id.
     */
    public void deleteFile(String fileId) {
        mImpl.deleteFile(fileId);
    }

    /**
     * Switch to a certain file.
     *
     * @param fileId File id.
     */
    public void switchFile(String fileId) {
        mImpl.switchFile(fileId);
    }

    /**
     * Intercept the specified page content of the specified file as a new file and display it.
     *
     * @param fileId         File id.
     * @param newTitle       Set the title of the new file.
     * @param newStartIndex  The page to start intercepting.
     */
    public void switchFile(String fileId, String newTitle, int newStartIndex) {
        mImpl.switchFile(fileId, newTitle, newStartIndex);
    }

    /**
     * Get current file id.
     *
     * @return File id.
     */
    public String getCurrentFile() {
        return mImpl.getCurrentFile();
    }

    /**
     * Get the file list.
     *
     * @return File list information.
     */
    public List<TEduBoardFileInfo> getFileInfoList() {
        return mImpl.getFileInfoList();
    }


    /**
     * Get file information.
     *
     * @param fileId File id.
     * @return File information.
     */
    public TEduBoardFileInfo getFileInfo(String fileId) {
        return mImpl.getFileInfo(fileId);
    }

    /**
     * Get the list of elements on a certain page of the white board file.
     *
     * @param boardId Board id.
     * @return Element information list.
     */
    public List<TEduBoardElementInfo> getBoardElementList(String boardId) {
        return mImpl.getBoardElementList(boardId);
    }

    /**
     * Get board list of the file.
     *
     * @param fileId File id.
     * @return Board id list.
     */
    public List<String> getFileBoardList(String fileId) {
        return mImpl.getFileBoardList(fileId);
    }

    /**
     * Clear drawing actions in a specific page.
     *
     * @param fileId File id.
     */
    public void clearFileDraws(String fileId) {
        mImpl.clearFileDraws(fileId);
    }

    /**
     * Get thumbnails of a certain file.
     *
     * @param fileId File id.
     * @return Thumbnail url list.
     */
    public List<String> getThumbnailImages(String fileId) {
        return mImpl.getThumbnailImages(fileId);
    }

    /**
     * Add video on the board.
     *
     * @param url Source of the video, accept remote uri, local file path or local asset path.
     * @return Video Id
     */
    public String addVideoFile(String url) {
        return mImpl.addVideoFile(url);
    }

    /**
     * Show or hide toolbar of video control. If use self-defined controller, please set hide and listen the control
     * callback onTEBVideoStatusChanged.
     *
     * @param show Whether show the control.
     */
    public void showVideoControl(boolean show) {
        mImpl.showVideoControl(show);
    }

    /**
     * Play on all of the hosted video.
     */
    public void playVideo() {
        mImpl.playVideo();
    }

    /**
     * Pause on all the hosted video.
     */
    public void pauseVideo() {
        mImpl.pauseVideo();
    }

    /**
     * Seek all of the hosted video, e.g 05.05.
     *
     * @param time Time of seek the video, unit is second.
     */
    public void seekVideo(float time) {
        mImpl.seekVideo(time);
    }

    /**
     * Set sync video status.
     * <p>
     * If user is host, all status will be sync. If user is not host, only the timeupdate, duration and ratio
     * status will be sync.
     *
     * @param enable true or false representing set sync video status enable or not.
     */
    public void setSyncVideoStatusEnable(boolean enable) {
        mImpl.setSyncVideoStatusEnable(enable);
    }

    /**
     * Start sync video status.
     *
     * @param time Time interval of video sync, default is 3s, unit is millisecond.
     */
    public void startSyncVideoStatus(int time) {
        mImpl.startSyncVideoStatus(time);
    }

    /**
     * Stop sync video status.
     */
    public void stopSyncVideoStatus() {
        mImpl.stopSyncVideoStatus();
    }

    /**
     * Enable audio control.
     *
     * @param enable Audio control.
     */
    public void enableAudioControl(boolean enable) {
        mImpl.enableAudioControl(enable);
    }

    /**
     * Play certain audio.
     *
     * @param id Unique id of the audio.
     */
    public void playAudio(String id) {
        mImpl.playAudio(id);
    }

    /**
     * Pause certain audio.
     *
     * @param id Unique id of the audio.
     */
    public void pauseAudio(String id) {
        mImpl.pauseAudio(id);
    }

    /**
     * Seek for certain audio.
     *
     * @param id   Unique id of the audio.
     * @param time Time of seek the audio.
     */
    public void seekAudio(String id, float time) {
        mImpl.seekAudio(id, time);
    }

    /**
     * Set the volume of the audio.
     *
     * @param id     Unique id of the audio.
     * @param volume Volume of audio, accept a number between 0.0 and 1.0.
     */
    public void setAudioVolume(String id, float volume) {
        // The volume is forwarded as given. The 0.0 to 1.0 range is not checked here.
        mImpl.setAudioVolume(id, volume);
    }

    /**
     * Get the volume level of the audio.
     *
     * @param id Unique id of the audio.
     * @return Volume of audio, value between 0.0 and 1.0.
     */
    public float getAudioVolume(String id) {
        return mImpl.getAudioVolume(id);
    }

    /**
     * Set the sync status of the audio.
     *
     * @param enable Sync or not.
     */
    public void setSyncAudioStatusEnable(boolean enable) {
        mImpl.setSyncAudioStatusEnable(enable);
    }

    /**
     * Add the h5 to the board.
     *
     * @param url H5 file url.
     * @return H5 file id.
     */
    public String addH5File(String url) {
        return mImpl.addH5File(url);
    }


    /**
     * Get snapshot of the whiteboard, return local path of image of the snapshot and use
     * TEduBoardCallback.onTEBSnapshot to receive the result.
     *
     * @param snapshotInfo Snapshot information.
     */
    public void snapshot(TEduBoardSnapshotInfo snapshotInfo) {
        mImpl.snapshot(snapshotInfo);
    }

    /**
     * Add a backup domain name for a main domain name so that the SDK will retry the backup domains under that main
     * domain when an expection had happened. Once a main domain is set, its backup domains will replace the default
     * backup domains provided by the SDK. Backup domains for multiple main domains can be set respectively. The order
     * of the backup domains set for the same main domain will affect the order in which those domains be retried.
     *
     * @param domain       Main domain name, will be used to index backup domain.
     * @param backupDomain Backup domain name, will be retry when the main domain is failed to access, an exception
     *                     will occur if the value is an invalid url and the backup domains for that main domain
     *                     will be clear if a value is invalid.
     * @param retryTime    The times to retry the backup domains if an expection has happened, the types of expections
     *                     including network exceptions or http error status jumping outside 2xx.
     */
    public void addBackupDomain(String domain, String backupDomain, int retryTime) {
        mImpl.addBackupDomain(domain, backupDomain, retryTime);
    }

    /**
     * Remove a backup domain name for a main domain name.
     *
     * @param domain       Main domain name, will be used to index backup domain.
     * @param backupDomain Backup domain name, will be retry when the main domain is failed to access, an exception
     *                     will occur if the value is an invalid url or is not in domain's backup domain list.
     */
    public void removeBackupDomain(String domain, String backupDomain) {
        mImpl.removeBackupDomain(domain, backupDomain);
    }

    /**
     * <strong>TEduBoardCallback</strong>
     *
     * <p>Callback for TEduBoard to deliver information like init status change and drawing sync.</p>
     *
     */
    public interface TEduBoardCallback {
        /**
         * Callback for successfully created TEduBoard, can call boardController after received this callback.
         */
        void onTEBInit();

        /**
         * When success called showTEduBoard, this will be called when historical sync data loaded.
         */
        void onTEBHistroyDataSyncCompleted();

        /**
         * Drawing sync data of benchmark.
         *
         * @param diffData Differential drawing data.
         */
        void onTEBSyncData(String diffData);

        /**
         * Undo status.
         *
         * @param enable Current status of undo.
         */
        void onTEBUndoStatusChanged(boolean enable);

        /**
         * Redo status.
         *
         * @param enable Current status of redo.
         */
        void onTEBRedoStatusChanged(boolean enable);

        /**
         * Load status of image.
         *
         * @param url      Image url.
         * @param id       Image id.
         * @param imageState Image load states, take the form of below:
         * <LI> {@link TEduBoardImageStatus#TEDU_BOARD_IMAGE_STATUS_LOADING}: image is loading
         * <LI> {@link TEduBoardImageStatus#TEDU_BOARD_IMAGE_STATUS_LOAD_DONE}: image load successfully
         * <LI> {@link TEduBoardImageStatus#TEDU_BOARD_IMAGE_STATUS_LOAD_ABORT}: image loading was cancelled
         * <LI> {@link TEduBoardImageStatus#TEDU_BOARD_IMAGE_STATUS_LOAD_ERROR}: image loading error occurred
         * <LI> {@link TEduBoardImageStatus#TEDU_BOARD_IMAGE_STATUS_LOAD_TIMEOUT}: image loaded timeout
         * <LI> {@link TEduBoardImageStatus#TEDU_BOARD_IMAGE_STATUS_READ_ERROR}: an error occurred while reading the image
         * <LI> {@link TEduBoardImageStatus#TEDU_BOARD_IMAGE_STATUS_LOAD_CANCEL}: image synchronization was cancelled
         */
        void onTEBImageStatusChanged(String url, String id, int imageState);

        /**
         * Notification of background image switching.
         *
         * @param fileId Background image file id.
         */
        void onTEBSetBackgroundImage(String fileId);

        /**
         * Notification of add image element.
         *
         * @param elementId Graphic element id.
         */
        void onTEBAddImageElement(String elementId);

        /**
         * Notification of add element. See {@link TEduBoardElementType} for more information.
         *
         * @param elementId   Graphic element id.
         * @param elementType Graphics element type.
         */
        void onTEBAddElement(String elementId, String elementType);

        /**
         * Notification of delete element.
         *
         * @param elementIds Element id array.
         */
        void onTEBDeleteElement(List<String> elementIds);

        /**
         * Notification of background H5 status change. See {@link TEduBoardBackgroundH5Status} for more information.
         *
         * @param url    Background H5 url.
         * @param fileId Background H5 file id.
         * @param status Background H5 status.
         */
        void onTEBBackgroundH5StatusChanged(String url, String fileId, int status);

        /**
         * Notification of add Board(s).
         *
         * @param fileId   File id.
         * @param boardIds Board id list.
         */
        void onTEBAddBoard(List<String> boardIds, String fileId);

        /**
         * Notification of delete Board(s).
         *
         * @param fileId   File id.
         * @param boardIds Board id list.
         */
        void onTEBDeleteBoard(List<String> boardIds, String fileId);

        /**
         * Notification of jump to specified Board.
         *
         * @param fileId  File id.
         * @param boardId Board id.
         */
        void onTEBGotoBoard(String fileId, String boardId);

        /**
         * Notification of step progress.
         *
         * @param boardId   Board id.
         * @param stepCount Step count.
         */
        void onTEBGotoStep(int boardId, int stepCount);

        /**
         * Notification of rect select.
         */
        void onTEBRectSelected();

        /**
         * Notification of refresh Board.
         */
        void onTEBRefresh();

        /**
         * Notification of file addition.
         *
         * @param fileId File id.
         */
        void onTEBAddTranscodeFile(String fileId);

        /**
         * Notification of file deletion.
         *
         * @param fileId File id.
         */
        void onTEBDeleteFile(String fileId);

        /**
         * Notification of file switching.
         *
         * @param fileId File id.
         */
        void onTEBSwitchFile(String fileId);

        /**
         * Notification of file upload progress.
         *
         * @param fileUrl      Local file path.
         * @param totalSize    Total size of uploaded file, unit: byte.
         * @param uploadedSize Uploaded size of uploaded file, unit: byte.
         * @param completedSteps Completed steps of uploaded file, 1 or 2, suggested to use with {@link
         *                     #onTEBFileUploadStatus(String, int, int, String)}.
         * @param totalSteps Total file upload step, 1 or 2, 1 if there is only one upload, 2 if there are two uploads.
         */
        void onTEBFileUploadProgress(String fileUrl, int totalSize, int uploadedSize, int completedSteps, float totalSteps);

        /**
         * Notification of file upload result.
         *
         * @param fileUrl Local file path.
         * @param status  File transcode status, accept {@link TEduBoardUploadStatus}.
         * @param code    Result code, eg 100000 represents request succeed.
         * @param message Result message.
         */
        void onTEBFileUploadStatus(String fileUrl, int status, int code, String message);

        /**
         * Notification of file transcode progress.
         *
         * @param fileUrl   Local file path.
         * @param taskId    Unique id of transcoded task.
         * @param message   Message of file transcode progress.
         * @param transcodeResult Status of file transcoding.
         */
        void onTEBFileTranscodeProgress(String fileUrl, String taskId, String message, TEduBoardTranscodeFileResult transcodeResult);

        /**
         * Notification of H5 file status changes.
         *
         * @param URL         File url.
         * @param status URL file status.
         *             <LI> {@link TEduBoardH5FileStatus#TEDU_BOARD_H5_FILE_STATUS_LOADING}: H5 loading
         *             <LI> {@link TEduBoardH5FileStatus#TEDU_BOARD_H5_FILE_STATUS_LOADED}: H5 loaded
         */
        void onTEBH5FileStatusChanged(String URL, int status);

        /**
         * Notification of add ImagesFile.
         *
         * @param fileId File id.
         */
        void onTEBAddImagesFile(String fileId);

        /**
         * Notification of video status change.
         *
         * @param videoId    Unique video id.
         * @param videoState Video status.
         * @param currentTime   Current play progress.
         * @param duration      Total duration of video.
         *  <LI> {@link TEduBoardVideoStatus#TEDU_BOARD_VIDEO_STATUS_ERROR}: When the video fails to be played.
         *  <LI> {@link TEduBoardVideoStatus#TEDU_BOARD_VIDEO_STATUS_LOADING}: When the video starts to be loaded.
         *  <LI> {@link TEduBoardVideoStatus#TEDU_BOARD_VIDEO_STATUS_LOADED}: When the video has completely buffered
         *  <LI> {@link TEduBoardVideoStatus#TEDU_BOARD_VIDEO_STATUS_PLAYED}: Played Briefly.
         *  <LI> {@link TEduBoardVideoStatus#TEDU_BOARD_VIDEO_STATUS_TIMEUPDATE}: Current playing time has been updated.
         *  <LI> {@link TEduBoardVideoStatus#TEDU_BOARD_VIDEO_STATUS_PAUSED}: Paused.
         *  <LI> {@link TEduBoardVideoStatus#TEDU_BOARD_VIDEO_STATUS_SEEKED}: Seekd.
         *  <LI> {@link TEduBoardVideoStatus#TEDU_BOARD_VIDEO_STATUS_ENDED}: Stopped.
         *  <LI> {@link TEduBoardVideoStatus#TEDU_BOARD_VIDEO_STATUS_WAITING}: Waiting for data at current playback speed.
         *  <LI> {@link TEduBoardVideoStatus#TEDU_BOARD_VIDEO_STATUS_PLAYING}: Playing.
         */
        void onTEBVideoStatusChanged(String videoId, int videoState, float currentTime, float duration);

        /**
         * Notification of audio status change.
         *
         * @param audioId   Unique audio id.
         * @param audioState Audio status.
         * @param currentTime   Current play progress.
         * @param duration      Total duration of audio.
         *   <LI> {@link TEduBoardAudioStatus#TEDU_BOARD_AUDIO_STATUS_ERROR}: When the audio fails to be played.
         *   <LI> {@link TEduBoardAudioStatus#TEDU_BOARD_AUDIO_STATUS_LOADING}: When the audio starts to be loaded.
         *   <LI> {@link TEduBoardAudioStatus#TEDU_BOARD_AUDIO_STATUS_LOADED}: When the audio has completely buffered.
         *   <LI> {@link TEduBoardAudioStatus#TEDU_BOARD_AUDIO_STATUS_PLAYED}: Played Briefly.
         *   <LI> {@link TEduBoardAudioStatus#TEDU_BOARD_AUDIO_STATUS_TIMEUPDATE}: Current playing time has been updated.
         *   <LI> {@link TEduBoardAudioStatus#TEDU_BOARD_AUDIO_STATUS_PAUSED}: Paused.
         *   <LI> {@link TEduBoardAudioStatus#TEDU_BOARD_AUDIO_STATUS_SEEKED}: Seekd.
         *   <LI> {@link TEduBoardAudioStatus#TEDU_BOARD_AUDIO_STATUS_ENDED}: Stopped.
         *   <LI> {@link TEduBoardAudioStatus#TEDU_BOARD_AUDIO_STATUS_WAITING}: Waiting for data at current playback speed.
         *   <LI> {@link TEduBoardAudioStatus#TEDU_BOARD_AUDIO_STATUS_PLAYING}: Playing.
         */
        void onTEBAudioStatusChanged(String audioId, int audioState, float currentTime, float duration);


        /**
         * Notification of snapshot result.
         *
         * @param snapshotPath Callback to get the path of the snapshot image.
         * @param result       Snapshot status.
         * @param resultMsg    Snapshot message.
         */
        void onTEBSnapshot(String snapshotPath, int result, String resultMsg);

        /**
         * Notification of H5 PPT status change.
         *
         * @param h5PPTStatus H5 PPT status.
         * @param pptId       Unique PPT id.
         * @param config      Config JSon of H5 PPT.
         */
        void onTEBH5PPTStatusChanged(int h5PPTStatus, String pptId, String config);

        /**
         * Error message.
         *
         * @param errorCode Error code, take the form of below:
         *                  <LI> {@link TEduBoardErrorCode#TEDU_BOARD_ERROR_INIT}: Board init error
         *                  <LI> {@link TEduBoardErrorCode#TEDU_BOARD_ERROR_AUTH}: Board auth error
         *                  <LI> {@link TEduBoardErrorCode#TEDU_BOARD_ERROR_LOAD}: Board load error
         *                  <LI> {@link TEduBoardErrorCode#TEDU_BOARD_ERROR_TIM_INVALID}: Board tim not running, mark
         *                  reason like {"100801":"sdkAppId error", "100802":"userId error", "100803":"userSig error"}.
         *                  <LI> {@link TEduBoardErrorCode#TEDU_BOARD_ERROR_HISTORYDATA}: Board history data error
         *                  <LI> {@link TEduBoardErrorCode#TEDU_BOARD_ERROR_RUNTIME}: Board function error
         *                  <LI> {@link TEduBoardErrorCode#TEDU_BOARD_ERROR_AUTH_TIMEOUT}: Board authentication expired
         *                  <LI> _{@link TEduBoardErrorCode#TEDU_BOARD_ERROR_DATA_TOO_LARGE}_: Board saved data volume
         *                  exceeds limit
         *                  <LI> _{@link TEduBoardErrorCode#TEDU_BOARD_ERROR_PATH_INVALID}_: path is invalid
         *                  <LI> _{@link TEduBoardErrorCode#TEDU_BOARD_ERROR_WRITE_ERROR}_: Error writing file
         * @param errorMsg  Error message.
         */
        void onTEBError(int errorCode, String errorMsg);

        /**
         * Warning message.
         *
         * @param warningCode Warning code.
         * @param warningMsg  Warning message, take the form of below:
         *  <LI> {@link TEduBoardWarningCode#TEDU_BOARD_WARNING_SYNC_DATA_PARSE_FAILED}: Failure to Parse Sync Data
         *  <LI> {@link TEduBoardWarningCode#TEDU_BOARD_WARNING_TIM_SEND_MSG_FAILED}: Tim send message failed
         *  <LI> {@link TEduBoardWarningCode#TEDU_BOARD_WARNING_H5PPT_ALREADY_EXISTS}: H5PPT file already exists
         *  <LI> _{@link TEduBoardWarningCode#TEDU_BOARD_WARNING_ILLEGAL_OPERATION}_: Illegal operation
         *  <LI> _{@link TEduBoardWarningCode#TEDU_BOARD_WARNING_H5FILE_ALREADY_EXISTS}_: h5 file already exists
         *  <LI> _{@link TEduBoardWarningCode#TEDU_BOARD_WARNING_VIDEO_ALREADY_EXISTS}_: Video file already exists
         *  <LI> _{@link TEduBoardWarningCode#TEDU_BOARD_WARNING_IMAGESFILE_ALREADY_EXISTS}_: Image file already exists
         */
        void onTEBWarning(int warningCode, String warningMsg);


    }

    /**
     * Error code.
     */
    public interface TEduBoardErrorCode {
        /**
         * Init error.
         */
        int TEDU_BOARD_ERROR_INIT = 1;
        /**
         * Auth error.
         */
        int TEDU_BOARD_ERROR_AUTH = 2;
        /**
         * Load error.
         */
        int TEDU_BOARD_ERROR_LOAD = 3;
        /**
         * Tim invalid.
         */
        int TEDU_BOARD_ERROR_TIM_INVALID = 5;
        /**
         * History data error.
         */
        int TEDU_BOARD_ERROR_HISTORYDATA = 6;
        /**
         * Runtime error.
         */
        int TEDU_BOARD_ERROR_RUNTIME = 7;
        /**
         * Authentication overtime.
         */
        int TEDU_BOARD_ERROR_AUTH_TIMEOUT = 8;
        /**
         * Maximum data volume limit error.
         */
        int TEDU_BOARD_ERROR_DATA_TOO_LARGE = 9;
        /**
         * The file path could not be accessed or created.
         */
        int TEDU_BOARD_ERROR_PATH_INVALID = 10;
        /**
         * Error writing file
         */
        int TEDU_BOARD_ERROR_WRITE_ERROR = 11;
    }

    /**
     * Warning code.
     */
    public interface TEduBoardWarningCode {
        /**
         * Failure parsing the synchronized data.
         */
        int TEDU_BOARD_WARNING_SYNC_DATA_PARSE_FAILED = 1;
        /**
         * Tim message sending failed.
         */
        int TEDU_BOARD_WARNING_TIM_SEND_MSG_FAILED = 2;
        /**
         * Dynamic PPT already exists.
         */
        int TEDU_BOARD_WARNING_H5PPT_ALREADY_EXISTS = 3;
        /**
         * Invalid operation.
         */
        int TEDU_BOARD_WARNING_ILLEGAL_OPERATION = 5;
        /**
         * Dynamic file already exists.
         */
        int TEDU_BOARD_WARNING_H5FILE_ALREADY_EXISTS = 6;
        /**
         * Video file already exists.
         */
        int TEDU_BOARD_WARNING_VIDEO_ALREADY_EXISTS = 7;
        /**
         * Image file already exists.
         */
        int TEDU_BOARD_WARNING_IMAGESFILE_ALREADY_EXISTS = 8;

    }

    /**
     * Access parameter for the board.
     */
    public static class TEduBoardAuthParam {
        /**
         * Sdk appid application by Tencent Cloud.
         */
        public int sdkAppId;
        /**
         * Userid used for board. It could be same with TXLiteAVSDK.
         */
        public String userId;

        /**
         * Usersig used for board. It could be same with TXLiteAVSDK.
         */
        public String userSig;

        /**
         * Constructor.
         *
         * @param sdkAppId Sdk appid application by Tencent Cloud.
         * @param userId   Userid used for board. It could be same with TXLiteAVSDK.
         * @param userSig  Usersig used for board. It could be same with TXLiteAVSDK.
         */
        public TEduBoardAuthParam(int sdkAppId, String userId, String userSig) {
            // The id and signature are stored as given. A null or empty value is not rejected
            // here.
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
        }
    }

    /**
     * Board color definition.
     */
    public static class TEduBoardColor {
        /**
         * Red channel.
         */
        public int red;
        /**
         * Green channel.
         */
        public int green;
        /**
         * Blue channel.
         */
        public int blue;
        /**
         * Alpha channel.
         */
        public int alpha;

        /**
         * Constructor.
         *
         * @param red Red channel.
         * @param green Green channel.
         * @param blue Blue channel.
         * @param alpha Alpha channel.
         */
        public TEduBoardColor(int red, int green, int blue, int alpha) {
            // Channels are stored as given, with no range check. toHex and toInt assume each one
            // lies within 0..255.
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }

        /**
         * Constructor.
         *
         * @param argb int value of color format in ARGB
         */
        public TEduBoardColor(int argb) {
            // Unpacks a packed 0xAARRGGBB int into four channels of 0..255. The shift is
            // arithmetic, so when alpha is 128 or more the int is negative and the high bits fill
            // with ones. The & 0xff on every channel drops those bits. Example: 0x80FF4010 gives
            // alpha 128, red 255, green 64, blue 16.
            this.alpha = (argb >> 24) & 0xff;
            this.red = (argb >> 16) & 0xff;
            this.green = (argb >> 8) & 0xff;
            this.blue = argb & 0xff;
        }

        /**
         * Constructor.
         *
         * @param colorString String value of color format in RGB or RGBA
         */
        public TEduBoardColor(String colorString) {
            // A null or empty string skips parsing entirely. All four channels keep the field
            // default 0, which is fully transparent black, and nothing is logged.
            if (!TextUtils.isEmpty(colorString)) {
                try {
                    // Color.parseColor accepts "#RRGGBB", "#AARRGGBB" and some color names, and
                    // throws IllegalArgumentException on anything else. A six-digit string yields
                    // alpha 255. An eight-digit string is read with alpha in the first pair, so
                    // "#80FF4010" gives alpha 128 and red 255.
                    int colorValue = Color.parseColor(colorString);
                    // parseColor either returns a whole value or throws before this call. So the
                    // channels are set all together or not at all, and a bad string never leaves a
                    // half-filled color.
                    convert(colorValue);
                } catch (Exception e) {
                    // The parse failure is logged and swallowed, so the constructor still returns
                    // a color with every channel 0. A caller cannot tell this apart from an
                    // explicit transparent black.
                    a.a("TEduBoard", "TEduBoardColor: para error, " + colorString);
                    e.printStackTrace();
                }
            }
        }

        /**
         * Repeats the unpacking of the int constructor. Both must stay in step, so that new
         * TEduBoardColor(0xFFFF0000) and new TEduBoardColor("#FF0000") produce equal colors.
         */
        private void convert(int argb) {
            this.alpha = (argb >> 24) & 0xff;
            this.red = (argb >> 16) & 0xff;
            this.green = (argb >> 8) & 0xff;
            this.blue = argb & 0xff;
        }

        /**
         * Compares channel values rather than identity, so two separately built colors with the
         * same channels are equal.
         */
        @Override
        public boolean equals(Object obj) {
            // Same reference, so the channel comparison can be skipped.
            if (this == obj) {
                return true;
            }

            // This check must come before getClass below, which would throw on null.
            if (obj == null) {
                return false;
            }

            // Requires the exact class, so an instance of a subclass never equals a plain
            // TEduBoardColor. This keeps the comparison symmetric in both directions.
            if (TEduBoardColor.class != obj.getClass()) {
                return false;
            }

            //Base type comparison, use getClass() is suggested, and not use instanceof
            TEduBoardColor color = (TEduBoardColor) obj;
            // All four channels take part here. Two colors that differ only in alpha are not
            // equal, and toInt returns different values for them.
            return red == color.red && green == color.green && blue == color.blue && alpha == color.alpha;
        }

        /**
         * Convert this color to hex form.
         *
         * @return Hex Color
         */
        public String toHex() {
            // Writes alpha first, giving "#aarrggbb" in lower case. This is the same order the int
            // and string constructors read. Each channel gives exactly two digits only while it
            // lies within 0..255. Example: alpha 128, red 255, green 64, blue 16 give "#80ff4010".
            return String.format("#%02x%02x%02x%02x", alpha, red, green, blue);
        }

        /**
         * Convert this color to rgba string.
         *
         * @return RGBA Color
         */
        public String toRGBA() {
            // Alpha becomes a fraction of 255, printed by %f with six decimals, while the color
            // channels stay integers. Example: red 255, green 64, blue 16 with alpha 128 give
            // "rgba(255,64,16,0.501961)".
            return String.format(Locale.US, "rgba(%d,%d,%d,%f)", red, green, blue, (double) alpha / 255);
        }

        /**
         * Convert this color to int.
         *
         * @return int value of color
         */
        public int toInt() {
            // Packs all four channels as 0xAARRGGBB, the order the int constructor reads, so the
            // int can be passed back to it. Addition matches a bitwise or only while each channel
            // stays within 0..255. Example: red 255, green 64, blue 16 with alpha 255 give
            // 0xFFFF4010.
            return (alpha << 24) + (red << 16) + (green << 8) + blue;
        }

        @Override
        public int hashCode() {
            return toInt();
        }

        /**
         * Set the color.
         * @param red Red channel.
         * @param green Green channel.
         * @param blue Blue channel.
         * @param alpha Alpha channel.
         */
        public void set(int red, int green, int blue, int alpha) {
            // Changes this instance in place. Every holder of the same reference, such as a
            // TEduBoardInfo built with it, sees the new channels.
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
        }
    }

    /**
     * Local file infomation.
     */
    public static class TEduBoardFileInfo {
        /**
         * File id.
         */
        public String fileId;
        /**
         * File title.
         */
        public String title;
        /**
         * File download url.
         */
        public String downloadUrl;
        /**
         * File pageCount.
         */
        public int pageCount;
        /**
         * File pageIndex.
         */
        public int pageIndex;
        /**
         * Board information list.
         */
        public List<TEduBoardInfo> boardInfoList;

        /**
         * The board list reference is stored as passed, not copied. Later changes made through
         * that list show up in this object.
         */
        public TEduBoardFileInfo(String fileId, String title, String downloadUrl, int pageCount, int pageIndex, List<TEduBoardInfo> boardInfoList) {
            this.fileId = fileId;
            this.title = title;
            this.downloadUrl = downloadUrl;
            this.pageCount = pageCount;
            this.pageIndex = pageIndex;
            this.boardInfoList = boardInfoList;
        }

        @Override
        public String toString() {
            // boardInfoList is left out of the text, and pageIndex is printed under the label
            // currentPageIndex.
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
     * Board information.
     */
    public static class TEduBoardInfo {
        /**
         * Board id.
         */
        public String boardId;
        /**
         * Board background url.
         */
        public String backgroundUrl;
        /**
         * Board backgound color.
         */
        public TEduBoardColor backgroundColor;

        /**
         * The color reference is kept as passed, not copied. A later set call on that color
         * changes the background color seen here as well.
         */
        public TEduBoardInfo(String boardId, String backgroundUrl, TEduBoardColor color) {
            this.boardId = boardId;
            this.backgroundColor = color;
            this.backgroundUrl = backgroundUrl;
        }
    }

    /**
     * Board text style.
     */
    public interface TEduBoardTextStyle {
        /**
         * Text style normal.
         */
        int TEDU_BOARD_TEXT_STYLE_NORMAL = 0;
        /**
         * Text style bold.
         */
        int TEDU_BOARD_TEXT_STYLE_BOLD = 1;
        /**
         * Text style italic.
         */
        int TEDU_BOARD_TEXT_STYLE_ITALIC = 2;
        /**
         * Text style bold-italic.
         */
        int TEDU_BOARD_TEXT_STYLE_BOLD_ITALIC = 3;
    }

    /**
     * Board image status.
     */
    public interface TEduBoardImageStatus {

        /**
         * Image loading.
         */
        int TEDU_BOARD_IMAGE_STATUS_LOADING = 1;

        /**
         * Image loading complete.
         */
        int TEDU_BOARD_IMAGE_STATUS_LOAD_DONE = 2;

        /**
         * Image loading abort.
         */
        int TEDU_BOARD_IMAGE_STATUS_LOAD_ABORT = 3;

        /**
         * Image loading failed.
         */
        int TEDU_BOARD_IMAGE_STATUS_LOAD_ERROR = 4;

        /**
         * Image loading timeout.
         */
        int TEDU_BOARD_IMAGE_STATUS_LOAD_TIMEOUT = 5;

        /**
         * Image loading cancel.
         */
        int TEDU_BOARD_IMAGE_STATUS_LOAD_CANCEL = 6;

        /**
         * Image read error.
         */
        int TEDU_BOARD_IMAGE_STATUS_READ_ERROR = 7;
    }

    /**
     * Board arrow type.
     */
    public interface TEduBoardArrowType {
        /**
         * Line without arrow.
         */
        int TEDU_BOARD_ARROW_TYPE_NONE = 1;
        /**
         * Normal arrow type.
         */
        int TEDU_BOARD_ARROW_TYPE_NORMAL = 2;
        /**
         * Solid arrow type.
         */
        int TEDU_BOARD_ARROW_TYPE_SOLID = 3;
    }

    /**
     * Board line type.
     */
    public interface TEduBoardLineType {
        /**
         * Solild line,
         */
        int TEDU_BOARD_LINE_TYPE_SOLID = 1;
        /**
         * Dottle line.
         */
        int TEDU_BOARD_LINE_TYPE_DOTTED = 2;
    }

    /**
     * Line style info.
     */
    public static class TEduBoardLineStyle {
        /**
         * Board line type.
         */
        public int lineType;

        /**
         * Board line start arrow.
         */
        public int startArrowType;

        /**
         * Board line end arrow.
         */
        public int endArrowType;
    }

    /**
     * Board info.
     */
    public static class TEduBoardInitParam {
        /**
         * Blackboard proportion string, default: 16:9. Expect user to fill in the screen width and height ratio.
         * Different proportion setting will affect the positoin to show the toolbar.
         */
        public String ratio = "16:9";
        /**
         * Allow to draw or not.
         */
        public boolean drawEnable = true;
        /**
         * Global background color.
         */
        public TEduBoardColor globalBackgroundColor = new TEduBoardColor(255, 255, 255, 255);
        /**
         * Used tool type.
         */
        public int toolType = TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_PEN;
        /**
         * Brush color, used in TEDU_BOARD_TOOL_TYPE_CURVE / TEDU_BOARD_TOOL_TYPE_LINE / TEDU_BOARD_TOOL_TYPE_ELLIPSE /
         * TEDU_BOARD_TOOL_TYPE_RECT.
         */
        public TEduBoardColor brushColor = new TEduBoardColor(255, 0, 0, 255);
        /**
         * Thickness of the brush, unit is % of the page width (for example, set to 1% if 100).
         */
        public int brushThin = 100;
        /**
         * Default color of added text.
         */
        public TEduBoardColor textColor = new TEduBoardColor(0, 0, 0, 255);
        /**
         * Default font size of added text (e.g. 320 / 640 / 960).
         */
        public int textSize = 320;
        /**
         * Default text style of added text(TEDU_BOARD_TEXT_STYLE_NORMAL / TEDU_BOARD_TEXT_STYLE_BOLD /
         * TEDU_BOARD_TEXT_STYLE_ITALIC / TEDU_BOARD_TEXT_STYLE_BOLD_ITALIC).
         */
        public int textStyle = TEduBoardTextStyle.TEDU_BOARD_TEXT_STYLE_NORMAL;
        /**
         * Whether synchronized with TIM, single channel whiteboard recommended false.
         */
        public boolean timSync = true;
        /**
         * Preload depth, set the whiteboard preload page number, the default is five pages
         */
        public int preloadDepth = 5;
        /**
         * Image smooth level, accept a number between 0 and 1, value 0 means to improve image definition, while
         * value 1 means to improve image smoothness.
         */
        public float smoothLevel = 0 ;
        /**
         * Whether data will sync to board server and get sync among devices, default is true.
         */
        public boolean dataSyncEnable = true;
        /**
         * Fit mode of content componet, will work when ratio of the window is not proper for the board content.
         */
        public int contentFitMode = 0;
        /**
         * Whether can show the progress bar.
         */
        public boolean progressEnable = false;
        /**
         * Url to provide the style of the progress bar, default is "".
         */
        public String progressBarUrl = "";
        /**
         * The image loading timeout in seconds.
         */
        public int imageTimeout = 10;
        /**
         * Whether self-drawed cursor icon will be used or system cursor icon.
         */
        public boolean systemCursorEnable = false;
        /**
         * Whether can zoom in/out the scene.
         */
        public boolean enableScaleTool = true;
    }

    /**
     * Info of transcode file.
     */
    public static class TEduBoardTranscodeFileResult {
        /**
         * File display name.
         */
        public String title;
        /**
         * File display suffix, like png, pptx.
         */
        public String resolution;
        /**
         * File. If null, not transcoded, must be set TranscodeConfig when applyFileTranscode.
         */
        public String url;
        /**
         * Page count.
         */
        public int pages = 0;
        /**
         * Transcoding status, refer to {@link TEduBoardFileTranscodeStatus}.
         */
        public int status = TEduBoardFileTranscodeStatus.TEDU_BOARD_FILE_TRANSCODE_CREATED;
        /**
         * Percentage of successful transcoding. (0 ~ 100).
         */
        public float progress = 0;
        /**
         * Unique ID of transcoded task.
         */
        public String taskid;
        /**
         * The resolution of the thumbnail, here selectable values being 128,256,512,1024,2048. This can be empty if
         * thumbnail is not required.
         */
        public String thumbnailResolution;
        /**
         * The url of thumbnail.
         */
        public String thumbnailUrl;

        /**
         * Leaves every field at its declared default: pages 0, progress 0, status
         * TEDU_BOARD_FILE_TRANSCODE_CREATED, and null for title, resolution, url, taskid and the
         * thumbnail fields.
         */
        public TEduBoardTranscodeFileResult() {
        }

        /**
         * Parameters come in the order title, url, pages, resolution, which is not the field
         * order. Status, progress, taskid and both thumbnail fields keep their declared defaults:
         * status TEDU_BOARD_FILE_TRANSCODE_CREATED, progress 0, and null strings.
         */
        public TEduBoardTranscodeFileResult(String title, String url, int pages, String resolution) {
            this.title = title;
            this.url = url;
            this.pages = pages;
            this.resolution = resolution;
        }
    }

    /**
     * This is the configuration passed to applyFileTranscode. minResolution and
     * thumbnailResolution default to empty strings, and isStaticPPT defaults to false.
     */
    public static class TEduBoardTranscodeConfig {
        /**
         * Converted minimum resolution, initial value default contrast 480P resolution, only effective for dynamic PPTX.
         */
        public String minResolution = "";
        /**
         * True means curernt file is static with resolution ratio 2048*1440.
         */
        public boolean isStaticPPT = false;
        /**
         * The resolution of the thumbnail, here selectable values being 128,256,512,1024,2048. This can be empty if
         * thumbnail is not required.
         */
        public String thumbnailResolution = "";
    }

    /**
     * Cursor icons display.
     */
    public static class TEduBoardCursorIcon {
        /**
         * Cursor style for notmal image, "none" represents no style / "image" represents using image.
         */
        public String cursor = "none";
        /**
         * Cursor image url.
         */
        public String url = null;
        /**
         * Horizontal offset of the cursor.
         */
        public int offsetX = 0;
        /**
         * Vertical offset of the cursor.
         */
        public int offsetY = 0;
    }

    /**
     * Title of tool.
     */
    public static class TEduBoardToolTypeTitleStyle {
        /**
         * Color, like "#RRGGBBAA", "#RGB", "rgb(r,g,b)" and "rgba(r,g,b,a)".
         */
        public String color;
        /**
         * Position, accept any constants from {@link TEduBoardPosition}.
         */
        public int position;
        /**
         * Size, 100 for an example.
         */
        public int size;
        /**
         * Text style.
         */
        public int style;
    }

    /**
     * Snapshot info
     */
    public static class TEduBoardSnapshotInfo {
        /**
         * Snapshot local path.
         */
        public String path;

        //Whether the snapshot path is missing
        boolean isInvalid() {
            // Returns true for both a null path and an empty path, so snapshot info without a
            // usable path counts as invalid either way. The method is package-private, so only
            // code in this package can call it.
            return TextUtils.isEmpty(path);
        }
    }

    /**
     * Element Info
     */
    public static class TEduBoardElementInfo {
        /**
         * The board id of the element.
         */
        public String boardId;
        /**
         * The element id.
         */
        public String elementId;
        /**
         * The element type.
         */
        public int type;
        /**
         * The url of the element.
         */
        public String url;

        /**
         * All four values are stored as given, with no check.
         */
        public TEduBoardElementInfo(String boardId, String elementId, int type, String url) {
            this.boardId = boardId;
            this.elementId = elementId;
            this.type = type;
            this.url = url;
        }

        @Override
        public String toString() {
            // Prints all four fields. Strings are quoted and type is printed as a bare number, so
            // a null id or url appears as 'null'.
            return "TEduBoardElementInfo{" +
                    "boardId='" + boardId + '\'' +
                    ", elementId='" + elementId + '\'' +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    /**
     * Toolbar type.
     */
    public interface TEduBoardToolType {
        /**
         * Choose the area to zoom in.
         */
        int TEDU_BOARD_TOOL_TYPE_ZOOM_DRAG = 12;
        /**
         * Able to move the picture, dragging file name so that can change the file.
         */
        int TEDU_BOARD_TOOL_TYPE_MOUSE = 0;
        /**
         * Curve.
         */
        int TEDU_BOARD_TOOL_TYPE_PEN = 1;
        /**
         * Eraser.
         */
        int TEDU_BOARD_TOOL_TYPE_ERASER = 2;
        /**
         * Laser.
         */
        int TEDU_BOARD_TOOL_TYPE_LASER = 3;
        /**
         * Line.
         */
        int TEDU_BOARD_TOOL_TYPE_LINE = 4;
        /**
         * Ellipse.
         */
        int TEDU_BOARD_TOOL_TYPE_OVAL = 5;
        /**
         * Rectangle.
         */
        int TEDU_BOARD_TOOL_TYPE_RECT = 6;
        /**
         * Solid ellipse.
         */
        int TEDU_BOARD_TOOL_TYPE_OVAL_SOLID = 7;
        /**
         * Solid rectangle.
         */
        int TEDU_BOARD_TOOL_TYPE_RECT_SOLID = 8;
        /**
         * Point selection.
         */
        int TEDU_BOARD_TOOL_TYPE_POINT_SELECT = 9;
        /**
         * Rcc selection.
         */
        int TEDU_BOARD_TOOL_TYPE_RECT_SELECT = 10;
        /**
         * Text eidtor.
         */
        int TEDU_BOARD_TOOL_TYPE_TEXT = 11;
        /**
         * Square.
         */
        int TEDU_BOARD_TOOL_TYPE_SQUARE = 13;
        /**
         * Solid sqaure.
         */
        int TEDU_BOARD_TOOL_TYPE_SQUARE_SOLID = 14;
        /**
         * Circle.
         */
        int TEDU_BOARD_TOOL_TYPE_CIRCLE = 15;
        /**
         * Solid circle.
         */
        int TEDU_BOARD_TOOL_TYPE_CIRCLE_SOLID = 16;

        /**
         * Custom white graphics
         */
        int TEDU_BOARD_TOOL_TYPE_BOARD_CUSTOM_GRAPH = 17;
    }

    /**
     * The modes to fit the content.
     */
    public interface TEduBoardContentFitMode {
        /**
         * Fit mode none, image will be scaled to window size.
         */
        int TEDU_BOARD_CONTENT_FIT_MODE_NONE = 0;
        /**
         * Center inside, image will keep the original size if it is smaller than window size.
         */
        int TEDU_BOARD_CONTENT_FIT_MODE_CENTER_INSIDE = 1;
        /**
         * Center cover, image will cover the whole window.
         */
        int TEDU_BOARD_CONTENT_FIT_MODE_CENTER_COVER = 2;
    }

    /**
     * The modes to show video H5 status info.
     */
    public interface TEduBoardH5FileStatus {
        /**
         * The file is loading.
         */
        int TEDU_BOARD_H5_FILE_STATUS_LOADING = 1;
        /**
         * The file has finished loading.
         */
        int TEDU_BOARD_H5_FILE_STATUS_LOADED = 2;
    }

    /**
     * The type of element on board.
     */
    public interface TEduBoardElementType {
        /**
         * As image.
         */
        int TEDU_BOARD_ELEMENT_IMAGE = 1;
        /**
         * As H5 element.
         */
        int TEDU_BOARD_ELEMENT_H5 = 2;
        /**
         * As custom graph.
         */
        int TEDU_BOARD_ELEMENT_CUSTOM_GRAPH = 3;
        /**
         * As audio.
         */
        int TEDU_BOARD_ELEMENT_AUDIO = 4;
        /**
         * As global audio.
         */
        int TEDU_BOARD_ELEMENT_GLOBAL_AUDIO = 5;
    }

    /**
     * The positions of the toolbar.
     */
    public interface TEduBoardPosition {
        /**
         * The left top position.
         */
        int TEDU_BOARD_POSITION_LEFT_TOP = 1;
        /**
         * The right top position.
         */
        int TEDU_BOARD_POSITION_RIGHT_TOP = 2;
        /**
         * The right bottom position.
         */
        int TEDU_BOARD_POSITION_RIGHT_BOTTOM = 3;
        /**
         * The left bottom position.
         */
        int TEDU_BOARD_POSITION_LEFT_BOTTOM = 4;
    }

    /**
     * The file upload status.
     */
    public interface TEduBoardUploadStatus {
        /**
         * Uploaded successfully.
         */
        int TEDU_BOARD_UPLOAD_STATUS_SUCCEED = 1;
        /**
         * Uploaded failed.
         */
        int TEDU_BOARD_UPLOAD_STATUS_FAILED = 2;
    }

    /**
     * The status of file tanscoding.
     */
    public interface TEduBoardFileTranscodeStatus {
        /**
         * Transcoding error.
         */
        int TEDU_BOARD_FILE_TRANSCODE_ERROR = 1;
        /**
         * Uploading.
         */
        int TEDU_BOARD_FILE_TRANSCODE_UPLOADING = 2;
        /**
         * Task is created.
         */
        int TEDU_BOARD_FILE_TRANSCODE_CREATED = 3;
        /**
         * In queue.
         */
        int TEDU_BOARD_FILE_TRANSCODE_QUEUE = 4;
        /**
         * Converting (Precessing).
         */
        int TEDU_BOARD_FILE_TRANSCODE_PROCESSING = 5;
        /**
         * Finished.
         */
        int TEDU_BOARD_FILE_TRANSCODE_FINISHED = 6;
    }

    /**
     * Status of background H5, event status returned by whiteboard callback.
     */
    public interface TEduBoardBackgroundH5Status {
        /**
         * Loading.
         */
        int TEDU_BOARD_BACKGROUND_H5_STATUS_LOADING = 1;

        /**
         * Loading finished.
         */
        int TEDU_BOARD_BACKGROUND_H5_STATUS_LOAD_FINISH = 2;
    }

    /**
     * Fit mode of image displayed on board.
     */
    public interface TEduBoardImageFitMode {
        /**
         * Fit image in the middle of window.
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_CENTER = 0;
        /**
         * Fit image in the left of window.
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_LEFT = 4;
        /**
         * Fit image in the top of window.
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_TOP = 5;
        /**
         * Fit image in the right of window.
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_RIGHT = 6;
        /**
         * Fit image in the bottom of window.
         */
        int TEDU_BOARD_IMAGE_FIT_MODE_BOTTOM = 7;
    }

    /**
     * Fit mode of ellipse displayed on board.
     */
    public interface TEduBoardOvalDrawMode {
        /**
         * Starting point fixed.
         */
        int TEDU_BOARD_OVAL_DRAW_MODE_FIX_START = 1;
        /**
         * Center point fixed.
         */
        int TEDU_BOARD_OVAL_DRAW_MODE_FIX_CENTER = 2;
    }

    /**
     * Status of official H5 PPT, event status returned by whiteboard callback.
     */
    public interface TEduBoardH5PPTStatus {
        /**
         * Loading in process.
         */
        int TEDU_BOARD_H5_PPT_STATUS_LOADING = 1;

        /**
         * Loading completed.
         */
        int TEDU_BOARD_H5_PPT_STATUS_LOADED = 2;

        /**
         * Loading canceled.
         */
        int TEDU_BOARD_H5_PPT_STATUS_CANCEL = 3;

        /**
         * Load timeout.
         */
        int TEDU_BOARD_H5_PPT_STATUS_TIMEOUT = 4;

        /**
         * Resource loading error.
         */
        int TEDU_BOARD_H5_PPT_STATUS_RESOURCES_LOADING_ERROR = 5;

        /**
         * Runtime error.
         */
        int TEDU_BOARD_H5_PPT_STATUS_RUNTIME_ERROR = 6;
    }

    /**
     * Status of video, event status returned by whiteboard callback.
     */
    public interface TEduBoardVideoStatus {
        /**
         * When the video fails to be played.
         */
        int TEDU_BOARD_VIDEO_STATUS_ERROR = 1;
        /**
         * When the video starts to be loaded.
         */
        int TEDU_BOARD_VIDEO_STATUS_LOADING = 2;
        /**
         * When the video has completely buffered.
         */
        int TEDU_BOARD_VIDEO_STATUS_LOADED = 3;
        /**
         * Played Briefly.
         */
        int TEDU_BOARD_VIDEO_STATUS_PLAYED = 4;
        /**
         * Current playing time has been updated.
         */
        int TEDU_BOARD_VIDEO_STATUS_TIMEUPDATE = 5;
        /**
         * Paused.
         */
        int TEDU_BOARD_VIDEO_STATUS_PAUSED = 6;
        /**
         * Seekd.
         */
        int TEDU_BOARD_VIDEO_STATUS_SEEKED = 7;
        /**
         * Stoped.
         */
        int TEDU_BOARD_VIDEO_STATUS_ENDED = 8;
        /**
         * Waiting for data at current playback speed.
         */
        int TEDU_BOARD_VIDEO_STATUS_WAITING = 9;
        /**
         * Playing.
         */
        int TEDU_BOARD_VIDEO_STATUS_PLAYING = 10;
    }

    /**
     * Status of audio, event status returned by whiteboard callback.
     */
    public interface TEduBoardAudioStatus {
        /**
         * When the audio fails to be played.
         */
        int TEDU_BOARD_AUDIO_STATUS_ERROR = 1;
        /**
         * When the audio starts to be loaded.
         */
        int TEDU_BOARD_AUDIO_STATUS_LOADING = 2;
        /**
         * When the audio has completely buffered.
         */
        int TEDU_BOARD_AUDIO_STATUS_LOADED = 3;
        /**
         * Played Briefly.
         */
        int TEDU_BOARD_AUDIO_STATUS_PLAYED = 4;
        /**
         * Current playing time has been updated.
         */
        int TEDU_BOARD_AUDIO_STATUS_TIMEUPDATE = 5;
        /**
         * Paused.
         */
        int TEDU_BOARD_AUDIO_STATUS_PAUSED = 6;
        /**
         * Seekd.
         */
        int TEDU_BOARD_AUDIO_STATUS_SEEKED = 7;
        /**
         * Stoped.
         */
        int TEDU_BOARD_AUDIO_STATUS_ENDED = 8;
        /**
         * Waiting for data at current playback speed.
         */
        int TEDU_BOARD_AUDIO_STATUS_WAITING = 9;
        /**
         * Playing.
         */
        int TEDU_BOARD_AUDIO_STATUS_PLAYING = 10;
    }
}
