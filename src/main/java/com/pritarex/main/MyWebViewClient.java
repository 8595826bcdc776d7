/*
 * Replaces the page with a fixed offline message when the main document fails to load. Failures of
 * images, scripts or other subresources leave the page as it is.
 */
package com.pritarex.main;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {

    //无网络时的页面
    public static final String ERROR_PAGE = "<html><body><h3>网络不可用，请检查网络后重试</h3></body></html>";

    public void showErrorPage(WebView view, int errorCode) {
        // With a null base URL the message loads as about:blank.
        view.loadDataWithBaseURL(null, ERROR_PAGE, "text/html", "utf-8", null);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            showErrorPage(view, error.getErrorCode());
        }
    }
}
