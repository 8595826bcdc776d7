/*
 * Starts the live-push screen and hands it the push address and the pull-info address as the
 * "pushUrl" and "pullInfoUrl" extras.
 */
package com.pritarex.live;

import android.app.Activity;
import android.content.Intent;

import com.tencent.live.LivePushActivity;

public class LiveOpener {
    public void openLiveRoom(Activity activity, String pushUrl, String pullInfoUrl) {
        activity.startActivity(new Intent(activity, LivePushActivity.class)
                .putExtra("pushUrl", pushUrl).putExtra("pullInfoUrl", pullInfoUrl));
    }
}
