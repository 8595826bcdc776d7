/*
 * User-agreement dialog whose layout and buttons are set up only when showDialog runs.
 */
package com.pritarex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.pritarex.R;

//用户协议弹窗
public class PrivacyDialog extends Dialog {
    public View.OnClickListener mAgreeClick;

    public PrivacyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showDialog() {
        setContentView(R.layout.dialog_privacy);
        // mAgreeClick must be set before the user taps agree, because it is read only at click
        // time. The disagree button only dismisses the dialog.
        findViewById(R.id.privacy_agree).setOnClickListener(v -> mAgreeClick.onClick(v));
        findViewById(R.id.privacy_disagree).setOnClickListener(v -> dismiss());
        show();
    }
}
