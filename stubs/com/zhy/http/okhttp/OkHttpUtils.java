// Replacement for the okhttputils library, on okhttp: real requests, callbacks on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient sClient = new OkHttpClient();
    static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static void runOnMain(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static class RequestBuilder {
        private final boolean mPost;
        private String mUrl;
        private final Map<String, String> mParams = new LinkedHashMap<>();

        RequestBuilder(boolean post) {
            mPost = post;
        }

        public RequestBuilder url(String url) {
            mUrl = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            mParams.putAll(params);
            return this;
        }

        public RequestBuilder build() {
            return this;
        }

        /**
         * Every callback here gets id 0, while the okhttputils builders let a caller set the id
         * that is passed on.
         */
        public <T> void execute(final Callback<T> callback) {
            Request request;
            try {
                if (mPost) {
                    FormBody.Builder body = new FormBody.Builder();
                    mParams.forEach(body::add);
                    request = new Request.Builder().url(mUrl).post(body.build()).build();
                } else {
                    HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
                    mParams.forEach(url::addQueryParameter);
                    request = new Request.Builder().url(url.build()).build();
                }
            } catch (IllegalArgumentException e) {
                runOnMain(() -> callback.onError(null, e, 0));
                return;
            }
            sClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnMain(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        if (!r.isSuccessful()) {
                            throw new IOException("HTTP " + r.code());
                        }
                        T result = callback.parseNetworkResponse(r, 0);
                        runOnMain(() -> callback.onResponse(result, 0));
                    } catch (Exception e) {
                        runOnMain(() -> callback.onError(call, e, 0));
                    }
                }
            });
        }
    }
}
