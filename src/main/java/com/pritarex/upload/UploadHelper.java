package com.pritarex.upload;

import android.app.Activity;

public class UploadHelper {

    public interface UploadInterface {
        void uploadResult(String js, int type);
    }

    public static UploadInterface sResult;

    public void setType(int type) {
    }

    public void startUpload(Activity activity, String path) {
    }
}
