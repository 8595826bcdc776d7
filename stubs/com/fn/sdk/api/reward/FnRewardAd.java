// Stand-in for the FN ad SDK: a reward ad.
package com.fn.sdk.api.reward;

import android.app.Activity;

public class FnRewardAd {
    public void setUserId(String userId) {
    }

    public void setExtraInfo(String extraInfo) {
    }

    public void loadAd(Activity activity, String adId, FnRewardAdListener listener) {
    }
}
