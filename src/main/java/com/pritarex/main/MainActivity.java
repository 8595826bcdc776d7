/*
 * Hosts the app's web page in a full-screen WebView with JavaScript and DOM storage enabled, and
 * exposes an InitData bridge to page scripts that also receives keyboard visibility. Results from
 * started activities flow back into the page. A scan result becomes a scanResult call. A recorded
 * video is copied to a cache file and uploaded, and its address returns through
 * UploadHelper.sResult as JavaScript loaded into the same WebView.
 */
package com.pritarex.main;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.WebView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.pritarex.Constants;
import com.pritarex.upload.UploadHelper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;

public class MainActivity extends FragmentActivity {

    //网页调用的 js 对象名
    public static final String JS_NAME = "android";
    /**
     * Request codes; onActivityResult uses them to tell scan and video results apart.
     */
    public static final int REQUEST_SCAN = 1024;
    public static final int REQUEST_VIDEO = 1025;

    private WebView mWebView;
    private InitData mInitData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        // The bridge must exist before the insets listener below is registered, because that
        // listener calls it.
        mInitData = new InitData(this, this, mWebView);
        mWebView.addJavascriptInterface(mInitData, JS_NAME);
        //软键盘显示状态
        ViewCompat.setOnApplyWindowInsetsListener(mWebView, (v, insets) -> {
            // Sends 1 when the soft keyboard is visible and 0 when it is hidden.
            mInitData.setKeybordState(insets.isVisible(WindowInsetsCompat.Type.ime()) ? 1 : 0);
            return insets;
        });
        mWebView.loadUrl(Constants.startUrl);
    }

    /**
     * 拍摄视频
     */
    public void shootVideo() {
        startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or an empty result is dropped without notifying the page.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            String result = data.getStringExtra("SCAN_RESULT");
            // String.valueOf turns a missing extra into the text "null". JSONObject.quote escapes
            // quotes, so the input ab"c yields scanResult("ab\"c").
            mWebView.loadUrl("javascript:scanResult(" + JSONObject.quote(String.valueOf(result)) + ")");
        } else if (requestCode == REQUEST_VIDEO) {
            //拍好的视频复制到缓存文件后上传
            File file = new File(getCacheDir(), "video.mp4");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(Okio.source(in));
            } catch (IOException e) {
                // A failed copy ends here silently, with no upload.
                return;
            }
            // Set before the upload starts, so the finished upload's JavaScript lands in this
            // WebView.
            UploadHelper.sResult = (js, type) -> mWebView.loadUrl(js);
            new UploadHelper().startUpload(this, file.getPath());
        }
    }
}
