package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: files, transcoding and their page events. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    @Test
    public void transcodeProgressMapsTheStatusByName() {
        BoardPage page = BoardPage.startLoaded(9);
        String[] names = {"ERROR", "UPLOADING", "CREATED", "QUEUED", "PROCESSING", "FINISHED", "UNKNOWN"};
        int[] codes = {1, 2, 3, 4, 5, 6, 0};
        for (int i = 0; i < names.length; i++) {
            page.js().on_transcode_progress("{\"status\":\"" + names[i] + "\",\"taskId\":\"t1\",\"progress\":40,"
                    + "\"resultUrl\":\"https://cos.example/a\",\"userData\":\"/sdcard/a.ppt\"}");
            BoardPage.idle();
            Object[] args = page.args.get("onTEBFileTranscodeProgress");
            TEduBoardController.TEduBoardTranscodeFileResult result = (TEduBoardController.TEduBoardTranscodeFileResult) args[3];
            assertEquals(names[i], codes[i], result.status);
            assertEquals("/sdcard/a.ppt", args[0]);
            assertEquals("t1", result.taskid);
            assertEquals("https://cos.example/a", result.url);
        }
    }
}
