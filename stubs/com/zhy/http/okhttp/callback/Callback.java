// Replacement for the okhttputils library: a request's answer.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class Callback<T> {
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
