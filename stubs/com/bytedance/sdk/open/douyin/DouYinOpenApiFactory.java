// Stand-in for the Douyin open SDK: hands the authorisation to the Douyin app, which answers to callerLocalEntry.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static final String DOUYIN = "com.ss.android.ugc.aweme";

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean isAppInstalled() {
                try {
                    activity.getPackageManager().getPackageInfo(DOUYIN, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean authorize(Authorization.Request request) {
                activity.startActivity(new Intent("com.bytedance.sdk.open.AUTHORIZE").setPackage(DOUYIN)
                        .putExtra("scope", request.scope)
                        .putExtra("callerLocalEntry", request.callerLocalEntry));
                return true;
            }

            // Every intent counts as an answer: onResp is called and true is returned, whereas the
            // Douyin SDK returns false for an intent that carries no response.
            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                Authorization.Response resp = new Authorization.Response();
                resp.authCode = intent.getStringExtra("authCode");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
