/*
 * Without IM, the page's real-time data reaches the app unchanged as onTEBSyncData, and the app
 * hands it to another board's addSyncData, which escapes it into onRecvBoardMessage. Empty data
 * sends nothing, and so does a board whose page has not finished loading.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sync without IM, the app carrying the data from board to board. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    @Test
    public void thePagesDataReachesTheAppAndAnotherBoardsPage() throws Exception {
        BoardPage from = BoardPage.startLoaded(3);
        BoardPage to = BoardPage.startLoaded(3);
        from.js().on_real_time_data("{\"a\":\"it's \\\\ done\"}");
        BoardPage.idle();
        assertEquals("[onTEBSyncData[{\"a\":\"it's \\\\ done\"}]]", from.events.toString());

        // Worked example: {"a":"it's \\ done"} becomes '{\"a\":\"it\'s \\\\ done\"}', with each
        // quote escaped and each backslash doubled.
        to.sends("onRecvBoardMessage('{\\\"a\\\":\\\"it\\'s \\\\\\\\ done\\\"}')",
                () -> to.board.addSyncData((String) from.args.get("onTEBSyncData")[0]));
        to.sendsNothing(() -> to.board.addSyncData(""));
        BoardPage loading = BoardPage.start(3, BoardPage.noSync());
        loading.sendsNothing(() -> loading.board.addSyncData("{}"));

        to.sends("this.board.setDataSyncEnable(false)", () -> to.board.setDataSyncEnable(false));
        // The page's string answer "false" is parsed to a boolean.
        assertFalse(to.ask(to.board::isDataSyncEnable, js -> js.onDataSyncEnable("false")));
        assertEquals("javascript:var ret = this.board.isDataSyncEnable(); myandroid.onDataSyncEnable(ret)", to.lastLoaded());
        // The sync time arrives as a string and is parsed to a long.
        assertEquals(1700000000123L, (long) to.ask(to.board::getSyncTime, js -> js.onGetSyncTime("1700000000123")));
        to.sends("this.board.syncRemoteTime('teacher',1700000000000)", () -> to.board.syncRemoteTime("teacher", 1700000000000L));
        to.sends("this.board.reset()", to.board::reset);
    }
}
