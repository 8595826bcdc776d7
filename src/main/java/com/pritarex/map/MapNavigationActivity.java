/*
 * Extends the AMap route screen. When the static mGpsInfoUrl is non-empty, it lays a transparent,
 * JavaScript-enabled WebView showing that page across the top.
 */
package com.pritarex.map;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.amap.api.navi.AmapRouteActivity;

//导航页，设置了 mGpsInfoUrl 时在导航上方显示该网页
public class MapNavigationActivity extends AmapRouteActivity {
    /**
     * Read in onCreate, so it must be set before the activity starts; null or "" shows no overlay.
     */
    public static String mGpsInfoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(mGpsInfoUrl)) {
            WebView webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setBackgroundColor(0);
            webView.loadUrl(mGpsInfoUrl);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, content height, pinned to
            // the top.
            addContentView(webView, new FrameLayout.LayoutParams(-1, -2, Gravity.TOP));
        }
    }
}
