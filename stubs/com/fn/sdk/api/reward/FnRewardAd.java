// Stand-in for the FN ad SDK: a reward ad.
package com.fn.sdk.api.reward;

import android.app.Activity;

import com.fn.sdk.api.PlaceholderAd;

public class FnRewardAd extends PlaceholderAd {
    private FnRewardAdListener listener;

    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void loadAd(Activity activity, String adId, FnRewardAdListener listener) {
        this.listener = listener;
        show(activity);
    }

    protected void shown() {
        listener.onLoaded();
        listener.onShow();
        listener.onExpose();
    }

    protected void watched() {
        listener.onReward();
        listener.onComplete();
    }

    protected void closed() {
        listener.onClose();
    }

    protected void error(int code, String msg) {
        listener.onError(code, msg);
    }
}
