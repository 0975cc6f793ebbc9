/*
 * Test harness that starts a real TEduBoardController, drives its WebView through Robolectric's
 * shadow and records what reaches the app. start registers a recording proxy and calls init, and
 * finishLoad then fires onPageFinished so that the board sends its init script. Scripts the board
 * sends are read back from the shadow, and page answers go in through the JS interface object the
 * board registered. The recorder fills events, args and threads; tests idle the main looper before
 * reading them.
 */
package com.tencent.teduboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Plays the board page's part for a board that an app started, through Robolectric's ShadowWebView
 * on the platform WebView inside the board view, and records the callbacks that reach the app.
 */
final class BoardPage {
    /**
     * The URL the board loads; load errors count only for this URL, and finishLoad reports this
     * URL as finished.
     */
    static final String BOARD_URL = "https://res.qcloudtiw.com/board/2.5.2/TEduBoard_Android.html";

    final TEduBoardController board;
    /**
     * A synchronized list, matching the concurrent maps below, because the recorder runs on
     * whatever thread calls it.
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /** The arguments of the last call of each callback, by its name. */
    final Map<String, Object[]> args = new ConcurrentHashMap<>();
    /** The thread that the last call of each callback came on, by its name. */
    final Map<String, Thread> threads = new ConcurrentHashMap<>();
    final TEduBoardController.TEduBoardCallback callback = recorder(events, args, threads);

    /** A board started as an app starts it, with the given room and init params. */
    static BoardPage start(int roomId, TEduBoardController.TEduBoardInitParam param) {
        BoardPage page = new BoardPage(new TEduBoardController(RuntimeEnvironment.getApplication()));
        page.board.addCallback(page.callback);
        // The room id also forms the user id, so room 1234 gives user1234, which BoardStartTest
        // looks for in the init script.
        page.board.init(new TEduBoardController.TEduBoardAuthParam(1400000001, "user" + roomId, "sig"), roomId, param);
        return page;
    }

    /** A board without IM sync whose page has finished loading. */
    static BoardPage startLoaded(int roomId) {
        BoardPage page = start(roomId, noSync());
        page.finishLoad();
        return page;
    }

    static TEduBoardController.TEduBoardInitParam noSync() {
        TEduBoardController.TEduBoardInitParam param = new TEduBoardController.TEduBoardInitParam();
        param.timSync = false;
        return param;
    }

    BoardPage(TEduBoardController board) {
        this.board = board;
    }

    /** The platform WebView inside the board view. */
    WebView webView() {
        // The render view is a ViewGroup whose first child is the WebView; after uninit the render
        // view is null and this lookup throws.
        return (WebView) ((ViewGroup) board.getBoardRenderView()).getChildAt(0);
    }

    ShadowWebView shadow() {
        return shadowOf(webView());
    }

    TEduBoardControllerImpl.JSCallback js() {
        // The board registers its JSCallback under the name myandroid, which the getter scripts
        // call back into.
        return (TEduBoardControllerImpl.JSCallback) shadow().getJavascriptInterface("myandroid");
    }

    void finishLoad() {
        // Fires the client's onPageFinished for the board URL, which leads the board to send
        // initBoard; idle then runs whatever the board posted.
        shadow().getWebViewClient().onPageFinished(webView(), BOARD_URL);
        idle();
    }

    String lastScript() {
        return shadow().getLastEvaluatedJavascript();
    }

    String lastLoaded() {
        return shadow().getLastLoadedUrl();
    }

    /** The call sends this script to the page. */
    void sends(String script, Runnable call) {
        call.run();
        assertEquals("javascript:" + script, lastScript());
    }

    /** The call is refused: no script reaches the page. */
    void sendsNothing(Runnable call) {
        // Both the evaluated script and the loaded URL are saved first, because setters evaluate
        // scripts while getters use loadUrl; a refused call must change neither.
        String evaluated = lastScript();
        String loaded = lastLoaded();
        call.run();
        assertEquals(evaluated, lastScript());
        assertEquals(loaded, lastLoaded());
    }

    /** Calls a getter and answers it from another thread while it waits, as the page would. */
    <T> T ask(Supplier<T> getter, Consumer<TEduBoardControllerImpl.JSCallback> answer) throws InterruptedException {
        TEduBoardControllerImpl.JSCallback js = js();
        Thread pageThread = new Thread(() -> {
            try {
                // The 100 ms delay lets the getter begin waiting before the answer arrives.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
            answer.accept(js);
        });
        pageThread.start();
        T result = getter.get();
        // join makes sure the answering thread has finished before the result goes back to the
        // test.
        pageThread.join();
        return result;
    }

    /** Runs the main looper until a script with this start reaches the page, as work-thread results do. */
    String awaitScript(String start) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
        // round so that results posted from the worker thread are delivered.
        for (int i = 0; i < 500; i++) {
            idle();
            String script = lastScript();
            if (script != null && script.startsWith(start)) {
                return script;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no script " + start + ", last: " + lastScript());
    }

    /** Runs the main looper until this many callbacks reached the app, as work-thread results do. */
    String awaitEvents(int count) throws InterruptedException {
        // Stops as soon as events holds count entries; on timeout it returns whatever arrived, and
        // the caller's assertion then fails.
        for (int i = 0; i < 500 && events.size() < count; i++) {
            idle();
            Thread.sleep(10);
        }
        return events.toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TEduBoardController.TEduBoardCallback recorder(List<String> events, Map<String, Object[]> lastArgs,
                                                                  Map<String, Thread> threads) {
        return (TEduBoardController.TEduBoardCallback) Proxy.newProxyInstance(BoardPage.class.getClassLoader(),
                new Class[]{TEduBoardController.TEduBoardCallback.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        // equals and hashCode use identity; the default branch returns null, which
                        // for a boolean or int return type would throw when unboxed.
                        case "equals": return proxy == args[0];
                        case "hashCode": return System.identityHashCode(proxy);
                        case "toString": return "recorder";
                        default:
                            // Proxy passes null args for no-argument methods such as onTEBInit;
                            // these are stored as an empty array and printed as [].
                            lastArgs.put(method.getName(), args == null ? new Object[0] : args);
                            threads.put(method.getName(), Thread.currentThread());
                            // Each call becomes a string such as onTEBError[7, runtime], and the
                            // tests compare the whole list as one string.
                            events.add(method.getName() + (args == null ? "[]" : Arrays.deepToString(args)));
                            return null;
                    }
                });
    }
}
