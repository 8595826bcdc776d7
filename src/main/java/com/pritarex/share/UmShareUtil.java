/*
 * Shows a bottom ActionSheet of share targets and shares the current ShareContentBean as a web
 * card to the chosen platform through the UMeng share API. initializeData must run first, because
 * shareWithPlatform reads every field of the bean.
 */
package com.pritarex.share;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.pritarex.R;
import com.pritarex.util.ActionSheet;
import com.pritarex.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

//分享网页：QQ、QQ空间用 shareUrlQQ，其他平台用 shareUrlWeChat
public class UmShareUtil {
    private final Activity mActivity;
    private ShareContentBean mBean;

    /**
     * The activity must be a FragmentActivity, because openUmDialog casts it to reach the support
     * fragment manager.
     */
    public UmShareUtil(Context context, Activity activity) {
        mActivity = activity;
    }

    public void initializeData(ShareContentBean bean) {
        mBean = bean;
    }

    //选择平台，按钮顺序同 SHARE_MEDIA
    public void openUmDialog() {
        // Posted to the UI thread so it can be called from any thread. The tapped index is used
        // directly as a SHARE_MEDIA ordinal, so button 0 maps to values()[0], button 1 to
        // values()[1], and so on.
        mActivity.runOnUiThread(() -> ActionSheet.createBuilder(mActivity, ((FragmentActivity) mActivity).getSupportFragmentManager())
                .setCancelButtonTitle(mActivity.getString(R.string.report_order_zp_cancal))
                .setOtherButtonTitles("QQ", "QQ空间", "微信", "朋友圈", "微博", "Facebook")
                .setCancelableOnTouchOutside(true)
                .setListener((sheet, index) -> shareWithPlatform(SHARE_MEDIA.values()[index]))
                .show());
    }

    public void shareWithPlatform(SHARE_MEDIA platform) {
        // QQ and QZONE get shareUrlQQ; every other platform gets shareUrlWeChat.
        boolean qq = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE;
        UMWeb web = new UMWeb(qq ? mBean.shareUrlQQ : mBean.shareUrlWeChat);
        web.setTitle(mBean.subject);
        web.setDescription(mBean.content);
        web.setThumb(new UMImage(mActivity, mBean.imageUrl));
        // The callback only ever shows the failure toast, posted to the UI thread.
        new ShareAction(mActivity).withMedia(web).setPlatform(platform)
                .setCallback((p, t) -> mActivity.runOnUiThread(() -> ToastUtils.showToast(mActivity, "分享失败")))
                .share();
    }
}
