/*
 * Uploads one local file with OkHttp as the multipart form field "file" to Constants.uploadUrl. On
 * the UI thread it then either shows a failure toast or hands sResult a javascript: string
 * carrying the trimmed response body and the current type. sResult is static and must be set
 * before the response arrives.
 */
package com.pritarex.upload;

import android.app.Activity;

import com.pritarex.Constants;
import com.pritarex.util.HttpUtils;
import com.pritarex.util.ToastUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件以 multipart 上传到 Constants.uploadUrl，服务器返回的正文即文件地址，
 * 在主线程交给 sResult：javascript:uploadResult("地址",type)
 */
public class UploadHelper {

    public interface UploadInterface {
        void uploadResult(String js, int type);
    }

    /**
     * Shared by every instance; the last assignment wins.
     */
    public static UploadInterface sResult;
    /**
     * Stays 0 unless setType is called before the upload finishes.
     */
    private int mType;

    public void setType(int type) {
        mType = type;
    }

    public void startUpload(Activity activity, String path) {
        File file = new File(path);
        // Every file is labelled video/mp4, whatever its content.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse("video/mp4")))
                .build();
        HttpUtils.sClient.newCall(new Request.Builder().url(Constants.uploadUrl).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(activity, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read even for error statuses; a non-2xx response is then reported as
                // a failure.
                String url = response.body().string().trim();
                done(activity, response.isSuccessful() ? url : null);
            }
        });
    }

    private void done(Activity activity, String url) {
        activity.runOnUiThread(() -> {
            if (url == null) {
                ToastUtils.showToast(activity, "上传失败");
            } else {
                // Example: the body " abc \n" with type 2 becomes
                // javascript:uploadResult("abc",2), and JSONObject.quote escapes any quotes in the
                // address.
                sResult.uploadResult("javascript:uploadResult(" + JSONObject.quote(url) + "," + mType + ")", mType);
            }
        });
    }
}
