package com.pritarex.live;

import android.app.Activity;

public class LiveOpener {
    public void openLiveRoom(Activity activity, String pushUrl, String pullInfoUrl) {
    }
}
