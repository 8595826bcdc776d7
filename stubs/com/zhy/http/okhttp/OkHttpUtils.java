// Replacement for the okhttputils library, on okhttp.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

public class OkHttpUtils {

    public static Builder get() {
        return new Builder(false);
    }

    public static Builder post() {
        return new Builder(true);
    }

    public static class Builder {
        Builder(boolean post) {
        }

        public Builder url(String url) {
            return this;
        }

        public Builder params(Map<String, String> params) {
            return this;
        }

        public Builder build() {
            return this;
        }

        public void execute(Callback<?> callback) {
        }
    }
}
