// Stand-in for the Umeng share and sign-in SDK: one share, handed to the platform's app when installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    //按 SHARE_MEDIA 的顺序
    private static final String[] PACKAGES = {"com.tencent.mobileqq", "com.tencent.mobileqq",
            "com.tencent.mm", "com.tencent.mm", "com.sina.weibo", "com.facebook.katana"};
    private final Activity mActivity;
    private UMWeb mMedia;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * A share that starts gives no callback here, unlike the Umeng SDK, which reports success
     * through the listener's onResult.
     */
    public void share() {
        Intent intent = mMedia.toIntent().setPackage(PACKAGES[mPlatform.ordinal()]);
        try {
            mActivity.getPackageManager().getPackageInfo(intent.getPackage(), 0);
            mActivity.startActivity(intent);
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.onError(mPlatform, e);
            }
        }
    }
}
