package com.pritarex.douyinapi;

import android.app.Activity;

public class DouYinEntryActivity extends Activity {

    public interface DouYinResultInterface {
        void iResultCallBack(String code);
    }

    public static DouYinResultInterface sResultCall;
}
