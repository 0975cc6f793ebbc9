/*
 * Checks TEduBoardColor's conversions between channels, ARGB ints, hex and rgba strings, its
 * equality and hash, and its handling of a bad string.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

/** TEduBoardColor's parsing and conversions. */
@RunWith(RobolectricTestRunner.class)
public class ColorTest {

    @Test
    public void coloursFromChannelsIntsAndStringsConvertBackAndForth() {
        // The int is read as ARGB: 0x80 gives alpha 128, then red 255, green 128 and blue 0.
        TEduBoardController.TEduBoardColor color = new TEduBoardController.TEduBoardColor(0x80FF8000);
        assertEquals(new TEduBoardController.TEduBoardColor(255, 128, 0, 128), color);
        assertEquals("#80ff8000", color.toHex());
        // Alpha is printed as a fraction with six decimals: 128 / 255 = 0.501961.
        assertEquals("rgba(255,128,0,0.501961)", color.toRGBA());
        assertEquals(0x80FF8000, color.toInt());
        assertEquals(color, new TEduBoardController.TEduBoardColor(color.toInt()));
        assertEquals(color.hashCode(), new TEduBoardController.TEduBoardColor(255, 128, 0, 128).hashCode());
        assertEquals(color, new TEduBoardController.TEduBoardColor(color.toHex()));
        // A six-digit hex string gets full alpha 255.
        assertEquals(new TEduBoardController.TEduBoardColor(255, 0, 0, 255), new TEduBoardController.TEduBoardColor("#FF0000"));
        assertNotEquals(new TEduBoardController.TEduBoardColor(255, 0, 0, 255), new TEduBoardController.TEduBoardColor(255, 0, 0, 254));
    }

    @Test
    public void rgbaKeepsAPointInACommaLocale() {
        Locale locale = Locale.getDefault();
        // German number formatting uses a decimal comma, which would break the rgba list; finally
        // restores the old default.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("rgba(255,128,0,0.501961)", new TEduBoardController.TEduBoardColor(255, 128, 0, 128).toRGBA());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aBadStringGivesTransparentBlackAndALogLine() {
        // Five hex digits form no valid colour, so every channel becomes 0 and a line is logged
        // under the TEduBoard tag.
        assertEquals(new TEduBoardController.TEduBoardColor(0, 0, 0, 0), new TEduBoardController.TEduBoardColor("#12345"));
        assertTrue(ShadowLog.getLogsForTag("TEduBoard").stream().anyMatch(item -> item.msg.equals("TEduBoardColor: para error, #12345")));
    }
}
