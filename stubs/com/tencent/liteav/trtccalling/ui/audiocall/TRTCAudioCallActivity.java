// Stand-in for the Tencent TRTC calling kit: a plain call screen (the video one, for voice).
package com.tencent.liteav.trtccalling.ui.audiocall;

import android.content.Context;

import com.tencent.liteav.trtccalling.ui.videocall.TRTCVideoCallActivity;

import java.util.List;

public class TRTCAudioCallActivity extends TRTCVideoCallActivity {

    public static CallInterface callInterface;

    public static void startCallSomeone(Context context, UserInfo self, List<UserInfo> callees) {
        start(context, TRTCAudioCallActivity.class, self, callees);
    }

    @Override
    protected void report(int status) {
        callInterface.callStatus(status);
    }
}
