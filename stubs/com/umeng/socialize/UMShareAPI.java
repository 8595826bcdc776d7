// Stand-in for the Umeng share and sign-in SDK: sign-in answers "not signed in" unless a test set sAnswer.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    //测试设置的用户资料
    public static Map<String, String> sAnswer;
    private static final Handler sMain = new Handler(Looper.getMainLooper());
    private final SharedPreferences mAuth;

    private UMShareAPI(Context context) {
        mAuth = context.getSharedPreferences("umeng_auth", Context.MODE_PRIVATE);
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Unlike the Umeng SDK, no onStart comes first and no sign-in page opens; the answer is
        // whatever sAnswer held at this call.
        Map<String, String> answer = sAnswer;
        sMain.post(() -> {
            if (answer == null) {
                listener.onError(platform, 0, new Throwable("not signed in"));
            } else {
                mAuth.edit().putBoolean(platform.name(), true).apply();
                listener.onComplete(platform, 0, answer);
            }
        });
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        return mAuth.getBoolean(platform.name(), false);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        mAuth.edit().remove(platform.name()).apply();
        sMain.post(() -> listener.onComplete(platform, 0, null));
    }
}
