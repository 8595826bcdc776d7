/*
 * Gives Robolectric tests a way to start MainActivity, reach its WebView and the JavaScript bridge
 * object registered on it, and read the last javascript: URL the app loaded, which is how the
 * tests see answers sent to the page. Asynchronous work is driven by idle, which drains the main
 * looper, or by await, which also polls until a condition set by another thread holds. Other
 * helpers start a loopback HTTP server, grant runtime permissions before a test runs, and answer
 * the most recent permission dialog for every permission it asked for.
 */
package com.pritarex;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pritarex.main.InitData;
import com.pritarex.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts MainActivity and talks to its page as the page would.
 */
public final class Pages {

    public static MainActivity start() {
        // setup() takes the activity through create, start and resume, so its WebView and bridge
        // exist before any test touches them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static WebView web(MainActivity activity) {
        // Expects the WebView to be the first child of the content frame; with any other layout
        // this cast fails.
        return (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The bridge that the page sees under MainActivity.JS_NAME. */
    public static InitData bridge(MainActivity activity) {
        return (InitData) shadowOf(web(activity)).getJavascriptInterface(MainActivity.JS_NAME);
    }

    public static String lastJs(MainActivity activity) {
        idle();
        // Idles first so scripts posted to the main thread are loaded before the last URL is read;
        // answers to the page show up here as javascript: URLs.
        return shadowOf(web(activity)).getLastLoadedUrl();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers from other threads), at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms for up to ten seconds, and drains the main looper before each check so
        // results posted back from worker threads are delivered.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("timed out");
    }

    /** A local HTTP server on 127.0.0.1; stop it at the end of the test. */
    public static HttpServer serve(HttpHandler handler) throws IOException {
        // Port 0 makes the system pick a free port; url() reads the chosen port back from the
        // server address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    public static String url(HttpServer server, String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The user answers the last permission dialog. */
    public static void answerPermissions(MainActivity activity, boolean granted) {
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission gets the same answer; for example, two permissions with
        // granted=false give {DENIED, DENIED}.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Idles again so whatever the activity posts in reply, such as a javascript: call, has
        // already run.
        idle();
    }
}
