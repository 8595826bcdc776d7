/*
 * Builds and sends a WeChat Pay request. genPayReq registers the app id, fills a PayReq stamped in
 * whole seconds, signs it, keeps it in the static req and hands it to the WeChat API.
 */
package com.pritarex.wxpay;

import android.app.Activity;

import com.blankj.utilcode.util.EncryptUtils;
import com.pritarex.Constants;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Wxpay {
    // 最近一次的支付请求
    static PayReq req;

    private final IWXAPI api;

    public Wxpay(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, null);
    }

    public void genPayReq(String appid, String partnerid, String prepayid, String packages, String noncestr) {
        api.registerApp(appid);
        // Milliseconds divided by 1000 give seconds, so 12345678 becomes "12345".
        req = payReq(appid, partnerid, prepayid, packages, noncestr, String.valueOf(System.currentTimeMillis() / 1000));
        api.sendReq(req);
    }

    // 微信 APP 支付签名：参数按字典序拼接，加上 key，MD5 后大写
    static PayReq payReq(String appid, String partnerid, String prepayid, String packages, String noncestr, String timestamp) {
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.packageValue = packages;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        // The keys here are the lower-case signature names in a fixed order (appid, noncestr,
        // package, partnerid, prepayid, timestamp), not the PayReq field names. Renaming or
        // reordering any of them changes the signature.
        req.sign = EncryptUtils.encryptMD5ToString("appid=" + appid + "&noncestr=" + noncestr + "&package=" + packages
                + "&partnerid=" + partnerid + "&prepayid=" + prepayid + "&timestamp=" + timestamp
                + "&key=" + Constants.weChatPayKey);
        return req;
    }
}
