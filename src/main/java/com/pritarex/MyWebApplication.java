/*
 * Records whether the user has accepted the user agreement and keeps that answer in DataStorage.
 * It starts the push, navigation and quick-login SDKs only once that consent exists, and it
 * exposes itself as a process-wide singleton.
 */
package com.pritarex;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.navi.NaviSetting;
import com.netease.nis.quicklogin.QuickLogin;
import com.pritarex.util.DataStorage;

public class MyWebApplication extends Application {

    private static MyWebApplication instance;

    public QuickLogin mQuickLogin;
    //是否已同意用户协议
    public boolean mUseHadAllowClause;

    /**
     * Returns null until onCreate has run.
     */
    public static MyWebApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A missing key reads as "", so a fresh install starts without consent.
        mUseHadAllowClause = "1".equals(DataStorage.getData(this, "useHadAllowClause"));
        if (mUseHadAllowClause) {
            useInitSDK();
        }
    }

    /**
     * Only stores the consent. The SDKs start now only if useInitSDK is also called; otherwise
     * they start on the next launch, through onCreate.
     */
    public void useHadAllowClause() {
        mUseHadAllowClause = true;
        DataStorage.setData(this, "useHadAllowClause", "1");
    }

    /**
     * 同意协议后初始化第三方sdk
     */
    public void useInitSDK() {
        JPushInterface.init(this);
        NaviSetting.updatePrivacyShow(this, true, true);
        NaviSetting.updatePrivacyAgree(this, true);
        mQuickLogin = QuickLogin.getInstance(this);
    }
}
