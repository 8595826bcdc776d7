package com.pritarex.util;

import java.io.IOException;

public class HttpUtils {

    public interface ApiCallback<T> {
        void onSuccess(T data);

        void onError(int code, String msg);

        void onFailure(IOException e);
    }

    public void httpGetRequest(String url, ApiCallback<String> callback) {
    }
}
