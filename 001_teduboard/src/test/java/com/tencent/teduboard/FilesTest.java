/*
 * Checks file handling: local files are read on a worker thread and sent as base64 data URIs, and
 * URLs go straight into scripts. File and board queries are answered through the JS interface and
 * parsed into result objects, and file and transcode events reach the app with their arguments
 * mapped.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Files, transcoding and their page events. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    @Test
    public void filesGoToThePageAndItsEventsReachTheApp() throws Exception {
        BoardPage page = BoardPage.startLoaded(9);
        TEduBoardController board = page.board;
        File deck = new File(RuntimeEnvironment.getApplication().getCacheDir(), "deck.pdf");
        Files.write(deck.toPath(), new byte[]{1, 2, 3});
        TEduBoardController.TEduBoardTranscodeConfig config = new TEduBoardController.TEduBoardTranscodeConfig();
        config.minResolution = "960x540";
        // The local file is read off the main thread, so the script has to be awaited; its
        // userData carries the original path, with slashes escaped by the JSON encoding.
        board.applyFileTranscode(deck.getPath(), config);
        assertEquals("javascript:this.board.applyFileTranscode({\"data\":\"data:application\\/pdf;base64,AQID\",\"name\":\"deck.pdf\","
                        + "\"userData\":\"" + deck.getPath().replace("/", "\\/") + "\"},"
                        + "{\"minResolution\":\"960x540\",\"isStaticPPT\":false,\"thumbnailResolution\":\"\"})",
                page.awaitScript("javascript:this.board.applyFileTranscode("));
        // A missing file is refused and sends no script.
        page.sendsNothing(() -> board.applyFileTranscode(deck.getPath() + ".missing", null));

        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "element.png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        board.addImageElement(image.getPath());
        // The image element goes out as a JavaScript object literal in single quotes, not as JSON,
        // so its path keeps plain slashes.
        assertEquals("javascript:this.board.addImageElement({data:'data:image/png;base64,AQID',name:'element.png',userData:'"
                + image.getPath() + "'})", page.awaitScript("javascript:this.board.addImageElement({"));
        // A URL is passed as a plain string instead of a data object.
        page.sends("this.board.addImageElement('https://cdn.example/a.png')", () -> board.addImageElement("https://cdn.example/a.png"));

        // The getter returns the file id that the page hands back through onaddImagesFile.
        assertEquals("file1", page.ask(() -> board.addImagesFile(Arrays.asList("https://cdn.example/1.png")),
                js -> js.onaddImagesFile("file1")));
        assertEquals("javascript:var ret = this.board.addImagesFile([\"https:\\/\\/cdn.example\\/1.png\"]);  myandroid.onaddImagesFile(ret)",
                page.lastLoaded());
        page.sends("this.board.getFileTranscodeProgress({taskId:'task1'})", () -> board.getFileTranscodeProgress("task1"));
        TEduBoardController.TEduBoardTranscodeFileResult transcoded =
                new TEduBoardController.TEduBoardTranscodeFileResult("Deck", "https://cos.example/deck/", 12, "960x540");
        assertEquals("file2", page.ask(() -> board.addTranscodeFile(transcoded, true), js -> js.onAddTranscodeFile("file2")));
        // Only title, resolution, url and pages are sent, in this order, followed by the flag.
        assertEquals("javascript:var ret = this.board.addTranscodeFile({\"title\":\"Deck\",\"resolution\":\"960x540\","
                + "\"url\":\"https:\\/\\/cos.example\\/deck\\/\",\"pages\":12}, true );  myandroid.onAddTranscodeFile(ret)", page.lastLoaded());
        page.sends("this.board.deleteFile('file2')", () -> board.deleteFile("file2"));
        page.sends("this.board.switchFile('file1')", () -> board.switchFile("file1"));
        page.sends("this.board.switchFile('file1','board2',3)", () -> board.switchFile("file1", "board2", 3));
        // Unlike the other calls, this script calls clearFileDraws without the this.board prefix.
        page.sends("clearFileDraws('file1')", () -> board.clearFileDraws("file1"));

        assertEquals("file1", page.ask(board::getCurrentFile, js -> js.onGetCurrentFile("file1")));
        String deckInfo = "{\"fid\":\"file1\",\"title\":\"Deck\",\"pageCount\":12,\"currentPageIndex\":2,"
                + "\"boardInfoList\":[{\"boardId\":\"board1\",\"backgroundColor\":\"rgba(1,2,3,1)\"}]}";
        TEduBoardController.TEduBoardFileInfo info = page.ask(() -> board.getFileInfo("file1"), js -> js.onGetFileInfo(deckInfo));
        // fid maps to fileId and currentPageIndex maps to pageIndex.
        assertEquals("file1 Deck 12 2", info.fileId + " " + info.title + " " + info.pageCount + " " + info.pageIndex);
        assertEquals("board1", info.boardInfoList.get(0).boardId);
        // The board's rgba background with alpha 1 becomes a colour with alpha 255.
        assertEquals(new TEduBoardController.TEduBoardColor(1, 2, 3, 255), info.boardInfoList.get(0).backgroundColor);
        List<TEduBoardController.TEduBoardFileInfo> files = page.ask(board::getFileInfoList,
                js -> js.onGetAllFileInfo(new String[]{"[" + deckInfo + ",{\"fid\":\"#DEFAULT\"}]"}));
        assertEquals("file1 #DEFAULT", files.get(0).fileId + " " + files.get(1).fileId);
        assertEquals(Arrays.asList("board1", "board2"),
                page.ask(() -> board.getFileBoardList("file1"), js -> js.onGetBoardByFile(new String[]{"board1", "board2"})));
        assertEquals(Arrays.asList("https://cos.example/1.jpg"), page.ask(() -> board.getThumbnailImages("file1"),
                js -> js.onGetThumbnailImages(new String[]{"https://cos.example/1.jpg"})));

        // The upload progress callback gets the path instead of the file id file3, followed by the
        // remaining numbers as given.
        page.js().on_file_upload_progress("file3", "/sdcard/deck.pdf", 10, 100, 5, 0.1f);
        // The upload status callback keeps the path, status, code and message and drops the other
        // arguments.
        page.js().on_file_upload_status("file3", 1, 0, "ok", "deck.pdf", "https://cos.example/deck.pdf", "/sdcard/deck.pdf", null);
        page.js().on_add_transcode_file("file2");
        page.js().on_delete_file("file2");
        page.js().on_switch_file("file1");
        page.js().on_add_images_file("file1");
        page.js().on_addimageelement("element.png", "https://cos.example/element.png", "");
        BoardPage.idle();
        assertEquals("[onTEBFileUploadProgress[/sdcard/deck.pdf, 10, 100, 5, 0.1], onTEBFileUploadStatus[/sdcard/deck.pdf, 1, 0, ok], "
                + "onTEBAddTranscodeFile[file2], onTEBDeleteFile[file2], onTEBSwitchFile[file1], onTEBAddImagesFile[file1], "
                + "onTEBAddImageElement[https://cos.example/element.png]]", page.events.toString());
    }

    @Test
    public void transcodeProgressMapsTheStatusByName() {
        BoardPage page = BoardPage.startLoaded(9);
        // The status names map to codes 1 to 6 in this order, and UNKNOWN gives 0.
        String[] names = {"ERROR", "UPLOADING", "CREATED", "QUEUED", "PROCESSING", "FINISHED", "UNKNOWN"};
        int[] codes = {1, 2, 3, 4, 5, 6, 0};
        for (int i = 0; i < names.length; i++) {
            page.js().on_transcode_progress("{\"status\":\"" + names[i] + "\",\"taskId\":\"t1\",\"progress\":40,"
                    + "\"resultUrl\":\"https://cos.example/a\",\"userData\":\"/sdcard/a.ppt\"}");
            BoardPage.idle();
            // Only the last call's arguments are kept, so each round reads the result of its own
            // event.
            Object[] args = page.args.get("onTEBFileTranscodeProgress");
            TEduBoardController.TEduBoardTranscodeFileResult result = (TEduBoardController.TEduBoardTranscodeFileResult) args[3];
            assertEquals(names[i], codes[i], result.status);
            // The first argument is the userData from the progress JSON, and the result carries
            // the task id and the result URL.
            assertEquals("/sdcard/a.ppt", args[0]);
            assertEquals("t1", result.taskid);
            assertEquals("https://cos.example/a", result.url);
        }
    }
}
