/*
 * Bottom-anchored dialog fragment with one button per title plus a trailing cancel button,
 * configured through chained setters before show(). Tapping a button dismisses the sheet first,
 * then reports a title button's index to the listener; the cancel button only dismisses.
 */
package com.pritarex.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

//底部选项列表：选项按钮 + 取消按钮
public class ActionSheet extends DialogFragment {

    public interface ActionSheetListener {
        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    private FragmentManager mManager;
    private String mCancel;
    private String[] mTitles;
    private boolean mOutside;
    private ActionSheetListener mListener;

    /**
     * Builder state lives in plain fields rather than fragment arguments, so it lasts only as long
     * as this instance.
     */
    public static ActionSheet createBuilder(Context context, FragmentManager fragmentManager) {
        ActionSheet sheet = new ActionSheet();
        sheet.mManager = fragmentManager;
        return sheet;
    }

    public ActionSheet setCancelButtonTitle(String title) {
        mCancel = title;
        return this;
    }

    public ActionSheet setOtherButtonTitles(String... titles) {
        mTitles = titles;
        return this;
    }

    public ActionSheet setCancelableOnTouchOutside(boolean cancelable) {
        mOutside = cancelable;
        return this;
    }

    public ActionSheet setListener(ActionSheetListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * setOtherButtonTitles must be called before show, because onCreateDialog iterates mTitles.
     */
    public ActionSheet show() {
        show(mManager, "actionSheet");
        return this;
    }

    /**
     * Once showsDialog is false, onCreateDialog is not called, so a recreated instance never reads
     * its null mTitles.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //页面重建后没有监听，不再显示
        setShowsDialog(mListener != null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(requireContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // Runs one step past the last title: with six titles, i goes from 0 to 6, indices 0–5
        // become title buttons and index 6 becomes the cancel button.
        for (int i = 0; i <= mTitles.length; i++) {
            // The loop variable is copied because a lambda can only capture effectively final
            // locals.
            int index = i;
            Button button = new Button(requireContext());
            button.setText(i < mTitles.length ? mTitles[i] : mCancel);
            button.setOnClickListener(v -> {
                // Dismisses before the callback, so the listener can open another sheet or dialog
                // while this one is gone.
                dismiss();
                if (index < mTitles.length) {
                    mListener.onOtherButtonClick(this, index);
                }
            });
            list.addView(button);
        }
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(list);
        // Uses the value from setCancelableOnTouchOutside, which is false unless set.
        dialog.setCanceledOnTouchOutside(mOutside);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }
}
