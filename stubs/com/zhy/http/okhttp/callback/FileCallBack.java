// Replacement for the okhttputils library: saves the answer to a file.
package com.zhy.http.okhttp.callback;

import java.io.File;

public abstract class FileCallBack extends Callback<File> {
    public FileCallBack(String destFileDir, String destFileName) {
    }
}
