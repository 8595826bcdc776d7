// Stand-in for the NetEase one-tap phone sign-in SDK: the sign-in page's look.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.view.View;

public class UnifyUiConfig {
    public static class Builder {
        public Builder setDialogMode(boolean dialog) {
            return this;
        }

        public Builder addCustomView(View view) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
