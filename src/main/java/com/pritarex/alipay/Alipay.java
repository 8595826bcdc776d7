/*
 * Runs an Alipay order on a worker thread and turns the returned resultStatus into one of three
 * listener callbacks on the UI thread.
 */
package com.pritarex.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class Alipay {

    public interface OnAlipayListener {
        void onSuccess();

        void onWait();

        void onCancel();
    }

    private final Activity mActivity;
    private OnAlipayListener mListener;

    public Alipay(Activity activity) {
        mActivity = activity;
    }

    // 支付在子线程进行，结果回到主线程
    public void pay(String orderInfo) {
        new Thread(() -> {
            // payV2 blocks until the payment flow ends, which is why it runs off the main thread.
            Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
            mActivity.runOnUiThread(() -> onResult(result));
        }).start();
    }

    // 9000 成功，8000 处理中，其他视为取消
    void onResult(Map<String, String> result) {
        String status = result.get("resultStatus");
        if ("9000".equals(status)) {
            mListener.onSuccess();
        } else if ("8000".equals(status)) {
            mListener.onWait();
        } else {
            mListener.onCancel();
        }
    }

    public void setListener(OnAlipayListener listener) {
        mListener = listener;
    }
}
