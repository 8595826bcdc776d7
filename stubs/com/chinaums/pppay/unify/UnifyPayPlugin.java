// Stand-in for the China UMS unified payment SDK (billing): it answers unpaid.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    public static final String UNPAID = "unpaid";

    public interface Listener {
        void onResult(UnifyPayRequest request, String resultCode);
    }

    // 结果回调（测试设置）
    public static Listener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin();
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (listener != null) {
            listener.onResult(request, UNPAID);
        }
    }
}
