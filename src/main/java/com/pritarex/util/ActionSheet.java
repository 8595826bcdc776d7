package com.pritarex.util;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ActionSheet extends DialogFragment {

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder();
    }

    public static class Builder {
        public Builder setCancelButtonTitle(String title) {
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            return this;
        }

        public ActionSheet show() {
            return null;
        }
    }
}
