// Stand-in for the FN ad SDK: an interstitial ad.
package com.fn.sdk.api.interstitial;

import android.app.Activity;

public class FnInterstitialAd {
    public void loadAd(Activity activity, String adId, FnInterstitialAdListener listener) {
    }
}
