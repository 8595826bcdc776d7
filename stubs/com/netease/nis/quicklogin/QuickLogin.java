// Stand-in for the NetEase one-tap phone sign-in SDK.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    public static QuickLogin getInstance(Context context) {
        return new QuickLogin();
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void onePass(QuickLoginTokenListener listener) {
    }

    public void quitActivity() {
    }
}
