/*
 * Shows the interstitial ad for the "welcome" slot and closes the screen when the ad closes or
 * reports an error. The open, exposure, click and cache callbacks do nothing, so the screen stays
 * until one of those two fires.
 */
package com.pritarex.main;

import android.app.Activity;
import android.os.Bundle;

import com.fn.sdk.api.interstitial.FnInterstitialAd;
import com.fn.sdk.api.interstitial.FnInterstitialAdListener;

/**
 * 开屏广告页：广告关闭或出错后结束
 */
public class WelcomeAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new FnInterstitialAd().loadAd(this, "welcome", new FnInterstitialAdListener() {
            @Override
            public void onOpen() {
            }

            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onExposure() {
            }

            @Override
            public void onClick() {
            }

            @Override
            public void onCached() {
            }

            @Override
            public void onError(int code, String msg) {
                finish();
            }
        });
    }
}
