// Replacement for the okhttputils library: saves the answer to a file, reporting progress on the main thread.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String mDestFileDir;
    private final String mDestFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        mDestFileDir = destFileDir;
        mDestFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        // Unlike okhttputils, which first creates a missing folder, this stub opens the file
        // directly, so a missing folder ends the download in onError.
        File file = new File(mDestFileDir, mDestFileName);
        long total = response.body().contentLength();
        long sum = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                sum += n;
                float progress = total > 0 ? sum * 1f / total : 0;
                if (progress < 1) {
                    OkHttpUtils.runOnMain(() -> inProgress(progress, total, id));
                }
            }
        }
        long size = sum;
        OkHttpUtils.runOnMain(() -> inProgress(1f, size, id));
        return file;
    }
}
