/*
 * Receives the Douyin authorization callback intent, passes any returned auth code to the static
 * sResultCall, and then closes itself.
 */
package com.pritarex.douyinapi;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;

//接收抖音的授权结果，授权码交给 sResultCall
public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    public interface DouYinResultInterface {
        void iResultCallBack(String code);
    }

    /**
     * Must be set before authorization starts; being static, it outlives the activity that set it.
     */
    public static DouYinResultInterface sResultCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DouYinOpenApiFactory.create(this).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(Authorization.Response resp) {
        if (resp.authCode != null && sResultCall != null) {
            sResultCall.iResultCallBack(resp.authCode);
        }
        // Finishes whether or not a code arrived.
        finish();
    }
}
