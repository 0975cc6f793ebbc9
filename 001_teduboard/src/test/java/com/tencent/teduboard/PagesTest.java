/*
 * Covers board pages: adding, deleting and moving between them, and their ratio, scale and fit
 * mode. Each getter sends a query and gives back the value the page returns through myandroid.
 * Page events reach the app as callbacks in the order raised. syncAndReload depends on order:
 * before the page reports its history data complete it sends nothing and reports error 5, and
 * afterwards it sends its script.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The board's pages, their view settings and the page's events about them. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void pagesAreAddedMovedAndReadThroughThePage() throws Exception {
        BoardPage page = BoardPage.startLoaded(8);
        TEduBoardController board = page.board;
        assertEquals("board2", page.ask(() -> board.addBoard("https://cdn.example/bg.png"), js -> js.onGetAddBoard("board2")));
        assertEquals("javascript:var ret = this.board.addBoard('https://cdn.example/bg.png'); myandroid.onGetAddBoard(ret)",
                page.lastLoaded());
        // A null background URL gives addBoard() with no argument and no space before the bridge
        // call.
        assertEquals("board3", page.ask(() -> board.addBoard(null), js -> js.onGetAddBoard("board3")));
        assertEquals("javascript:var ret = this.board.addBoard();myandroid.onGetAddBoard(ret)", page.lastLoaded());
        // A plain http URL is refused: nothing is sent and the id is empty.
        page.sendsNothing(() -> assertEquals("", board.addBoard("http://cdn.example/bg.png")));

        page.sends("this.board.deleteBoard('board3')", () -> board.deleteBoard("board3"));
        page.sends("this.board.prevStep()", board::prevStep);
        page.sends("this.board.nextStep()", board::nextStep);
        // prevBoard() with no argument sends false, and gotoBoard with only an id also adds false
        // as its second argument.
        page.sends("this.board.prevBoard(false)", board::prevBoard);
        page.sends("this.board.nextBoard(true)", () -> board.nextBoard(true));
        page.sends("this.board.gotoBoard('board2',false)", () -> board.gotoBoard("board2"));
        // An empty board id sends nothing.
        page.sendsNothing(() -> board.gotoBoard(""));
        page.sends("this.board.setBoardRatio('4:3')", () -> board.setBoardRatio("4:3"));
        page.sends("this.board.setBoardScale(150)", () -> board.setBoardScale(150));
        page.sends("this.board.setBoardContentFitMode(1)", () -> board.setBoardContentFitMode(1));
        page.sends("this.board.refresh()", board::refresh);

        assertEquals("board2", page.ask(board::getCurrentBoard, js -> js.onGetCurrentBoard("board2")));
        assertEquals(Arrays.asList("board1", "board2"),
                page.ask(board::getBoardList, js -> js.onGetBoardList(new String[]{"board1", "board2"})));
        assertEquals("4:3", page.ask(board::getBoardRatio, js -> js.onGetBoardRatio("4:3")));
        assertEquals(150, (int) page.ask(board::getBoardScale, js -> js.onGetBoardScale("150")));
        // A scale that is not a number, here "big", gives 100.
        assertEquals(100, (int) page.ask(board::getBoardScale, js -> js.onGetBoardScale("big")));
        assertEquals(1, (int) page.ask(board::getBoardContentFitMode, js -> js.onGetBoardContentFitMode("1")));

        page.sendsNothing(board::syncAndReload);
        page.js().on_history_data_complete();
        page.js().on_add_board(new String[]{"board1", "board2"}, "file1");
        page.js().on_delete_board(new String[]{"board1"}, "file1");
        page.js().on_switch_board("board1", "file1");
        page.js().on_board_goto_step(1, 3);
        page.js().on_board_refresh();
        BoardPage.idle();
        page.sends("this.board.syncAndReload()", board::syncAndReload);
        // The error comes first because the early syncAndReload raised it, before any page event;
        // onTEBHistroyDataSyncCompleted is the callback's name as it stands.
        assertEquals("[onTEBError[5, reload board error], onTEBHistroyDataSyncCompleted[], "
                + "onTEBAddBoard[[board1, board2], file1], onTEBDeleteBoard[[board1], file1], "
                + "onTEBGotoBoard[board1, file1], onTEBGotoStep[1, 3], onTEBRefresh[]]", page.events.toString());
    }

    /**
     * getCurrentBoard gets no answer and gives null. The answer that arrives afterwards is not
     * kept for the next query, which again gives null instead of board1.
     */
    @Test
    public void aLateAnswerIsNotTheNextQuerysResult() {
        BoardPage page = BoardPage.startLoaded(8);
        assertNull(page.board.getCurrentBoard());
        page.js().onGetCurrentBoard("board1");
        assertNull(page.board.getCurrentBoard());
    }
}
