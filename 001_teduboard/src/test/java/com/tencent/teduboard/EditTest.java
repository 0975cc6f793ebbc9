/*
 * Checks that clear, undo and redo send their scripts, and that the page's undo and redo state
 * reaches the app in order.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Clear, undo, redo and the page's undo/redo state. */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

    @Test
    public void editsSendTheirScriptsAndTheUndoStateReachesTheApp() {
        BoardPage page = BoardPage.startLoaded(7);
        page.sends("this.board.clear(true)", () -> page.board.clear(true));
        // The second clear argument is sent only when the two-argument overload is used.
        page.sends("this.board.clear(false,true)", () -> page.board.clear(false, true));
        page.sends("this.board.undo()", page.board::undo);
        page.sends("this.board.redo()", page.board::redo);
        page.js().on_can_undo(true);
        page.js().on_can_redo(false);
        BoardPage.idle();
        assertEquals("[onTEBUndoStatusChanged[true], onTEBRedoStatusChanged[false]]", page.events.toString());
    }
}
