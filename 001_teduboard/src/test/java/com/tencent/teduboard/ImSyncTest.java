/*
 * Checks board data carried over IM. Two boards share room 40 and a third is in room 41. The
 * peer's page receives each payload escaped into onRecvBoardMessage, and the sender's page gets it
 * back raw through addAckData. The other room's page gets nothing, and no app sees a callback. A
 * small payload leaves the IM cache folder empty, while a large one leaves files in it.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Board data over IM (timSync on, the default) between the boards of a room. */
@RunWith(RobolectricTestRunner.class)
public class ImSyncTest {

    @Test
    public void dataReachesTheOtherBoardsOfTheRoomAndTheSenderGetsItsAck() {
        BoardPage sender = BoardPage.start(40, new TEduBoardController.TEduBoardInitParam());
        BoardPage peer = BoardPage.start(40, new TEduBoardController.TEduBoardInitParam());
        BoardPage otherRoom = BoardPage.start(41, new TEduBoardController.TEduBoardInitParam());
        sender.finishLoad();
        peer.finishLoad();
        otherRoom.finishLoad();
        String initOfOtherRoom = otherRoom.lastScript();
        File imCache = new File(RuntimeEnvironment.getApplication().getCacheDir(),
                "tencent/boardsdk/" + RuntimeEnvironment.getApplication().getPackageName().replace('.', '/') + "/imcache");

        String small = "{\"cmd\":\"draw\",\"text\":\"it's\"}";
        sender.js().on_real_time_data(small);
        BoardPage.idle();
        // Each double quote becomes \" and the apostrophe becomes \' so the JSON fits in a
        // single-quoted script string, while the sender's ack carries it unquoted as an object
        // literal.
        assertEquals("javascript:onRecvBoardMessage('{\\\"cmd\\\":\\\"draw\\\",\\\"text\\\":\\\"it\\'s\\\"}')", peer.lastScript());
        assertEquals("javascript:this.board.addAckData(" + small + ")", sender.lastScript());
        assertEquals(0, imCache.list().length);

        // The payload is 11 + 7000 + 2 = 7013 characters, which is large enough here to travel as
        // a cached file rather than inline.
        String large = "{\"points\":\"" + "0123456789".repeat(700) + "\"}";
        sender.js().on_real_time_data(large);
        BoardPage.idle();
        assertEquals("javascript:onRecvBoardMessage('" + large.replace("\"", "\\\"") + "')", peer.lastScript());
        assertEquals("javascript:this.board.addAckData(" + large + ")", sender.lastScript());
        assertTrue(imCache.list().length > 0);

        assertEquals(initOfOtherRoom, otherRoom.lastScript());
        assertEquals("[][][]", "" + sender.events + peer.events + otherRoom.events);
        sender.board.uninit();
        peer.board.uninit();
        otherRoom.board.uninit();
    }
}
