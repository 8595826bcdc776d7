// Stand-in for the FN ad SDK: an interstitial ad.
package com.fn.sdk.api.interstitial;

import android.app.Activity;

import com.fn.sdk.api.PlaceholderAd;

public class FnInterstitialAd extends PlaceholderAd {
    private FnInterstitialAdListener listener;

    public void loadAd(Activity activity, String adId, FnInterstitialAdListener listener) {
        this.listener = listener;
        show(activity);
    }

    protected void shown() {
        listener.onOpen();
        listener.onExposure();
    }

    protected void closed() {
        listener.onClose();
    }

    protected void error(int code, String msg) {
        listener.onError(code, msg);
    }
}
