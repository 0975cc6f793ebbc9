/*
 * Runs the app's calls against a Robolectric activity, then plays the page's side by hand. The
 * page is the first child WebView of the render view. Its shadow gives the last loaded URL and
 * evaluated script, which printPageScripts prints when they are new. It also gives the bridge
 * object, which pageEvent calls by reflection to raise page events. Every board callback goes to a
 * proxy that prints it. The steps follow the board's order: init, the view, page load, on_init,
 * and only then drawing.
 */
package com.tencent.teduboard.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.teduboard.TEduBoardController;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Objects;

/**
 * How an app uses the board: it creates the controller, registers a callback, starts the board
 * for a room, shows the board view and draws. Robolectric is the host here and no board page
 * runs, so the host plays the page's part through Robolectric's ShadowWebView: its load, its
 * answer to a getter and a couple of its events. Each script that reaches the page and each
 * callback that comes back is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BoardExample {

    /**
     * Lets the example run as a plain program; the exit status is 0 only if every test passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(BoardExample.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private ShadowWebView page;
    /**
     * The object the board registered under myandroid; its methods are the page-to-app calls.
     */
    private Object pageBridge;
    /**
     * The last URL and script printed, so that printPageScripts prints each one only once.
     */
    private String shownUrl;
    private String shownScript;

    @Test
    public void drawOnABoard() throws Exception {
        // The app's part.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TEduBoardController board = new TEduBoardController(activity);
        TEduBoardController.TEduBoardCallback callback = printingCallback();
        board.addCallback(callback);
        TEduBoardController.TEduBoardInitParam param = new TEduBoardController.TEduBoardInitParam();
        // With timSync off, board data is not carried over IM and is left to the app.
        param.timSync = false;
        board.init(new TEduBoardController.TEduBoardAuthParam(1400000001, "teacher", "userSig"), 1001, param);
        activity.setContentView(board.getBoardRenderView());

        // The host's part: the page loads and says it is ready.
        WebView webView = (WebView) ((ViewGroup) board.getBoardRenderView()).getChildAt(0);
        page = shadowOf(webView);
        pageBridge = page.getJavascriptInterface("myandroid");
        printPageScripts();
        // The host raises onPageFinished itself, as the WebView would after loading; the print
        // after it shows what the board sends in reply to the load.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        printPageScripts();
        pageEvent("on_init");

        // The app draws.
        board.setToolType(TEduBoardController.TEduBoardToolType.TEDU_BOARD_TOOL_TYPE_PEN);
        printPageScripts();
        board.setBrushColor(new TEduBoardController.TEduBoardColor("#FF0000"));
        printPageScripts();
        pageEvent("on_can_undo", true);
        // The page answers the getter once its query has reached it, while the app waits.
        Thread pageAnswer = new Thread(() -> {
            try {
                // The 100 ms sleep gives addBoard time to send its query and start waiting on the
                // main thread before the answer is raised.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            pageEvent("onGetAddBoard", "board2");
        });
        pageAnswer.start();
        String boardId = board.addBoard(null);
        pageAnswer.join();
        printPageScripts();
        System.out.println("app: addBoard -> " + boardId);
        board.undo();
        printPageScripts();
        pageEvent("on_can_redo", true);
        board.uninit();
    }

    /** Prints the URL or script that reached the page since the last call. */
    private void printPageScripts() {
        if (!Objects.equals(page.getLastLoadedUrl(), shownUrl)) {
            shownUrl = page.getLastLoadedUrl();
            System.out.println("page <- " + shownUrl);
        }
        if (!Objects.equals(page.getLastEvaluatedJavascript(), shownScript)) {
            shownScript = page.getLastEvaluatedJavascript();
            System.out.println("page <- " + shownScript);
        }
    }

    /** The page calls the board's "myandroid" object, as its JavaScript would. */
    private void pageEvent(String name, Object... args) {
        try {
            for (Method method : pageBridge.getClass().getMethods()) {
                if (method.getName().equals(name)) {
                    // The bridge's class need not be public, and public methods of a non-public
                    // class in another package can be invoked only after setAccessible.
                    method.setAccessible(true);
                    // Every public method with this name is invoked, so the args must suit each
                    // one.
                    method.invoke(pageBridge, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // On the main thread, draining the looper runs what the bridge posted, so the callbacks
        // print before the next step. The answer thread skips this step.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static TEduBoardController.TEduBoardCallback printingCallback() {
        return (TEduBoardController.TEduBoardCallback) Proxy.newProxyInstance(BoardExample.class.getClassLoader(),
                new Class[]{TEduBoardController.TEduBoardCallback.class}, (proxy, method, args) -> {
                    // equals, hashCode and toString keep their identity meaning, so the board can
                    // hold, compare and remove this callback like an ordinary object.
                    if (method.getName().equals("equals")) {
                        return proxy == args[0];
                    } else if (method.getName().equals("hashCode")) {
                        return System.identityHashCode(proxy);
                    } else if (method.getName().equals("toString")) {
                        return "printingCallback";
                    }
                    // args is null for a method without parameters, which is printed as ().
                    System.out.println("app <- " + method.getName() + (args == null ? "()" : Arrays.toString(args)));
                    return null;
                });
    }
}
