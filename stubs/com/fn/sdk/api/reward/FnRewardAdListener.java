// Stand-in for the FN ad SDK: a reward ad's events.
package com.fn.sdk.api.reward;

public interface FnRewardAdListener {
    void onLoaded();

    void onCached();

    void onShow();

    void onClick();

    void onReward();

    void onExpose();

    void onError(int code, String msg);

    void onComplete();

    void onClose();
}
