// Stand-in for the FN ad SDK: an interstitial ad's events.
package com.fn.sdk.api.interstitial;

public interface FnInterstitialAdListener {
    void onOpen();

    void onClose();

    void onExposure();

    void onClick();

    void onCached();

    void onError(int code, String msg);
}
