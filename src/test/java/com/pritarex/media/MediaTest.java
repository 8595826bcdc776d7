/*
 * Tests the media bridge calls: scanning, video capture with upload, playback, voice notes,
 * short-video recording, live push, and face verification. Uploads go to a local server whose URL
 * is written into Constants.uploadUrl. The server appends each request body to mUploaded and
 * always answers with ADDRESS, so a finished upload shows up as uploadResult(ADDRESS,type). next()
 * follows the latest started intent into the activity class given to it.
 */
package com.pritarex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.dueeeke.player.VideoActivity;
import com.pritarex.Constants;
import com.pritarex.Pages;
import com.pritarex.camera.ScanCaptureActivity;
import com.pritarex.main.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.tencent.live.LivePushActivity;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    /**
     * The upload server's reply body, which the page should also receive as the uploadResult URL.
     */
    private static final String ADDRESS = "http://127.0.0.1/v/1.mp4";
    private static final String FACE = "{\"faceId\":\"f\",\"orderNo\":\"o\",\"appid\":\"a\",\"apiVersion\":\"1\","
            + "\"nonceStr\":\"n\",\"userId\":\"u\",\"sign\":\"s\",\"keyLicence\":\"k\"}";
    /**
     * JUnit creates a new test instance for each test, so this starts empty every time.
     */
    private final StringBuilder mUploaded = new StringBuilder();

    // 本地上传服务器：记下收到的正文，返回文件地址
    private HttpServer serveUpload() throws Exception {
        HttpServer server = Pages.serve(exchange -> {
            // Reads the whole request body, so the tests can look for the file bytes anywhere in
            // it.
            mUploaded.append(new String(exchange.getRequestBody().readAllBytes()));
            exchange.sendResponseHeaders(200, ADDRESS.length());
            exchange.getResponseBody().write(ADDRESS.getBytes());
            exchange.close();
        });
        // Static setting; it is set before the bridge call so uploads go to this server.
        Constants.uploadUrl = Pages.url(server, "/upload");
        return server;
    }

    /**
     * Builds and sets up the activity named by the intent `a` started most recently.
     */
    private static <T extends Activity> T next(Activity a, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static String uploaded(int type) {
        return "javascript:uploadResult(" + JSONObject.quote(ADDRESS) + "," + type + ")";
    }

    private static View child(Activity a, int index) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(index);
    }

    @Test
    public void scanOpensScannerAndSendsText() {
        MainActivity a = Pages.start();
        Pages.bridge(a).scan();
        Pages.answerPermissions(a, false);
        assertEquals("javascript:configAuthSate(2,0)", Pages.lastJs(a));
        Pages.grant(Manifest.permission.CAMERA);
        Pages.bridge(a).scan();
        Pages.idle();
        // With CAMERA granted, scan starts the scanner for a result under REQUEST_SCAN.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_SCAN, started.requestCode);
        Robolectric.buildActivity(ScanCaptureActivity.class, started.intent).setup();
        // The SCAN_RESULT extra comes back to the page as a quoted JS string.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "hello"));
        assertEquals("javascript:scanResult(\"hello\")", Pages.lastJs(a));
    }

    @Test
    public void shootVideoUploadsTheCapture() throws Exception {
        HttpServer server = serveUpload();
        MainActivity a = Pages.start();
        Uri uri = Uri.parse("content://media/external/video/media/1");
        // Registers content for the capture URI so the bytes can be read when the app uploads
        // them.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("VIDEO-BYTES".getBytes()));
        Pages.bridge(a).shootVideo();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.intent.getAction());
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // The upload runs asynchronously; type 0 marks a captured video.
        Pages.await(() -> uploaded(0).equals(Pages.lastJs(a)));
        assertTrue(mUploaded.toString().contains("VIDEO-BYTES"));
        server.stop(0);
    }

    @Test
    public void playVideoPlaysTheUrl() {
        MainActivity a = Pages.start();
        Pages.bridge(a).playVideo("http://127.0.0.1/a.mp4", "landscape", "1", "1");
        VideoActivity player = next(a, VideoActivity.class);
        ShadowVideoView video = shadowOf((VideoView) child(player, 0));
        assertEquals("http://127.0.0.1/a.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The "landscape" argument is expected to set landscape orientation on the player, whose
        // first child VideoView starts the URL.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
    }

    @Test
    public void voiceNoteSendsTheRecordedFile() throws Exception {
        MainActivity a = Pages.start();
        Pages.bridge(a).stopRecord(); // 未录过音
        // Stopping without having recorded sends the string 'null'.
        assertEquals("javascript:finishRecord('null')", Pages.lastJs(a));
        Pages.bridge(a).startRecord();
        Pages.answerPermissions(a, false);
        // Denied permissions send recordError with a fixed message.
        assertEquals("javascript:recordError('请打开录音权限/文件存储权限')", Pages.lastJs(a));
        Pages.grant(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Rounds the time down to whole seconds; for example 12345678 ms becomes 12345000, so the
        // loop below covers every second from here until now.
        long time = System.currentTimeMillis() / 1000 * 1000;
        Pages.bridge(a).startRecord();
        Pages.idle();
        // Robolectric 的 MediaRecorder 不写文件：在录音可能用的文件名处放入内容
        File dir = new File(Environment.getExternalStorageDirectory(), "Record");
        // Writes "AAC" under every yyyyMMdd_HHmmss name from that second up to now, since the
        // recording may be named after any of them.
        for (; time <= System.currentTimeMillis(); time += 1000) {
            Files.write(new File(dir, DateFormat.format("yyyyMMdd_HHmmss", time) + ".aac").toPath(), "AAC".getBytes());
        }
        Pages.bridge(a).stopRecord();
        // The file is sent Base64.DEFAULT encoded, which ends with a newline, inside the quotes.
        String sent = "javascript:finishRecord('" + Base64.encodeToString("AAC".getBytes(), Base64.DEFAULT) + "')";
        assertEquals(sent, Pages.lastJs(a));
        Pages.bridge(a).startRecord();
        Pages.bridge(a).cancleRecord();
        // Cancelling sends nothing, so the last call is still the earlier finishRecord.
        assertEquals(sent, Pages.lastJs(a));
    }

    @Test
    public void shortVideoIsRecordedUploadedAndClosed() throws Exception {
        HttpServer server = serveUpload();
        MainActivity a = Pages.start();
        Pages.bridge(a).shortVideoRecord("http://127.0.0.1/info");
        AlivcSvideoRecordActivity recorder = next(a, AlivcSvideoRecordActivity.class);
        // The two clicks on the second child of the content view come before and after record.mp4
        // is written to the external cache. The test expects those bytes to be uploaded with type
        // 1 and the recorder to finish.
        child(recorder, 1).performClick();
        Files.write(new File(recorder.getExternalCacheDir(), "record.mp4").toPath(), "MP4-BYTES".getBytes());
        child(recorder, 1).performClick();
        Pages.await(() -> uploaded(1).equals(Pages.lastJs(a)));
        assertTrue(mUploaded.toString().contains("MP4-BYTES"));
        assertTrue(recorder.isFinishing());
        server.stop(0);
    }

    @Test
    public void openLiveShowsThePushPage() {
        MainActivity a = Pages.start();
        // Granted after start but before openLive, so no dialog appears.
        Pages.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Pages.bridge(a).openLive("rtmp://127.0.0.1/live/1", "http://127.0.0.1/pull");
        Pages.idle();
        LivePushActivity page = next(a, LivePushActivity.class);
        // The push page's first child shows both URLs, joined by a newline.
        assertEquals("rtmp://127.0.0.1/live/1\nhttp://127.0.0.1/pull", ((TextView) child(page, 0)).getText().toString());
    }

    @Test
    public void faceAnswersFromTheCheck() {
        MainActivity a = Pages.start();
        Pages.bridge(a).face(FACE);
        // With no preset answer, the check fails: faceResult(0) and a toast.
        assertEquals("javascript:faceResult(0)", Pages.lastJs(a));
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // sAnswer is static; it is reset in finally so other tests start with no preset answer.
        WbCloudFaceVerifySdk.sAnswer = new WbFaceVerifyResult(true, null);
        try {
            Pages.bridge(a).face(FACE);
            assertEquals("javascript:faceResult(1)", Pages.lastJs(a));
        } finally {
            WbCloudFaceVerifySdk.sAnswer = null;
        }
    }
}
