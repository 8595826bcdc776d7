/*
 * Drives the bridge's core calls end to end inside Robolectric. These cover dialing, cache size
 * and clearing, and the push registration id after login. They also cover opening another app or
 * its market page, image and video downloads from a local server, the clipboard, printing the page
 * source, saving base64 images, the offline error page, and the device id and its permission. Each
 * test starts MainActivity, calls the bridge as the page would, and checks the started intents,
 * toasts, files on disk or the javascript: URL sent back.
 */
package com.pritarex.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;

import com.pritarex.MyWebApplication;
import com.pritarex.Pages;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class InitDataCoreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void phoneDialsAfterPermissionAndIgnoresEmptyNumber() {
        MainActivity activity = Pages.start();
        // An empty number starts nothing; a real number dials only after the permission dialog is
        // answered.
        Pages.bridge(activity).phone("");
        Pages.idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        Pages.bridge(activity).phone("10086");
        Pages.answerPermissions(activity, true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());
    }

    @Test
    public void cacheSizeAndClear() throws Exception {
        InitData bridge = Pages.bridge(Pages.start());
        // The file sits in a nested folder, so the size count has to descend into subfolders.
        File dir = new File(app.getCacheDir(), "smart_hr/sub");
        dir.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(dir, "a.bin"), "rw")) {
            // setLength makes a 2 MiB file without writing data; the expected "2.0" shows getCache
            // reports megabytes with one decimal (2*1024*1024 bytes / 1024 / 1024 = 2.0).
            file.setLength(2 * 1024 * 1024);
        }
        assertEquals("2.0", bridge.getCache());
        Locale locale = Locale.getDefault();
        // Under a German default locale, plain formatting would give "2,0"; the assertion requires
        // a dot whatever the locale.
        Locale.setDefault(Locale.GERMANY); // 小数点为逗号的地区
        try {
            assertEquals("2.0", bridge.getCache());
        } finally {
            // Restores the default locale so later tests are not affected.
            Locale.setDefault(locale);
        }
        bridge.clearCache();
        assertEquals("0.0", bridge.getCache());
    }

    @Test
    public void loginSuccessStoresPushIdAndAsksPermissions() {
        // Sets up the application before the activity starts. The test then expects
        // getApplicationId to be empty before loginSuccess and equal to the push registration id
        // after it.
        MyWebApplication.getInstance().useHadAllowClause();
        MyWebApplication.getInstance().useInitSDK();
        MainActivity activity = Pages.start();
        InitData bridge = Pages.bridge(activity);
        assertEquals("", bridge.getApplicationId());
        bridge.loginSuccess();
        assertEquals(JPushInterface.getRegistrationID(app), bridge.getApplicationId());
        assertFalse(bridge.getApplicationId().isEmpty());
        // loginSuccess is also expected to request runtime permissions.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void taobaoAndOtherAppsOpenWhenInstalled() {
        MainActivity activity = Pages.start();
        InitData bridge = Pages.bridge(activity);
        bridge.goTb("taobao://item.taobao.com/item.htm?id=1");
        // With the taobao package not installed, goTb falls back to its market page and openApp
        // returns 1.
        assertEquals("market://details?id=com.taobao.taobao", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, bridge.openApp("com.taobao.taobao"));

        PackageInfo info = new PackageInfo();
        info.packageName = "com.taobao.taobao";
        // Installing the package and registering a launcher activity for it changes both calls:
        // goTb starts an intent for that package carrying the item URL, and openApp returns 0 and
        // launches the app.
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.taobao.taobao");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, new android.content.pm.ResolveInfo() {{
            activityInfo = new android.content.pm.ActivityInfo();
            activityInfo.packageName = "com.taobao.taobao";
            activityInfo.name = "Main";
        }});
        bridge.goTb("taobao://item.taobao.com/item.htm?id=1");
        // These intents are read from the application's shadow, where the test expects them to be
        // recorded.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("com.taobao.taobao", open.getPackage());
        assertEquals("taobao://item.taobao.com/item.htm?id=1", open.getDataString());
        assertEquals(0, bridge.openApp("com.taobao.taobao"));
        assertEquals("com.taobao.taobao", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void downloadsWriteFilesAndReportVideoProgress() throws Exception {
        // 100 KiB served in ten 10 KiB chunks (102400 / 10240) with 30 ms pauses, so a download
        // lasts long enough to report progress.
        byte[] body = new byte[100 * 1024];
        HttpServer server = Pages.serve(exchange -> {
            if (exchange.getRequestURI().getPath().startsWith("/missing")) {
                // Paths starting with /missing answer 404 with no body (length -1).
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = 0; i < body.length; i += 10240) {
                    out.write(body, i, 10240);
                    out.flush();
                    Thread.sleep(30);
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        try {
            // Storage permissions are granted first so the downloads start without a dialog.
            Pages.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity activity = Pages.start();
            File dir = new File(Environment.getExternalStorageDirectory(), "Download");
            Pages.bridge(activity).downImage(new String[]{Pages.url(server, "/a.png"), Pages.url(server, "/b.png")});
            // Both images are expected in the Download folder, named after the URL path, at full
            // size, with the completion toast shown last.
            Pages.await(() -> new File(dir, "b.png").length() == body.length && new File(dir, "a.png").length() == body.length
                    && "下载完成".equals(ShadowToast.getTextOfLatestToast()));

            String video = Pages.url(server, "/v.mp4");
            Pages.bridge(activity).downVideo(video);
            // Progress calls carry the quoted URL as their first argument; the test only waits for
            // one to appear before the result arrives.
            Pages.await(() -> Pages.lastJs(activity).startsWith("javascript:downVideoProgress(" + JSONObject.quote(video) + ","));
            Pages.await(() -> Pages.lastJs(activity).startsWith("javascript:downVideoResult("));
            // On success the result carries the URL, the saved file path and an empty error
            // string.
            assertEquals("javascript:downVideoResult(" + JSONObject.quote(video) + "," + JSONObject.quote(new File(dir, "v.mp4").getPath()) + ",\"\")",
                    Pages.lastJs(activity));
            assertArrayEquals(body, Files.readAllBytes(new File(dir, "v.mp4").toPath()));

            String missing = Pages.url(server, "/missing.mp4");
            Pages.bridge(activity).downVideo(missing);
            // A 404 gives an empty path and the error text "HTTP 404".
            Pages.await(() -> Pages.lastJs(activity).equals("javascript:downVideoResult(" + JSONObject.quote(missing) + ",\"\",\"HTTP 404\")"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void copyFillsClipboardAndSourceIsPrinted() {
        InitData bridge = Pages.bridge(Pages.start());
        bridge.copy("order-1");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("order-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures System.out to check that getSource prints the html with an "html:" prefix; the
        // original stream is restored in finally.
        System.setOut(new PrintStream(printed));
        try {
            bridge.getSource("<p>hi</p>");
        } finally {
            System.setOut(out);
        }
        assertEquals("html:<p>hi</p>", printed.toString().trim());
    }

    @Test
    public void base64ImageIsSavedOrRefused() {
        Pages.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InitData bridge = Pages.bridge(Pages.start());
        // Twelve base64 characters with one '=' of padding make 9 - 1 = 8 bytes, which is the
        // saved file length the test expects, in a single .png file in the public Pictures folder.
        bridge.downBase64Image("data:image/png;base64,iVBORw0KGgo=");
        Pages.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertEquals(8, saved[0].length());
        // Input that is not a data URL gives the failure toast rather than an exception.
        bridge.downBase64Image("!!!");
        Pages.idle();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jumpWhileOfflineShowsOfflinePage() {
        MainActivity activity = Pages.start();
        Pages.bridge(activity).jump("http://127.0.0.1/next");
        Pages.idle();
        // While online, jump loads no page through loadDataWithBaseURL.
        assertNull(shadowOf(Pages.web(activity)).getLastLoadDataWithBaseURL());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same jump is expected to load MyWebViewClient.ERROR_PAGE as
        // data.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Pages.bridge(activity).jump("http://127.0.0.1/next");
        Pages.idle();
        assertEquals(MyWebViewClient.ERROR_PAGE, shadowOf(Pages.web(activity)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void deviceIdAndItsPermission() {
        // deviceId is expected to return the ANDROID_ID stored in secure settings.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MainActivity activity = Pages.start();
        assertEquals("a1b2c3", Pages.bridge(activity).deviceId());
        Pages.bridge(activity).devicePermission();
        // A denied dialog sends configAuthSate(4,0); once phone-state permission is granted, the
        // call answers (4,1) straight away.
        Pages.answerPermissions(activity, false);
        assertEquals("javascript:configAuthSate(4,0)", Pages.lastJs(activity));
        Pages.grant(Manifest.permission.READ_PHONE_STATE);
        Pages.bridge(activity).devicePermission();
        assertEquals("javascript:configAuthSate(4,1)", Pages.lastJs(activity));
    }
}
