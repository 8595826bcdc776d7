/*
 * Robolectric tests of sharing, third-party sign-in and one-tap phone sign-in, all reached through
 * the page bridge. An app counts as installed only after install registers its package with the
 * shadow package manager. The UMShareAPI and QuickLogin stubs answer from static sAnswer fields,
 * which reset clears after every test so no answer carries over. Most tests record privacy consent
 * first through startAgreed; the first test checks that without consent, share and login calls
 * start nothing, and that consent survives a simulated restart. Results reach the page as
 * JavaScript, read back with Pages.lastJs; failures show up as toasts or log entries.
 */
package com.pritarex.share;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.netease.nis.quicklogin.QuickLogin;
import com.pritarex.Constants;
import com.pritarex.MyWebApplication;
import com.pritarex.Pages;
import com.pritarex.R;
import com.pritarex.douyinapi.DouYinEntryActivity;
import com.pritarex.main.InitData;
import com.pritarex.main.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @After
    public void reset() {
        UMShareAPI.sAnswer = null;
        QuickLogin.sAnswer = null;
    }

    /**
     * Registers a bare PackageInfo, so that package lookups for pkg find it.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Sets consent and SDK start-up on the application before MainActivity starts, as if the user
     * had agreed earlier.
     */
    private static MainActivity startAgreed() {
        MyWebApplication.getInstance().useHadAllowClause();
        MyWebApplication.getInstance().useInitSDK();
        return Pages.start();
    }

    /**
     * Shares title T, urls u1 and u2 and summary S to a platform, and returns the activity that
     * was started, or null if none was. The platform's url goes after the summary: WeChat (3) gets
     * S\nu1 and QQ (1) gets S\nu2.
     */
    private static Intent share(MainActivity a, int platform) {
        Pages.bridge(a).shareTitleTextUrlOneUrlTwo("T", "x", "u1", "u2", "S", "i", platform);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void consentGatesShareAndLoginAndSurvivesRestart() {
        install("com.tencent.mm");
        MainActivity a = Pages.start();
        InitData b = Pages.bridge(a);
        // Before consent the dialog is needed. Even with WeChat installed, the share, mini-program
        // and login calls below must then start nothing and show no toast.
        assertTrue(b.showPrivateDialogIfNeed());
        assertNull(share(a, 3));
        b.shareMinWeChat("u", "T", "S", "/p", "gh", "i");
        b.wxLogin();
        b.qqLogin();
        Pages.idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        //不同意：仍未同意
        ShadowDialog.getShownDialogs().get(0).findViewById(R.id.privacy_disagree).performClick();
        assertTrue(b.showPrivateDialogIfNeed());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.privacy_agree).performClick();
        // Agreeing closes the dialog, and later checks no longer ask for it.
        assertFalse(dialog.isShowing());
        assertFalse(b.showPrivateDialogIfNeed());
        //重新启动
        MyWebApplication app = MyWebApplication.getInstance();
        // Clearing the in-memory flag and the quick-login instance, then running onCreate again,
        // imitates a restart. Consent must come back from where it was saved and must create
        // mQuickLogin again.
        app.mUseHadAllowClause = false;
        app.mQuickLogin = null;
        app.onCreate();
        assertFalse(Pages.bridge(Pages.start()).showPrivateDialogIfNeed());
        assertNotNull(app.mQuickLogin);
    }

    @Test
    public void sharePageToPlatform() {
        MainActivity a = startAgreed();
        share(a, 3);
        Pages.idle();
        // With neither app installed, sharing fails with the toast 分享失败.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        Intent wx = share(a, 3);
        assertEquals("com.tencent.mm", wx.getPackage());
        assertEquals("T", wx.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("S\nu1", wx.getStringExtra(Intent.EXTRA_TEXT));
        Intent qq = share(a, 1);
        assertEquals("com.tencent.mobileqq", qq.getPackage());
        assertEquals("S\nu2", qq.getStringExtra(Intent.EXTRA_TEXT));
        //平台面板：选“QQ空间”
        Pages.bridge(a).shareTitleTextUrlOneUrlTwo("T", "x", "u1", "u2", "S", "i");
        Pages.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        (sheet != null ? sheet.getWindow() : a.getWindow()).getDecorView()
                .findViewsWithText(found, "QQ空间", View.FIND_VIEWS_WITH_TEXT);
        // Choosing QQ空间 shares with u2, the same url as platform 1.
        found.get(0).performClick();
        assertEquals("S\nu2", shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareMiniProgram() {
        install("com.tencent.mm");
        MainActivity a = startAgreed();
        Pages.bridge(a).shareMinWeChat("u", "T", "S", "/p", "gh", "i");
        Intent wx = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm", wx.getPackage());
        // The mini-program path and userName travel as intent extras to WeChat.
        assertEquals("/p", wx.getStringExtra("path"));
        assertEquals("gh", wx.getStringExtra("userName"));
    }

    @Test
    public void wxLogin() {
        MainActivity a = startAgreed();
        Pages.bridge(a).wxLogin();
        Pages.idle();
        // With no sAnswer the sign-in fails, and the toast shows the SDK's message after 失败：.
        assertEquals("失败：not signed in", ShadowToast.getTextOfLatestToast());
        UMShareAPI.sAnswer = Map.of("openid", "o1");
        Pages.bridge(a).wxLogin();
        // The answer map reaches the page as a JSON string escaped inside the JavaScript call; the
        // first argument is 1 for WeChat and 3 for QQ.
        assertEquals("javascript:configAuthLoginResult(1,\"{\\\"openid\\\":\\\"o1\\\"}\")", Pages.lastJs(a));
    }

    @Test
    public void qqLoginRenewsAuthorisation() {
        MainActivity a = startAgreed();
        UMShareAPI.sAnswer = Map.of("uid", "u1");
        Pages.bridge(a).qqLogin();
        assertEquals("javascript:configAuthLoginResult(3,\"{\\\"uid\\\":\\\"u1\\\"}\")", Pages.lastJs(a));
        //已授权：删除授权后重新登录
        UMShareAPI.sAnswer = null;
        Pages.bridge(a).qqLogin();
        Pages.idle();
        assertEquals("失败：not signed in", ShadowToast.getTextOfLatestToast());
        // QQ is no longer authorised after the failed attempt, so the earlier authorisation was
        // deleted before signing in again.
        assertFalse(UMShareAPI.get(a).isAuthorize(a, SHARE_MEDIA.QQ));
    }

    //AuthTask 显示它的加载框；答 4000 时不回网页
    @Test
    public void aliLoginReachesAuthTask() throws Exception {
        MainActivity a = Pages.start();
        Pages.bridge(a).aliLogin("apiname=com.alipay.account.auth");
        // Polls up to 300 times at 100 ms each, about 30 seconds, until the first dialog appears,
        // because a single idle does not bring it up.
        for (int i = 0; i < 300 && ShadowDialog.getShownDialogs().isEmpty(); i++) {
            Thread.sleep(100);
            Pages.idle();
        }
        Pages.bridge(a).aliLogin("app", "pid", "sign");
        // The three-argument call must add a second dialog, and that dialog must come from the
        // Alipay SDK.
        Pages.await(() -> ShadowDialog.getShownDialogs().size() == 2);
        assertTrue(ShadowDialog.getLatestDialog().getClass().getName().startsWith("com.alipay.sdk"));
        // The page's last load is still Constants.startUrl, so neither call sent JavaScript to the
        // page.
        assertEquals(Constants.startUrl, Pages.lastJs(a));
    }

    @Test
    public void tikTokLogin() throws Exception {
        MainActivity a = Pages.start();
        Pages.bridge(a).tikTokLogin();
        Pages.idle();
        // Without the Douyin app, the app only shows 未安装抖音 and starts nothing.
        assertEquals("未安装抖音", ShadowToast.getTextOfLatestToast());
        install("com.ss.android.ugc.aweme");
        Pages.bridge(a).tikTokLogin();
        Pages.idle();
        assertEquals("com.ss.android.ugc.aweme", shadowOf(a).getNextStartedActivity().getPackage());
        //抖音回答授权码：取 token 的请求发往本机代理，不出本机
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Sends HTTPS through a loopback socket that never answers; reading only its CONNECT
            // line proves the token request goes to open.douyin.com:443.
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", "" + proxy.getLocalPort());
            // accept waits at most 10 seconds, so a request that never comes fails the test
            // instead of hanging it.
            proxy.setSoTimeout(10000);
            Intent answer = new Intent().putExtra("authCode", "C0DE");
            // The entry activity is handed authCode C0DE and must finish during create.
            assertTrue(Robolectric.buildActivity(DouYinEntryActivity.class, answer).create().get().isFinishing());
            try (Socket s = proxy.accept()) {
                assertEquals("CONNECT open.douyin.com:443 HTTP/1.1",
                        new BufferedReader(new InputStreamReader(s.getInputStream())).readLine());
            }
        } finally {
            // Clears the proxy so later tests connect directly.
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    @Test
    public void ntesQuickPass() throws Exception {
        // A one-element array lets the server lambda hand the request body back to the test.
        String[] body = new String[1];
        HttpServer server = Pages.serve(ex -> {
            body[0] = new String(ex.getRequestBody().readAllBytes());
            // The local server answers with the full phone number nested under result.data.
            byte[] r = "{\"code\":200,\"result\":{\"data\":{\"phone\":\"13800000000\"}}}".getBytes();
            ex.sendResponseHeaders(200, r.length);
            ex.getResponseBody().write(r);
            ex.close();
        });
        // Points the app's phone-lookup request at the local server.
        Constants.mDunLoginUrl = Pages.url(server, "/dun");
        MainActivity a = startAgreed();
        Pages.bridge(a).ntesQuickPass();
        Pages.idle();
        // Without sAnswer the failure is only logged, under the tag error.
        assertEquals("not signed in", ShadowLog.getLogsForTag("error").get(0).msg);
        // Following the stub's layout: YD token yd, masked number 138****0000, access token at.
        QuickLogin.sAnswer = new String[]{"yd", "138****0000", "at"};
        Pages.bridge(a).ntesQuickPass();
        // The lookup finishes asynchronously, so the test waits until the page receives the true
        // result.
        Pages.await(() -> Pages.lastJs(a).contains("true"));
        server.stop(0);
        assertEquals("javascript:ntesQuickPassResult(\" 13800000000 \", true )", Pages.lastJs(a));
        // The request body is a form with accessToken first and then the YD token.
        assertEquals("accessToken=at&token=yd", body[0]);
    }
}
