package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Job 6: background colours, images and H5. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Test
    public void aLocalImageGoesAsADataUriFromTheWorkerThread() throws Exception {
        BoardPage page = BoardPage.startLoaded(6);
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png");
        Files.write(png.toPath(), new byte[]{1, 2, 3});

        page.board.setBackgroundImage(png.getPath(), 1);
        assertEquals("javascript:setBackgroundImage('data:image/png;base64,AQID','bg.png',1,'" + png.getPath() + "')",
                page.awaitScript("javascript:setBackgroundImage("));
        assertEquals("[]", page.events.toString());
    }
}
