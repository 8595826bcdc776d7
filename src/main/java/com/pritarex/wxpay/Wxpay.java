package com.pritarex.wxpay;

import android.app.Activity;

public class Wxpay {
    public Wxpay(Activity activity) {
    }

    public void genPayReq(String appid, String partnerid, String prepayid, String packages, String noncestr) {
    }
}
