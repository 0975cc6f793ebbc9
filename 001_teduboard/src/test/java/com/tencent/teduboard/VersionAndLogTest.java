/*
 * Checks the version string and where log lines go. TXCLog without a target writes to Android's
 * log. init points the logger at tiwlogger.log in the app's files folder, where the config line,
 * evaluated scripts and API reports are written.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.tencent.teduboard.base.TXCLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/** The version, and where the log lines go. */
@RunWith(RobolectricTestRunner.class)
public class VersionAndLogTest {

    @Test
    public void theVersionIsTheLibrarys() {
        assertEquals("1.0.1.4", TEduBoardController.getVersion());
    }

    @Test
    public void txcLogFallsBackToAndroidsLogWithoutItsTarget() {
        TXCLog.e("BoardTest", "no target");
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("BoardTest").get(0);
        // TXCLog.e lands at INFO level on this fallback, not at ERROR.
        assertEquals(Log.INFO + " no target", item.type + " " + item.msg);
    }

    @Test
    public void initConfiguresTheLoggerToWriteItsFileInTheAppsFolder() throws Exception {
        BoardPage page = BoardPage.startLoaded(14);
        page.board.setToolType(3);
        String log = new String(Files.readAllBytes(
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "tiwlogger.log").toPath()), "UTF-8");
        assertTrue(log, log.contains("I/TIWLogger: CONFIG business:tiw_board_sdk sdkAppId:1400000001 roomId:14 userId:user14"));
        // The initBoard script is logged shortened to initBoard(...).
        assertTrue(log, log.contains("I/TEduBoard: evaluateJs : javascript:initBoard(...)"));
        // API calls are reported under the REPORT tag as name|name( args )|, both in the file and
        // in Android's log.
        assertTrue(log, log.contains("I/REPORT: setToolType|setToolType( 3 )|"));
        assertTrue(ShadowLog.getLogsForTag("REPORT").size() > 0);
    }
}
