/*
 * The board sends the page a snapshot script whose userData is the requested path. The page
 * replies with a PNG data URL and the same userData, and the board decodes the base64 and writes
 * the bytes at that path before raising onTEBSnapshot with code 0. An empty path fails at once
 * with code 10 and sends nothing. A path whose folder does not exist fails the write with code 11.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Snapshots of the board, written where the app asked. */
@RunWith(RobolectricTestRunner.class)
public class SnapshotTest {
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n'};

    @Test
    public void thePagesImageIsWrittenAtTheAskedPath() throws Exception {
        BoardPage page = BoardPage.startLoaded(12);
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        TEduBoardController.TEduBoardSnapshotInfo info = new TEduBoardController.TEduBoardSnapshotInfo();
        info.path = shot.getPath();
        page.sends("this.board.snapshot(" + new JSONObject().put("userData", shot.getPath()) + ")", () -> page.board.snapshot(info));

        page.js().on_board_snapshot(answer(shot.getPath()));
        assertEquals("[onTEBSnapshot[" + shot.getPath() + ", 0, null]]", page.awaitEvents(1));
        // The file must hold exactly the bytes that the answer encoded.
        assertArrayEquals(PNG, Files.readAllBytes(shot.toPath()));
    }

    @Test
    public void anEmptyPathOrAnImageThatCantBeWrittenIsReported() throws Exception {
        BoardPage page = BoardPage.startLoaded(12);
        TEduBoardController.TEduBoardSnapshotInfo info = new TEduBoardController.TEduBoardSnapshotInfo();
        info.path = "";
        page.sendsNothing(() -> page.board.snapshot(info));
        assertEquals("[onTEBSnapshot[, 10, null]]", page.events.toString());

        page.events.clear();
        // The cache folder has no "missing" subfolder, so the write fails.
        info.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing/shot.png").getPath();
        page.board.snapshot(info);
        page.js().on_board_snapshot(answer(info.path));
        page.awaitEvents(1);
        assertEquals(info.path + " 11", page.args.get("onTEBSnapshot")[0] + " " + page.args.get("onTEBSnapshot")[1]);
    }

    private static String answer(String path) throws Exception {
        // NO_WRAP keeps the base64 on one line inside the data URL that carries the image.
        return new JSONObject().put("image", "data:image/png;base64," + Base64.encodeToString(PNG, Base64.NO_WRAP))
                .put("userData", path).toString();
    }
}
