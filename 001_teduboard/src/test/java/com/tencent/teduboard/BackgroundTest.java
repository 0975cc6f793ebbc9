/*
 * Checks how the board sends background colours, images and H5 pages to the page, and how the
 * page's background events reach the app. Local image files are read off the main thread and
 * arrive later as data URIs, so those cases poll with awaitScript and awaitEvents. URL and colour
 * calls are checked at once with sends and sendsNothing.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Background colours, images and H5. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Test
    public void aLocalImageGoesAsADataUriFromTheWorkerThread() throws Exception {
        BoardPage page = BoardPage.startLoaded(6);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png");
        // The three bytes 1, 2, 3 encode in base64 as AQID, which is the payload expected in the
        // data URI below.
        Files.write(png.toPath(), new byte[]{1, 2, 3});

        page.board.setBackgroundImage(png.getPath(), 1);
        assertEquals("javascript:setBackgroundImage('data:image/png;base64,AQID','bg.png',1,'" + png.getPath() + "')",
                page.awaitScript("javascript:setBackgroundImage("));
        assertEquals("[]", page.events.toString());

        File quoted = new File(png.getParent(), "it's.png");
        Files.write(quoted.toPath(), new byte[]{1, 2, 3});
        page.board.setBackgroundImage(quoted.getPath(), 1);
        // The apostrophe is escaped with a backslash in both the name and the path so it cannot
        // end the single-quoted argument. The awaited prefix includes the data URI start so that
        // the first image's script, possibly still the last one, does not match.
        assertEquals("javascript:setBackgroundImage('data:;base64,AQID','it\\'s.png',1,'" + quoted.getParent() + "/it\\'s.png')",
                page.awaitScript("javascript:setBackgroundImage('data:;base64"));
    }

    @Test
    public void anEmptyLocalImageReportsAReadError() throws Exception {
        BoardPage page = BoardPage.startLoaded(6);
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.png");
        empty.createNewFile();
        page.board.setBackgroundImage(empty.getPath(), 0);
        // An empty file yields a status callback with a null board id, an empty URL and status 7
        // instead of a script.
        assertEquals("[onTEBImageStatusChanged[null, , 7]]", page.awaitEvents(1));
        // The file is read on a worker thread, but the callback is still delivered on the main
        // looper's thread.
        assertSame(Looper.getMainLooper().getThread(), page.threads.get("onTEBImageStatusChanged"));
    }

    @Test
    public void coloursUrlsAndPageEvents() throws Exception {
        BoardPage page = BoardPage.startLoaded(6);
        TEduBoardController board = page.board;
        // The hex string gains full alpha, printed as 1.000000, and the int 0 is fully transparent
        // black.
        page.sends("this.board.setGlobalBackgroundColor('rgba(255,255,0,1.000000)')",
                () -> board.setGlobalBackgroundColor(new TEduBoardController.TEduBoardColor("#FFFF00")));
        page.sends("this.board.setBackgroundColor('rgba(0,0,0,0.000000)')",
                () -> board.setBackgroundColor(new TEduBoardController.TEduBoardColor(0)));
        page.sendsNothing(() -> board.setBackgroundColor(null));
        // Getters block until the page answers through the JS interface; ask supplies that answer
        // from another thread.
        assertEquals(new TEduBoardController.TEduBoardColor(255, 255, 0, 255),
                page.ask(board::getGlobalBackgroundColor, js -> js.onGetDefaultBackgroundColor("rgba(255,255,0,1)")));
        assertEquals(new TEduBoardController.TEduBoardColor(1, 2, 3, 0),
                page.ask(board::getBackgroundColor, js -> js.onGetBackgroundColor("rgba(1,2,3,0)")));

        page.sends("this.board.setBackgroundImage('https://cdn.example/bg.png',2)",
                () -> board.setBackgroundImage("https://cdn.example/bg.png", 2));
        // A plain http URL is refused and sends nothing, while the https one above goes through.
        page.sendsNothing(() -> board.setBackgroundImage("http://cdn.example/bg.png", 2));
        page.sends("this.board.setBackgroundH5('https://cdn.example/page.html')",
                () -> board.setBackgroundH5("https://cdn.example/page.html"));

        // With an empty third argument the app gets the remote URL; with a local path given, it
        // gets that path instead.
        page.js().on_setbackgroundimage("bg.png", "https://cos.example/bg.png", "");
        page.js().on_setbackgroundimage("bg.png", "https://cos.example/bg.png", "/sdcard/bg.png");
        page.js().on_img_status_changed(2, "board1", "https://cos.example/bg.png");
        page.js().on_H5BackgroundStatusChanged(2, "https://cdn.example/page.html", "board1");
        BoardPage.idle();
        assertEquals("[onTEBSetBackgroundImage[https://cos.example/bg.png], onTEBSetBackgroundImage[/sdcard/bg.png], "
                + "onTEBImageStatusChanged[board1, https://cos.example/bg.png, 2], "
                + "onTEBBackgroundH5StatusChanged[board1, https://cdn.example/page.html, 2]]", page.events.toString());
    }
}
