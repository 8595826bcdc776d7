// Stand-in for the NetEase one-tap phone sign-in SDK.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String YDToken, String accessToken);

    void onGetTokenError(String YDToken, String msg);
}
