/*
 * Builds a dialog-style quick-login authorization page that carries a custom close text view wired
 * to the listener the caller passes in.
 */
package com.pritarex.quick;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.netease.nis.quicklogin.UnifyUiConfig;

//一键登录授权页：弹窗样式，带关闭按钮
public class QuickLoginUiConfig {
    /**
     * A new TextView is made on each call, so every config gets its own close view.
     */
    public static UnifyUiConfig getDialogUiConfig(Context context, View.OnClickListener closeListener) {
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(closeListener);
        return new UnifyUiConfig.Builder().setDialogMode(true).addCustomView(close).build(context);
    }
}
