/*
 * Checks a board's start-up: the page load and its init script, page events and errors, load
 * failures and the start timeout, the web debugging switch, a start without auth, and adding and
 * removing callbacks. Each test starts its own board through BoardPage and fires the WebViewClient
 * callbacks by hand.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.time.Duration;

/** Starting a board, its page events and load errors, and the app's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class BoardStartTest {

    @Test
    public void startLoadsThePageAndInitsTheBoardWithTheAppsParams() throws Exception {
        TEduBoardController.TEduBoardInitParam param = BoardPage.noSync();
        param.ratio = "4:3";
        param.brushColor = new TEduBoardController.TEduBoardColor(0, 0, 255, 255);
        BoardPage page = BoardPage.start(1234, param);

        assertEquals(BoardPage.BOARD_URL, page.lastLoaded());
        assertNotNull(page.js());
        page.finishLoad();
        String script = page.lastScript();
        assertTrue(script, script.startsWith("javascript:initBoard({"));
        // Strips the initBoard( prefix and the closing parenthesis, which leaves the JSON
        // argument.
        JSONObject json = new JSONObject(script.substring("javascript:initBoard(".length(), script.length() - 1));
        assertEquals(1234, json.getInt("classId"));
        assertEquals(1400000001, json.getInt("sdkAppId"));
        assertEquals("user1234", json.getString("userId"));
        assertEquals("sig", json.getString("userSig"));
        // The signature goes into the script but must never show up in a log line.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(item -> item.msg.contains("userSig")));
        assertEquals("4:3", json.getString("ratio"));
        assertEquals("rgba(0,0,255,1.000000)", json.getString("brushColor"));
        // No text colour was set, so the default opaque black is sent.
        assertEquals("rgba(0,0,0,1.000000)", json.getString("textColor"));

        // Page events reach the app in the order the page sent them.
        page.js().on_init();
        page.js().on_history_data_complete();
        page.js().on_error(7, "runtime");
        page.js().on_warning(1, "parse");
        BoardPage.idle();
        assertEquals("[onTEBInit[], onTEBHistroyDataSyncCompleted[], onTEBError[7, runtime], onTEBWarning[1, parse]]",
                page.events.toString());

        // The shadow and the JS interface are taken before uninit, because the render view, and
        // with it the WebView lookup, is gone afterwards.
        ShadowWebView shadow = page.shadow();
        TEduBoardControllerImpl.JSCallback js = page.js();
        page.board.uninit();
        // uninit sends destroy to the page and then drops the render view.
        assertEquals("javascript:this.board.destroy()", shadow.getLastEvaluatedJavascript());
        assertNull(page.board.getBoardRenderView());
        // A page event after uninit reaches no callback, so the count stays at the four from
        // before.
        js.on_init();
        BoardPage.idle();
        assertEquals(4, page.events.size());
    }

    @Test
    public void aLoadErrorOfTheBoardUrlOrNoPageIn15sIsReported() {
        BoardPage page = BoardPage.start(1, BoardPage.noSync());
        // Only an error for the board URL itself is reported, as error 3 carrying the code and the
        // description; the failure of the image URL is ignored.
        page.shadow().getWebViewClient().onReceivedError(page.webView(), -2, "no network", BoardPage.BOARD_URL);
        page.shadow().getWebViewClient().onReceivedError(page.webView(), -2, "no network", "https://other.example/a.png");
        BoardPage.idle();
        assertEquals("[onTEBError[3, load board error: -2 | no network]]", page.events.toString());

        page.events.clear();
        // The same filter holds for the request-based overload, which reads the URL from the
        // request.
        page.shadow().getWebViewClient().onReceivedError(page.webView(), request(BoardPage.BOARD_URL), error(-6, "refused"));
        page.shadow().getWebViewClient().onReceivedError(page.webView(), request("https://other.example/a.png"), error(-6, "refused"));
        BoardPage.idle();
        assertEquals("[onTEBError[3, load board error: -6 | refused]]", page.events.toString());

        page.events.clear();
        // Once the page starts loading, a 15 s timer runs: nothing is reported at 14999 ms, and
        // one more millisecond gives the load js error.
        page.shadow().getWebViewClient().onPageStarted(page.webView(), BoardPage.BOARD_URL, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(14999));
        assertTrue(page.events.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("[onTEBError[3, load js error]]", page.events.toString());

        // After the load has finished, neither an HTTP error for another URL nor the passing of 16
        // s raises any callback.
        page.finishLoad();
        page.events.clear();
        page.shadow().getWebViewClient().onReceivedHttpError(page.webView(), request("https://other.example/a.png"),
                new WebResourceResponse("image/png", "utf-8", 404, "Not Found", null, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertTrue(page.events.isEmpty());
    }

    /** Records the page's debugging switch, which the platform WebView keeps out of sight. */
    @Implements(android.webkit.WebView.class)
    public static class DebuggingSwitch extends ShadowWebView {
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }

    @Test
    @Config(shadows = DebuggingSwitch.class)
    public void thePageCanBeDebuggedOnlyInADebuggableApp() {
        // The static field is reset first, because another test may have left it set.
        DebuggingSwitch.enabled = null;
        BoardPage.start(3, BoardPage.noSync());
        // In an app without the debuggable flag the setter is never called at all, not even with
        // false.
        assertNull(DebuggingSwitch.enabled);

        // Setting the debuggable flag on the application makes the next board turn debugging on.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        BoardPage.start(4, BoardPage.noSync());
        assertEquals(Boolean.TRUE, DebuggingSwitch.enabled);
    }

    private static WebResourceRequest request(String url) {
        // Every method of this proxy returns the parsed Uri, so only getUrl gives a usable answer.
        return (WebResourceRequest) Proxy.newProxyInstance(BoardStartTest.class.getClassLoader(),
                new Class[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    private static WebResourceError error(int code, String description) {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public CharSequence getDescription() {
                return description;
            }
        };
    }

    @Test
    public void initWithoutAuthLoadsNothing() {
        TEduBoardController board = new TEduBoardController(org.robolectric.RuntimeEnvironment.getApplication());
        // A null auth param stops init before any view is made, so no render view exists.
        board.init(null, 1, new TEduBoardController.TEduBoardInitParam());
        assertNull(board.getBoardRenderView());
    }

    @Test
    public void callbacksAreAddedOnceAndARemovedOneHearsNothingMore() {
        BoardPage page = BoardPage.startLoaded(2);
        // start already added this recorder, so the second add must not make each event arrive
        // twice.
        page.board.addCallback(page.callback);
        page.js().on_can_undo(true);
        BoardPage.idle();
        assertEquals("[onTEBUndoStatusChanged[true]]", page.events.toString());

        // After removal the next event is not recorded, so the count stays at one.
        page.board.removeCallback(page.callback);
        page.js().on_can_undo(false);
        BoardPage.idle();
        assertEquals(1, page.events.size());
    }
}
