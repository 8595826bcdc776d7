/*
 * Sends asynchronous GET requests through one shared OkHttpClient, which UploadHelper also uses.
 * The outcome reaches an ApiCallback through OkHttpUtils.runOnMain.
 */
package com.pritarex.util;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp GET 请求，回调在主线程
 */
public class HttpUtils {

    /**
     * One client for the whole app, so connections and threads are pooled.
     */
    public static final OkHttpClient sClient = new OkHttpClient();

    public interface ApiCallback<T> {
        void onSuccess(T data);

        void onError(int code, String msg);

        void onFailure(IOException e);
    }

    public void httpGetRequest(String url, ApiCallback<String> callback) {
        sClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                OkHttpUtils.runOnMain(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // The body is read and the response closed on the network callback thread before
                // the handoff, because a response body can be consumed only once.
                String body = response.body().string();
                response.close();
                OkHttpUtils.runOnMain(() -> {
                    // Any 2xx code counts as success. Other codes, such as 404, reach onError with
                    // the code and the body text.
                    if (code >= 200 && code < 300) {
                        callback.onSuccess(body);
                    } else {
                        callback.onError(code, body);
                    }
                });
            }
        });
    }
}
