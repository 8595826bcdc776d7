package com.pritarex.quick;

import android.content.Context;
import android.view.View;

import com.netease.nis.quicklogin.UnifyUiConfig;

public class QuickLoginUiConfig {
    public static UnifyUiConfig getDialogUiConfig(Context context, View.OnClickListener closeListener) {
        return null;
    }
}
