// Stand-in for the China UMS unified payment SDK (billing): it answers unpaid.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin();
    }

    public void sendPayRequest(UnifyPayRequest request) {
    }
}
