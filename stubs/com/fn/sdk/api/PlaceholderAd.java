// Stand-in for the FN ad SDK: the plain placeholder ad both ad kinds show (an error without a network).
package com.fn.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public abstract class PlaceholderAd {
    protected abstract void shown();

    protected void watched() {
    }

    protected abstract void closed();

    protected abstract void error(int code, String msg);

    // 显示广告；看满 5 秒算看完
    protected void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            NetworkInfo info = activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                error(-1, "no network");
                return;
            }
            Runnable end = this::watched;
            new AlertDialog.Builder(activity).setMessage("广告 Ad").setNegativeButton("关闭", null)
                    .setOnDismissListener(d -> {
                        handler.removeCallbacks(end);
                        closed();
                    }).show();
            shown();
            handler.postDelayed(end, 5000);
        });
    }
}
