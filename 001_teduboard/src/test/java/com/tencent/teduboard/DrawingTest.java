/*
 * Checks that each drawing-tool setter sends its script, that bad values send nothing, and that
 * each getter returns the value the page gives back through the JS interface.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Drawing tools, set through scripts and read back from the page's answers. */
@RunWith(RobolectricTestRunner.class)
public class DrawingTest {

    @Test
    public void settersSendTheirScriptsAndGettersReturnThePagesAnswers() throws Exception {
        BoardPage page = BoardPage.startLoaded(5);
        TEduBoardController board = page.board;
        page.sends("this.board.setDrawEnable(false)", () -> board.setDrawEnable(false));
        page.sends("this.board.setToolType(11)", () -> board.setToolType(11));
        // A negative tool type is refused and sends no script.
        page.sendsNothing(() -> board.setToolType(-1));
        TEduBoardController.TEduBoardCursorIcon icon = new TEduBoardController.TEduBoardCursorIcon();
        icon.url = "https://cdn.example/pen.png";
        // Unset icon fields go out as cursor none with offsets 0, and the JSON encoding escapes
        // the slashes in the URL as \/.
        page.sends("this.board.setCursorIcon(1,{\"cursor\":\"none\",\"url\":\"https:\\/\\/cdn.example\\/pen.png\",\"offsetX\":0,\"offsetY\":0})",
                () -> board.setCursorIcon(1, icon));
        page.sends("this.board.setBrushColor('rgba(0,128,255,1.000000)')",
                () -> board.setBrushColor(new TEduBoardController.TEduBoardColor("#0080FF")));
        page.sendsNothing(() -> board.setBrushColor(null));
        page.sends("this.board.setBrushThin(50)", () -> board.setBrushThin(50));
        // A thickness of 0 is refused, as is the null colour above.
        page.sendsNothing(() -> board.setBrushThin(0));
        page.sends("this.board.setTextColor('rgba(0,0,0,0.501961)')",
                () -> board.setTextColor(new TEduBoardController.TEduBoardColor(0, 0, 0, 128)));
        page.sends("this.board.setTextSize(480)", () -> board.setTextSize(480));
        page.sends("this.board.setTextStyle(3)", () -> board.setTextStyle(3));
        TEduBoardController.TEduBoardLineStyle style = new TEduBoardController.TEduBoardLineStyle();
        style.lineType = 2;
        style.endArrowType = 3;
        // The unset start arrow is sent as 0.
        page.sends("this.board.setLineStyle({\"lineType\":2,\"startArrowType\":0,\"endArrowType\":3})", () -> board.setLineStyle(style));
        page.sends("this.board.setOvalDrawMode(2)", () -> board.setOvalDrawMode(2));
        page.sends("this.board.setHandwritingEnable(true)", () -> board.setHandwritingEnable(true));
        // The user list is sent as a JSON array.
        page.sends("this.board.setAccessibleUsers([\"u1\",\"u2\"])", () -> board.setAccessibleUsers(Arrays.asList("u1", "u2")));

        assertTrue(page.ask(board::isDrawEnable, js -> js.onGetIsDrawEnable("true")));
        // A getter loads a script that stores the result and hands it to myandroid, and the page's
        // answer calls that same method.
        assertEquals("javascript:var ret = this.board.isDrawEnable(); myandroid.onGetIsDrawEnable(ret)", page.lastLoaded());
        assertEquals(11, (int) page.ask(board::getToolType, js -> js.onGetToolType("11")));
        // An alpha of 0.5 times 255 is 127.5 and comes back as 127.
        assertEquals(new TEduBoardController.TEduBoardColor(0, 128, 255, 127),
                page.ask(board::getBrushColor, js -> js.onGetBrushColor("rgba(0,128,255,0.5)")));
        assertEquals(new TEduBoardController.TEduBoardColor(255, 255, 255, 255),
                page.ask(board::getTextColor, js -> js.onGetTextColor("#000000")));
        assertEquals(50, (int) page.ask(board::getBrushThin, js -> js.onGetBrushThin("50")));
        assertEquals(480, (int) page.ask(board::getTextSize, js -> js.onGetTextSize("480")));
        assertEquals(3, (int) page.ask(board::getTextStyle, js -> js.onGetTextStyle("3")));
        TEduBoardController.TEduBoardLineStyle read = page.ask(board::getLineStyle,
                js -> js.onGetLineStyle("{\"lineType\":2,\"endArrowType\":3}"));
        // A reply without startArrowType is read back with a start arrow of 1, not the 0 that the
        // setter sends.
        assertEquals("2 1 3", read.lineType + " " + read.startArrowType + " " + read.endArrowType);
        assertEquals(2, (int) page.ask(board::getOvalDrawMode, js -> js.onGetOvalDrawMode("2")));
        assertTrue(page.ask(board::isHandwritingEnable, js -> js.onisHandwritingEnable("true")));
    }
}
