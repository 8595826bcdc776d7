package com.pritarex.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class PrivacyDialog extends Dialog {
    public View.OnClickListener mAgreeClick;

    public PrivacyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showDialog() {
    }
}
