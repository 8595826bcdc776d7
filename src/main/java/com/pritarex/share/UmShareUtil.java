package com.pritarex.share;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmShareUtil {
    public UmShareUtil(Context context, Activity activity) {
    }

    public void initializeData(ShareContentBean bean) {
    }

    public void openUmDialog() {
    }

    public void shareWithPlatform(SHARE_MEDIA platform) {
    }
}
