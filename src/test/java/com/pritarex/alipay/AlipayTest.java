/*
 * Tests the payment bridge in three ways. A payment string passed to aliPay should reach the SDK's
 * pay task on another thread. The resultStatus codes 9000, 8000 and 4000 should select the
 * success, wait and cancel listener callbacks. unifyAliMinPay should hand only the inner
 * appPayRequest object to UnifyPayPlugin, on channel "04". Before each payment the Robolectric
 * clock is moved ahead past the SDK's three-second repeat check.
 */
package com.pritarex.alipay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import com.alipay.sdk.m.y.c;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.pritarex.Pages;
import com.pritarex.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlipayTest {

    // 越过支付宝 SDK 的 3 秒防重复（c.b：它记下的上次支付时刻）
    private static void pastRepeatGuard() {
        // advanceBy adds to the current clock, so afterwards elapsedRealtime() minus c.b is at
        // least 3000 ms; for example, with the clock at 100 and c.b at 0 the clock becomes 3100.
        ShadowSystemClock.advanceBy(Duration.ofMillis(c.b + 3000));
    }

    @Test
    public void aliPayReachesPayTask() throws Exception {
        MainActivity a = Pages.start();
        pastRepeatGuard();
        Pages.bridge(a).aliPay("app_id=1");
        // The payment runs off the main thread; the test waits until c.b equals the current
        // elapsed realtime.
        Pages.await(() -> c.b == SystemClock.elapsedRealtime());
    }

    @Test
    public void resultStatusPicksBranch() throws Exception {
        Alipay alipay = new Alipay(Pages.start());
        StringBuilder got = new StringBuilder();
        alipay.setListener(new Alipay.OnAlipayListener() {
            public void onSuccess() {
                got.append("ok ");
            }

            public void onWait() {
                got.append("wait ");
            }

            public void onCancel() {
                got.append("cancel ");
            }
        });
        // Each status code selects one callback, so the builder records success, wait and cancel
        // in that order.
        alipay.onResult(Map.of("resultStatus", "9000"));
        alipay.onResult(Map.of("resultStatus", "8000"));
        alipay.onResult(Map.of("resultStatus", "4000"));
        assertEquals("ok wait cancel ", got.toString());
        // 无网络：PayTask 答 4000，回到主线程走取消
        pastRepeatGuard();
        alipay.pay("app_id=1");
        // The first three calls leave 15 characters ("ok " 3 + "wait " 5 + "cancel " 7), so more
        // than 15 means the pay result has come back to the main thread.
        Pages.await(() -> got.length() > 15);
        assertEquals("ok wait cancel cancel ", got.toString());
    }

    @Test
    public void unifyAliMinPayAnswersUnpaid() {
        MainActivity a = Pages.start();
        String[] got = new String[3];
        // The listener is static; it records the channel, data and code, and is cleared right
        // after the call.
        UnifyPayPlugin.listener = (request, code) -> {
            got[0] = request.payChannel;
            got[1] = request.payData;
            got[2] = code;
        };
        Pages.bridge(a).unifyAliMinPay("{\"appPayRequest\":{\"a\":1}}");
        UnifyPayPlugin.listener = null;
        // Expects channel "04", only the inner appPayRequest object as the pay data, and the
        // UNPAID code.
        assertArrayEquals(new String[]{"04", "{\"a\":1}", UnifyPayPlugin.UNPAID}, got);
    }
}
