// Stand-in for the NetEase one-tap phone sign-in SDK: answers "not signed in" unless a test set sAnswer.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    //测试设置的结果：{YDToken, 掩码手机号, accessToken}
    public static String[] sAnswer;

    public static QuickLogin getInstance(Context context) {
        return new QuickLogin();
    }

    /**
     * Answers at once on the calling thread, whereas the NetEase SDK answers later, after a
     * network request.
     */
    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (sAnswer == null) {
            listener.onGetMobileNumberError(null, "not signed in");
        } else {
            listener.onGetMobileNumberSuccess(sAnswer[0], sAnswer[1]);
        }
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void onePass(QuickLoginTokenListener listener) {
        if (sAnswer == null) {
            listener.onGetTokenError(null, "not signed in");
        } else {
            listener.onGetTokenSuccess(sAnswer[0], sAnswer[2]);
        }
    }

    public void quitActivity() {
    }
}
