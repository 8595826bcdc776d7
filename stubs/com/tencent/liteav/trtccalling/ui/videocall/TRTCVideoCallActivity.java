// Stand-in for the Tencent TRTC calling kit: a plain call screen.
package com.tencent.liteav.trtccalling.ui.videocall;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class TRTCVideoCallActivity extends Activity {

    public interface CallInterface {
        void callStatus(Integer status);
    }

    public static CallInterface callInterface;

    public static class UserInfo {
        public String userId;
        public String userAvatar;
        public String userName;
    }

    public static void startCallSomeone(Context context, UserInfo self, List<UserInfo> callees) {
    }
}
