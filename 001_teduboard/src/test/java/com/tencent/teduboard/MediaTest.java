/*
 * Drives video and H5 files through the board. Each add call is a query whose id the page answers
 * through the myandroid bridge, and each control call becomes one script. Status events raised by
 * the page reach the app as callbacks, with their values converted to Java types.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Video and H5 files. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Test
    public void aVideoIsAddedControlledAndItsStatusReachesTheApp() throws Exception {
        BoardPage page = BoardPage.startLoaded(10);
        TEduBoardController board = page.board;
        assertEquals("video1", page.ask(() -> board.addVideoFile("https://cdn.example/v.mp4"), js -> js.onAddVideoFile("video1")));
        assertEquals("javascript:var ret = this.board.addVideoFile('https://cdn.example/v.mp4');  myandroid.onAddVideoFile(ret)",
                page.lastLoaded());
        // A plain http URL is refused before anything is sent, and the call gives an empty id.
        page.sendsNothing(() -> assertEquals("", board.addVideoFile("http://cdn.example/v.mp4")));
        page.sends("this.board.showVideoControl(true)", () -> board.showVideoControl(true));
        page.sends("this.board.playVideo()", board::playVideo);
        page.sends("this.board.pauseVideo()", board::pauseVideo);
        // The float 1.5f appears in the script as 1.5.
        page.sends("this.board.seekVideo(1.5)", () -> board.seekVideo(1.5f));
        page.sends("this.board.setSyncVideoStatusEnable(true)", () -> board.setSyncVideoStatusEnable(true));
        page.sends("this.board.startSyncVideoStatus(5000)", () -> board.startSyncVideoStatus(5000));
        page.sends("this.board.stopSyncVideoStatus()", board::stopSyncVideoStatus);

        // The integer duration 10 reaches the callback as the float 10.0, while the status stays
        // the integer 4.
        page.js().on_video_status_changed("{\"fileId\":\"video1\",\"status\":4,\"progress\":1.5,\"duration\":10}");
        BoardPage.idle();
        assertEquals("[onTEBVideoStatusChanged[video1, 4, 1.5, 10.0]]", page.events.toString());
    }

    @Test
    public void anH5FileIsAddedAndItsStatusReachesTheApp() throws Exception {
        BoardPage page = BoardPage.startLoaded(11);
        assertEquals("h5file1", page.ask(() -> page.board.addH5File("https://cdn.example/h5/index.html"),
                js -> js.onAddH5File("h5file1")));
        assertEquals("javascript:var ret = this.board.addH5File('https://cdn.example/h5/index.html');  myandroid.onAddH5File(ret)",
                page.lastLoaded());
        page.js().on_h5file_status_changed("{\"fileId\":\"h5file1\",\"status\":2}");
        // A PPT status inside an H5 file has its own callback, which arrives after the H5 status
        // in the order the events were raised.
        page.js().on_ppt_status_changed(2, "file3", "loaded");
        BoardPage.idle();
        assertEquals("[onTEBH5FileStatusChanged[h5file1, 2], onTEBH5PPTStatusChanged[2, file3, loaded]]", page.events.toString());
    }
}
