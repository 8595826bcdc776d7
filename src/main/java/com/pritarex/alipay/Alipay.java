package com.pritarex.alipay;

import android.app.Activity;

public class Alipay {

    public interface OnAlipayListener {
        void onSuccess();

        void onWait();

        void onCancel();
    }

    public Alipay(Activity activity) {
    }

    public void pay(String orderInfo) {
    }

    public void setListener(OnAlipayListener listener) {
    }
}
