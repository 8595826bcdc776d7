// Replacement for the okhttputils library: the answer as text.
package com.zhy.http.okhttp.callback;

public abstract class StringCallback extends Callback<String> {
}
