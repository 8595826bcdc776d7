/*
 * Robolectric tests of WeChat payment and mini-program launch requests made from the page bridge.
 * Both requests reach the WeChat SDK's sendReq, which fails because WeChat is not installed, and
 * sendReqFailed detects that failure in the SDK's log. The pay test reads the request kept in
 * Wxpay.req and checks its fields, its timestamp and its signature.
 */
package com.pritarex.wxpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritarex.Pages;
import com.pritarex.main.MainActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WxpayTest {

    // 请求到了 SDK 的 sendReq；本机没有微信，它答 false
    private static boolean sendReqFailed() {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed"));
    }

    @Test
    public void wxPaySendsSignedPayReq() {
        MainActivity a = Pages.start();
        // Taken in seconds, like timeStamp; the assert allows one second of drift.
        long now = System.currentTimeMillis() / 1000;
        Pages.bridge(a).wxPayPreNonTimeSign("wx1", "p1", "pre1", "Sign=WXPay", "n1");
        PayReq req = Wxpay.req;
        assertEquals("wx1 p1 pre1 Sign=WXPay n1",
                req.appId + " " + req.partnerId + " " + req.prepayId + " " + req.packageValue + " " + req.nonceStr);
        assertEquals(now, Long.parseLong(req.timeStamp), 1);
        // Rebuilding the request with the same inputs must give the same sign, so signing is
        // repeatable.
        assertEquals(Wxpay.payReq("wx1", "p1", "pre1", "Sign=WXPay", "n1", req.timeStamp).sign, req.sign);
        assertTrue(sendReqFailed());
        // 手算：printf 'appid=wx1&noncestr=n1&package=Sign=WXPay&partnerid=p1&prepayid=pre1&timestamp=1700000000&key=wx_pay_key' | md5sum
        assertEquals("AB155E54EB2701CB123F71B0A55368AD",
                Wxpay.payReq("wx1", "p1", "pre1", "Sign=WXPay", "n1", "1700000000").sign);
    }

    @Test
    public void callUpAndroidSendsLaunchRequest() {
        MainActivity a = Pages.start();
        // An empty argument returns 0, while JSON with appletId and url returns 1 and reaches
        // sendReq after idling.
        assertEquals(0, Pages.bridge(a).callUpAndroid(""));
        assertEquals(1, Pages.bridge(a).callUpAndroid("{\"appletId\":\"gh_1\",\"url\":\"pages/a\"}"));
        Pages.idle();
        assertTrue(sendReqFailed());
    }
}
