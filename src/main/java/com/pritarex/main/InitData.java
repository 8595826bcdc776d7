/*
 * Exposes native device, payment, login, sharing, media, navigation, calling and ad features to
 * JavaScript in a WebView. The page calls the @JavascriptInterface methods, which usually post to
 * the main looper, ask for runtime permissions through RxPermissions when the host is a
 * FragmentActivity, and then start a system intent, an SDK flow or another activity. Results go
 * back to the page by loading "javascript:fn(...)" URLs through loadJsResult or its siblings.
 * Shared fields hold state between calls: the chosen map destination and app labels, the current
 * audio recorder and file, the last download progress, and the sampled navigation track.
 */
package com.pritarex.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.AuthTask;
import com.aliyun.svideo.recorder.activity.AlivcSvideoRecordActivity;
import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.pritarex.Constants;
import com.pritarex.MyWebApplication;
import com.pritarex.R;
import com.pritarex.alipay.Alipay;
import com.pritarex.camera.ScanCaptureActivity;
import com.pritarex.douyinapi.DouYinEntryActivity;
import com.pritarex.douyinapi.bean.TokenResponseBean;
import com.pritarex.live.LiveOpener;
import com.pritarex.map.MapNavigationActivity;
import com.pritarex.model.FaceBean;
import com.pritarex.model.MapModel;
import com.pritarex.model.MapPointBean;
import com.pritarex.model.NavigationModel;
import com.pritarex.quick.QuickLoginUiConfig;
import com.pritarex.record.AudioRecordManager;
import com.pritarex.rtccall.CallService;
import com.pritarex.share.ShareContentBean;
import com.pritarex.share.UmShareUtil;
import com.pritarex.upload.UploadHelper;
import com.pritarex.util.ActionSheet;
import com.pritarex.util.DataStorage;
import com.pritarex.util.DeviceUtils;
import com.pritarex.util.HttpUtils;
import com.pritarex.util.JsonUtils;
import com.pritarex.util.LocalUtils;
import com.pritarex.util.LocationManager;
import com.pritarex.util.NavigationUtil;
import com.pritarex.util.PermissionUtils;
import com.pritarex.util.ToastUtils;
import com.pritarex.view.PrivacyDialog;
import com.pritarex.wxpay.Wxpay;
import com.dueeeke.player.VideoActivity;
import com.fn.sdk.api.interstitial.FnInterstitialAd;
import com.fn.sdk.api.interstitial.FnInterstitialAdListener;
import com.fn.sdk.api.reward.FnRewardAd;
import com.fn.sdk.api.reward.FnRewardAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.liteav.login.model.JsUserModel;
import com.tencent.liteav.login.model.ProfileManager;
import com.tencent.liteav.trtccalling.ui.audiocall.TRTCAudioCallActivity;
import com.tencent.liteav.trtccalling.ui.videocall.TRTCVideoCallActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ActionSheetListener so the map-app chooser reports its choice to onOtherButtonClick.
 * Implements INaviInfoCallback so the navigation page opened by startGPSNavi reports location,
 * failure and exit events back to this object, which forwards some of them to the page.
 */
public class InitData implements ActionSheet.ActionSheetListener, INaviInfoCallback {

    /**
     * Set only when the constructor gets a FragmentActivity; otherwise it stays null. Most bridge
     * methods then skip the permission request and act directly, while downFile returns without
     * doing anything.
     */
    private RxPermissions mRxPermissions;
    /**
     * Used for toasts, storage, system services and starting activities. mActivity is used where
     * an Activity is required, such as startActivityForResult, permission requests and SDKs that
     * take an activity.
     */
    Context context;
    private WebView mWebView;
    private Activity mActivity;
    private UmShareUtil mShareUtil;

    private LocationManager mLocationManager;

    /**
     * Replaced by each fix delivered to getLocation, so it always holds the most recent
     * coordinates sent to the page.
     */
    private MapModel mapModel = new MapModel();

    /**
     * Labels of installed map apps, rebuilt on each getLatitudeLongitude call. gpsButton copies
     * them in the same order, so an action-sheet index maps back to the same label.
     */
    private List<String> gpsList = new ArrayList<>();
    /**
     * Destination from the last getLatitudeLongitude call. go passes x as latitude and y as
     * longitude to LatLng, so these must be set before the chooser's callback runs.
     */
    private double x, y;
    private String[] gpsButton;
    /**
     * Set by the host through setKeybordState and read by the page through getKeyBoardState. No
     * code here gives meaning to the stored value.
     */
    private int keybordState = 0;

    /**
     * Request code used when asking for the fine-location permission. It is public and static, so
     * a permission-result handler can compare against it without an instance.
     */
    public static int RequestLocationPermissionCode = 10001;
    /**
     * Cleared at the start of each startRecord call and set once recording is allowed. The denial
     * message is only sent to the page while it is still false.
     */
    private boolean mHasPermission;//是否有录音权限

    /**
     * Last download progress sent to the page, in the 0..1 range used by the download callback.
     * doVideoProgress compares against it to throttle updates, and doVideoDownResult resets it to
     * 0. All downloads share this one field.
     */
    private float currentProgress = 0;

    //视频拍摄编辑
    private UploadHelper mUploadHelper;
    /**
     * Navigation points collected by onLocationChange and sent to the page by postLocationData,
     * which also empties the list.
     */
    private ArrayList<NavigationModel> mLocalList = new ArrayList<>();
    /**
     * Time in milliseconds of the last flush to the page. A value of 0 means no location has
     * arrived yet, so the first callback sets it.
     */
    private long mLastTime = 0;
    /**
     * Counts location callbacks from 0 to 4 and wraps to 0. A point is recorded only when the
     * counter is 0, which keeps one callback in five.
     */
    private int mLocalAddCount = 0;

    /**
     * Builds the share helper and one long-lived LocationManager. continuousLocation and
     * stopContinuousLocation both use that manager, so they act on the same location session.
     */
    public InitData(Context context, Activity activity, WebView webv) {
        this.context = context;
        mActivity = activity;
        this.mWebView = webv;
        mShareUtil = new UmShareUtil(mActivity, mActivity);
        mLocationManager = new LocationManager(activity);
        if (activity instanceof FragmentActivity) {
            mRxPermissions = new RxPermissions((FragmentActivity) activity);
        }
    }

    /**
     * Java-side accessor for the host. The page reads the same field through getKeyBoardState.
     */
    public int getKeybordState() {
        return keybordState;
    }

    public void setKeybordState(int keybordState) {
        this.keybordState = keybordState;
    }
    /**
     * JavaScript-visible getter for the value the host stored with setKeybordState.
     */
    @JavascriptInterface
    public int getKeyBoardState() {
        return keybordState;
    }


//********************分享****************************

    /**
     * 执行分割的分享
     *
     * @param title
     */
    @JavascriptInterface
    public void shareTitleTextUrlOneUrlTwo(String title, String text, String url1, String url2, String summary, String imageUrl) {
        // Returns early after showing the privacy dialog if the user has not yet agreed. No agree
        // listener is passed, so the share does not resume after agreeing and the page must call
        // again.
        if (showPrivateDialog(null)) {
            return;
        }
        // Only summary, title, both URLs and imageUrl go into the bean. url1 becomes the WeChat
        // link and url2 the QQ link, and the share panel lets the user pick the target.
        ShareContentBean bean = new ShareContentBean();
        bean.content = summary;
        bean.subject = title;
        bean.shareUrlQQ = url2;
        bean.shareUrlWeChat = url1;
        bean.imageUrl = imageUrl;
        mShareUtil.initializeData(bean);
        mShareUtil.openUmDialog();
    }

    /**
     * Shares straight to one platform without the picker. The share content is filled exactly as
     * in the six-argument overload.
     */
    @JavascriptInterface
    public void shareTitleTextUrlOneUrlTwo(String title, String text, String url1, String url2, String summary, String imageUrl, int platform) {
        if (showPrivateDialog(null)) {
            return;
        }
        // Platform code mapping: 1 QQ, 2 Qzone, 3 WeChat, 4 WeChat moments, 5 Sina, 6 Facebook.
        // Any other value, such as 0 or 7, keeps the QQ default.
        SHARE_MEDIA pt = SHARE_MEDIA.QQ;
        if (platform == 1) {
            pt = SHARE_MEDIA.QQ;
        } else if (platform == 2) {
            pt = SHARE_MEDIA.QZONE;
        } else if (platform == 3) {
            pt = SHARE_MEDIA.WEIXIN;
        } else if (platform == 4) {
            pt = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (platform == 5) {
            pt = SHARE_MEDIA.SINA;
        } else if (platform == 6) {
            pt = SHARE_MEDIA.FACEBOOK;
        }
        ShareContentBean bean = new ShareContentBean();
        bean.content = summary;
        bean.subject = title;
        bean.shareUrlQQ = url2;
        bean.shareUrlWeChat = url1;
        bean.imageUrl = imageUrl;
        mShareUtil.initializeData(bean);
        mShareUtil.shareWithPlatform(pt);
    }

    /**
     * 执行分割的小程序分享
     *
     * @param title
     */
    @JavascriptInterface
    public void shareMinWeChat(String webpageUrl, String title, String summary, String urlPath, String userName, String imageUrl) {
        if (showPrivateDialog(null)) {
            return;
        }

        // Builds a mini-program card with the thumbnail loaded from imageUrl, then shares it to
        // WeChat. The callback is null, so the page gets no share result.
        UMImage image = new UMImage(mActivity, imageUrl);//网络图片
        UMMin umMin = new UMMin(webpageUrl);
        umMin.setThumb(image);
        umMin.setTitle(title);
        umMin.setDescription(summary);
        umMin.setPath(urlPath);//小程序内部路径
        umMin.setUserName(userName);//小程序
        new ShareAction(mActivity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(null).share();

    }
//********************分享****************************

    //********************支付***********************

    private boolean checkPermissionForLoginIfNeed() {
        //检查定位和存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            if (PermissionUtils.hasSelfPermissions(mActivity, permissions)) {
                return true;
            } else {
                ActivityCompat.requestPermissions(mActivity, permissions, 123);
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern as the login check, limited to fine location. A request started here uses
     * RequestLocationPermissionCode, so a result handler can tell it apart from code 123.
     */
    private boolean checkPermissionForLocationIfNeed() {
        //检查定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.ACCESS_FINE_LOCATION

            };
            if (PermissionUtils.hasSelfPermissions(mActivity, permissions)) {
                return true;
            } else {
                ActivityCompat.requestPermissions(mActivity, permissions, RequestLocationPermissionCode);
                return false;
            }
        }
        return true;
    }


    /**
     * 支付宝支付
     */
    @JavascriptInterface
    public void aliPay(String orderinfo) {
        // Hands the server-built order string to the Alipay wrapper. The listener is registered
        // after pay() is called.
        Alipay alipay = new Alipay(mActivity);
        alipay.pay(orderinfo);
        alipay.setListener(new Alipay.OnAlipayListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onWait() {
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void wxPayPreNonTimeSign(String appid, String partnerid, String prepayid, String packages, String noncestr) {
        // Passes the prepay fields from the page unchanged to the Wxpay helper, which builds and
        // sends the payment request.
        Wxpay wxpay = new Wxpay(mActivity);
        wxpay.genPayReq(appid, partnerid, prepayid, packages, noncestr);
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void phone(String param) {
        // A null or empty number is ignored. ACTION_DIAL only opens the dialer with the number
        // filled in; it does not place the call.
        if (TextUtils.isEmpty(param)) {
            return;
        }
        if (mRxPermissions != null) {
            // JavaScript interface methods run on a WebView background thread, so the permission
            // request is posted to the main looper. The dialer opens only when CALL_PHONE is
            // granted; a denial sends nothing to the page.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() ->
                    mRxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
                        if (granted) {
                            // Always true pre-M
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + param));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mActivity.startActivity(intent);
                        }
                    })
            );
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + param));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Reports the cache folder size in megabytes, treating LocalUtils' size as bytes. For example,
     * 3,145,728 bytes gives 3072 KB, then 3.0 MB, formatted as "3.00" and returned as "3.0".
     * Locale.ROOT keeps a '.' decimal point so that Float.parseFloat can read the formatted string
     * back.
     */
    @JavascriptInterface
    public String getCache() {
        File file = LocalUtils.createFileDir(context, "smart_hr");
        float kb = LocalUtils.getFileSize(file) / 1024f;
        float mb = kb / 1024f;
        String str = String.format(Locale.ROOT, "%.2f", mb);
        float fb = Float.parseFloat(str);
        return "" + fb;
    }

    @JavascriptInterface
    public void clearCache() {
        // Deletes the same "smart_hr" folder whose size getCache reports.
        File file = LocalUtils.createFileDir(context, "smart_hr");
        LocalUtils.delFile(file, true);
    }


    /**
     * 获取推送注册ID
     */
    @JavascriptInterface
    public String getApplicationId() {
        // Returns the push registration id that loginSuccess stored under "regId". Before the
        // first loginSuccess call it returns whatever DataStorage gives for a missing key.
        return DataStorage.getData(context, "regId");
    }

    @JavascriptInterface
    public void getCoor() {
        // Gets a single location fix: it passes 0 to getLocation, which uses a new
        // LocationManager. If permission is denied, the page gets configAuthSate with the location
        // type and 0.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mRxPermissions != null) {
                    mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                        if (granted) {
                            // Always true pre-M
                            getLocation(0);
                        } else {
                            // Oups permission denied
                            loadJsPermissionResult(Constants.permissionResultTypeLocation, 0);
                        }
                    });
                } else {
                    getLocation(0);
                }
            }
        });
    }

    @JavascriptInterface
    public void continuousLocation(int number) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mRxPermissions != null) {
                    mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
                        if (granted) {
                            // Always true pre-M
                            getLocation(number);
                        } else {
                            // Oups permission denied
                            loadJsPermissionResult(Constants.permissionResultTypeLocation, 0);
                        }
                    });
                } else {
                    getLocation(number);
                }
            }
        });
    }

    @JavascriptInterface
    public void stopContinuousLocation() {
        // Stops only the shared manager. One-shot fixes from getCoor use their own managers and
        // are not affected.
        mLocationManager.stopLocation();
    }

    /**
     * Picks the manager by the value of number: a value above 0 reuses mLocationManager, and 0 or
     * below gets a fresh one. On success it stores the model and pushes latitude, longitude,
     * speed, course and timestamp to setCoor; on failure it shows a toast and tells the page
     * nothing.
     */
    private void getLocation(int number) {
        LocationManager locationManager;
        if (number > 0) {
            locationManager = mLocationManager;
        } else {
            locationManager = new LocationManager(context);
        }
        locationManager.location(number, new LocationManager.MyLocationListener() {
            @Override
            public void onLocationFailure() {
                ToastUtils.showToast(mActivity, "定位获取失败");
            }

            @Override
            public void onLocation(MapModel model) {
                mapModel = model;
                loadJsCoor(mapModel.getLatitude(), mapModel.getLongitude(), mapModel.getSpeed(), mapModel.getCourse(), mapModel.getTimestamp());
            }
        });
    }


    /**
     * The numbers are joined straight into the call. For example, latitude 31.2, longitude 121.4,
     * speed 0.0 and course 0.0 give "setCoor(31.2,121.4,0.0,0.0," followed by the timestamp. The
     * call is posted to the main looper because WebView must be used from the UI thread.
     */
    private void loadJsCoor(double lai, double lon, float speed, float course, long timestamp) {
        if (mWebView != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String url = "javascript:setCoor(" + lai + "," + lon + "," + speed + ","
                            + course + "," + timestamp + ")";
                    mWebView.loadUrl(url);
                }
            });
        }
    }

    /**
     * Tells the page the outcome of a permission request. type is one of the Constants permission
     * types, and callers pass 1 for granted and 0 for denied.
     */
    private void loadJsPermissionResult(int type, int success) {
        String url = "javascript:configAuthSate(" + type + "," + success + ")";
        loadJsResult(url);
    }

    /**
     * Shared route for every JavaScript callback. The call runs on the main looper, and it is
     * dropped when there is no WebView.
     */
    private void loadJsResult(final String url) {
        if (mWebView != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(url);
                }
            });
        }
    }

    /**
     * msg is inserted without quoting, so callers must pass a ready JavaScript literal; each
     * caller wraps it with JSONObject.quote. The type values used are 1 WeChat, 2 Alipay, 3 QQ and
     * 4 Douyin.
     */
    private void loadJsThirdLoginInfo(int type, String msg) {
        if (mWebView != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    String url = "javascript:configAuthLoginResult(" + type + "," + msg + ")";
                    mWebView.loadUrl(url);
                }
            });
        }
    }

    /**
     * 选择已安装的地图应用进行导航
     */
    @JavascriptInterface
    public void getLatitudeLongitude(double x, double y) {
        // Stores the destination, then lists which of three map apps are installed. With none
        // installed it opens the market page for the first map package. With exactly one it
        // navigates directly. With more than one it shows a chooser whose buttons come from
        // gpsButton.
        this.x = x;
        this.y = y;
        gpsList.clear();
        if (NavigationUtil.isAvilible(mActivity, "com.autonavi.minimap")) {
            gpsList.add(mActivity.getResources().getString(R.string.send_goods_gps_gaode));
        }
        if (NavigationUtil.isAvilible(mActivity, "com.baidu.BaiduMap")) {
            gpsList.add(mActivity.getResources().getString(R.string.send_goods_gps_baidu));
        }
        if (NavigationUtil.isAvilible(mActivity, "com.google.android.apps.maps")) {
            gpsList.add(mActivity.getResources().getString(R.string.send_goods_gps_guge));
        }
        if (gpsList.size() == 0) {
            Uri uri = Uri.parse("market://details?id="+"com.autonavi.minimap");
            Intent  marketIntent = new Intent(Intent.ACTION_VIEW,uri);
            mActivity.startActivity(marketIntent);
        } else {
            if (gpsList.size() == 1) {
                go(gpsList.get(0));
            } else {
                gpsButton = new String[gpsList.size()];
                for (int i = 0; i < gpsList.size(); i++) {
                    gpsButton[i] = gpsList.get(i);
                }
                showActionSheet();
            }
        }
    }

    /**
     * 执行地图导航跳转
     *
     * @param name
     */
    private void go(String name) {
        // Compares against the localized labels, so the labels must match what
        // getLatitudeLongitude added. Any label that is neither the first nor the second falls
        // through to the Google Maps branch.
        LatLng endLatLng = new LatLng(x, y);
        if (name.equals(mActivity.getResources().getString(R.string.send_goods_gps_gaode))) {
            NavigationUtil.goToGaoDeMap(mActivity, endLatLng);
        } else if (name.equals(mActivity.getResources().getString(R.string.send_goods_gps_baidu))) {
            NavigationUtil.goToBaiDuMap(mActivity, endLatLng);
        } else {
            NavigationUtil.goGugeMap(mActivity, endLatLng);
        }
    }

    /**
     * The chooser only appears when the activity is a FragmentActivity, because it needs a support
     * FragmentManager. The theme is set on the activity before the builder inflates the sheet.
     */
    public void showActionSheet() {
        if (mActivity instanceof FragmentActivity) {
            mActivity.setTheme(R.style.ActionSheetStyleIOS7);
            ActionSheet.createBuilder(mActivity, ((FragmentActivity) mActivity).getSupportFragmentManager())
                    .setCancelButtonTitle(mActivity.getResources().getString(R.string.report_order_zp_cancal))
                    .setOtherButtonTitles(gpsButton)
                    .setCancelableOnTouchOutside(true)
                    .setListener(this).show();
        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // index follows the order of the gpsButton entries passed to setOtherButtonTitles.
        go(gpsButton[index]);
    }

//*******************************摄像头**********************************

    /*
     * 调起扫一扫**/
    @JavascriptInterface
    public void scan() {
        // With CAMERA granted, it opens the scanner for a result under MainActivity.REQUEST_SCAN,
        // so the scan result is delivered to the activity rather than to this class.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mRxPermissions != null) {
                    mRxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                        if (granted) {
                            // Always true pre-M
                            Intent intent = new Intent(mActivity, ScanCaptureActivity.class);
                            mActivity.startActivityForResult(intent, MainActivity.REQUEST_SCAN);
                        } else {
                            // Oups permission denied
                            loadJsPermissionResult(Constants.permissionResultTypeCamera, 0);
                        }
                    });
                } else {
                    Intent intent = new Intent(mActivity, ScanCaptureActivity.class);
                    mActivity.startActivityForResult(intent, MainActivity.REQUEST_SCAN);
                }
            }
        });
    }

//*******************************摄像头****************************
    /*
     * 跳转淘宝**/
    @JavascriptInterface
    public void goTb(String url) {
        // If the Taobao app is installed, it opens the URL in that app by pinning the intent to
        // its package; otherwise it opens that package's market page.
        if (NavigationUtil.isAvilible(mActivity, "com.taobao.taobao")) {
            Uri uri = Uri.parse(url);
            Intent startAPP = new Intent(Intent.ACTION_VIEW, uri);
            startAPP.setPackage("com.taobao.taobao");
            context.startActivity(startAPP);
        } else {
            Uri uri = Uri.parse("market://details?id="+"com.taobao.taobao");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,uri);
            mActivity.startActivity(marketIntent);
        }
    }

    /**
     * 下载图片**/
    @JavascriptInterface
    public void downImage(String[] url) {
        // Runs on the main looper because downFile asks for permissions. isSend false means no
        // progress or result calls reach the page; only the completion toast and media scan
        // happen.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        downFile(url, false);
                    }
                }
        );
    }

    @JavascriptInterface
    public void downVideo(final String url) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Wraps the single URL so it can share downFile with image downloads.
                        // isSend true turns on downVideoProgress and downVideoResult calls to the
                        // page.
                        final String[] param = {url};
                        downFile(param, true);
                    }
                }
        );
    }

    @JavascriptInterface
    public void copy(String orderid) {
        // Puts the text on the clipboard with the plain-text label "text", using the application's
        // clipboard service.
        ClipboardManager cmb = (ClipboardManager) MyWebApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", orderid);
        cmb.setPrimaryClip(clip);

    }

    /**
     * 获取将网页源代码**/
    @JavascriptInterface
    public void getSource(String html) {
        // Prints the HTML the page passes in to standard output.
        System.out.println("html:" + html);
    }

    /**
     * 页面图片保存
     * @param base64Image
     */
    @JavascriptInterface
    public void downBase64Image(String base64Image) {
        // Saves the Base64 image once write-storage permission is granted and shows a success or
        // failure toast. A denial sends configAuthSate with the photo type and 0.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(
                () -> {
                    if (mRxPermissions != null) {
                        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                            if (granted) {
                                // Always true pre-M
                                boolean result = LocalUtils.savePicture(context, base64Image);
                                ToastUtils.showToast(context, result ? "保存成功" : "保存失败");
                            } else {
                                // Oups permission denied
                                loadJsPermissionResult(Constants.permissionResultTypePhoto, 0);
                            }
                        });
                    } else {
                        boolean result = LocalUtils.savePicture(context, base64Image);
                        ToastUtils.showToast(context, result ? "保存成功" : "保存失败");
                    }
                }
        );
    }

    @JavascriptInterface
    public void shootVideo() {
        // Requires the host activity to be a MainActivity; for any other activity the cast throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) mActivity;
        mainActivity.shootVideo();
    }



    @JavascriptInterface
    public void playVideo(String url, String direction, String autoplay, String full) {
        // Passes all four page values as string extras, so the video activity must parse
        // direction, autoplay and full itself.
        Intent intent = new Intent(mActivity, VideoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("direction", direction);
        intent.putExtra("autoplay", autoplay);
        intent.putExtra("full", full);
        mActivity.startActivity(intent);
    }

    //*************************微信登录*****************************
    @JavascriptInterface
    public void wxLogin() {
        // Stops at the privacy dialog if consent is missing. On success the profile map is turned
        // into JSON and then quoted, so the page gets configAuthLoginResult(1, "<escaped JSON>").
        // Errors and cancellation only show a toast.
        if (showPrivateDialog(null)) {
            return;
        }
        UMAuthListener umAuthListener = new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                loadJsThirdLoginInfo(1, JSONObject.quote(json));
            }
            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(context, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
            }
        };
        UMShareAPI.get(context).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * 注册微信
     */
    private IWXAPI api;

    /**
     * Registers the app id with WeChat once. It then registers again each time the WeChat refresh
     * broadcast arrives, through a receiver tied to the activity.
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(mActivity, Constants.weChatAppKey, true);

        // 将该app注册到微信
        api.registerApp(Constants.weChatAppKey);

        //建议动态监听微信启动广播进行注册到微信
        mActivity.registerReceiver(new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                api.registerApp(Constants.weChatAppKey);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    //*************************阿里登录*****************************
    @JavascriptInterface
    public void aliLogin(String infoStr) {
        // authV2 blocks until the user finishes, so it runs on a new thread. Only a non-empty
        // "result" value is sent, as type 2; loadJsThirdLoginInfo moves the page call back to the
        // main looper.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(mActivity);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(infoStr, true);
                String authResult = result.get("result");
                if(null != authResult && authResult.length()>0){
                    loadJsThirdLoginInfo(2, JSONObject.quote(authResult));
                }
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @JavascriptInterface
    public void aliLogin(String appid, String pid, String sign) {
        // Builds the auth query string from the page's app id, pid and signature plus fixed
        // fields, then reuses the string overload. The sign value must match exactly this field
        // set and order, since the string is sent as built.
        String authInfo = "apiname=com.alipay.account.auth&" +
                "app_id=" + appid + "&" +
                "app_name=mc&" +
                "auth_type=AUTHACCOUNT&biz_type=openservice&" +
                "method=alipay.open.auth.sdk.code.get&" +
                "pid=" + pid + "&"+
                "product_id=APP_FAST_LOGIN&" +
                "scope=kuaijie&" +
                "sign_type=RSA2&" +
                "target_id=20141225xxxx&" +
                "sign=" + sign;

        aliLogin(authInfo);
    }

    //*************************qq登录*****************************
    @JavascriptInterface
    public void qqLogin() {
        // If QQ is already authorized, it first deletes that authorization and asks for the
        // profile only after the deletion completes, forcing a new login. If the deletion fails or
        // is cancelled, nothing further happens.
        if (showPrivateDialog(null)) {
            return;
        }
        UMAuthListener authListener = new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            /**
             * @desc 授权成功的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param data 用户资料返回
             */
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Gson gson = new Gson();
                String json = gson.toJson(data);
                loadJsThirdLoginInfo(3, JSONObject.quote(json));
            }
            /**
             * @desc 授权失败的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             * @param t 错误原因
             */
            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(context, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            }

            /**
             * @desc 授权取消的回调
             * @param platform 平台名称
             * @param action 行为序号，开发者用不上
             */
            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
            }
        };

        UMShareAPI umShareAPI = UMShareAPI.get(context);
        if (umShareAPI.isAuthorize(mActivity, SHARE_MEDIA.QQ)) {
            umShareAPI.deleteOauth(mActivity, SHARE_MEDIA.QQ, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

                    umShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.QQ, authListener);
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            });
        } else {
            umShareAPI.getPlatformInfo(mActivity, SHARE_MEDIA.QQ, authListener);
        }
    }

    //*************************抖音登录*****************************
    @JavascriptInterface
    public void tikTokLogin() {
        // Posts to the main looper before starting the Douyin authorization, which needs the
        // activity.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callDouyinLogin();
            }
        });
    }
//*************************登录*****************************

    /**
     * sina登录
     */
    @JavascriptInterface
    public void sinaLogin(){

    }

    /**
     * Flushes cookies one second later so the login cookies set by the page are written; below
     * Lollipop it uses CookieSyncManager.sync. It then starts the login permission request and
     * stores the current push registration id for getApplicationId.
     */
    @JavascriptInterface
    public void loginSuccess() {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.getInstance().sync();
                } else {
                    CookieManager.getInstance().flush();
                }
            }
        }, 1000);


        checkPermissionForLoginIfNeed();

        DataStorage.setData(context, "regId", JPushInterface.getRegistrationID(context));
    }


    @JavascriptInterface
    public void jump(String url) {
        // Acts only when offline; when online nothing happens. The error page is shown only if the
        // WebView's client class is exactly MyWebViewClient, because equals on the class does not
        // match subclasses.
        boolean connectValue = isNetWorkAvailable(context);
        if (!connectValue) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    WebViewClient client = mWebView.getWebViewClient();
                    if (client.getClass().equals(MyWebViewClient.class)) {
                        ((MyWebViewClient) client).showErrorPage(mWebView, WebViewClient.ERROR_UNKNOWN);
                    }
                }
            });
        }
    }

    /**
     * 判断网络是否可用
     */
    public boolean isNetWorkAvailable(Context context) {
        // Returns false when there is no active network, or when the active one reports that it is
        // not available.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * 获取手机身份码
     */
    @JavascriptInterface
    public String deviceId() {
        // Returns the value produced by DeviceUtils.getDeviceId for this context.
        return DeviceUtils.getDeviceId(context);
    }

    @JavascriptInterface
    public void devicePermission() {
        // Reports the phone-state permission as configAuthSate with the device-id type: 1 if
        // granted, 0 if denied. Without RxPermissions it reports 0 without asking.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mRxPermissions != null) {
                    mRxPermissions.request(Manifest.permission.READ_PHONE_STATE).subscribe(granted -> {
                        if (granted) {
                            // Always true pre-M
                            loadJsPermissionResult(Constants.permissionResultTypeDeviceId, 1);
                        } else {
                            // Oups permission denied
                            loadJsPermissionResult(Constants.permissionResultTypeDeviceId, 0);
                        }
                    });
                } else {
                    loadJsPermissionResult(Constants.permissionResultTypeDeviceId, 0);
                }
            }
        });
    }

    //*************************直播*****************************
    @JavascriptInterface
    public void openLive(String pushUrl, String pullInfoUrl){
        // RxPermissions emits one combined result for several permissions, so the live room opens
        // only when both camera and microphone are granted. Otherwise the page gets the camera
        // permission type with 0.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mRxPermissions != null) {
                    mRxPermissions.request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                        if (granted) {
                            // Always true pre-M
                            LiveOpener liveOpener = new LiveOpener();
                            liveOpener.openLiveRoom( mActivity, pushUrl, pullInfoUrl);
                        } else {
                            // Oups permission denied
                            loadJsPermissionResult(Constants.permissionResultTypeCamera, 0);
                        }
                    });
                } else {
                    LiveOpener liveOpener = new LiveOpener();
                    liveOpener.openLiveRoom( mActivity, pushUrl, pullInfoUrl);
                }
            }
        });
    }

    /**
     * 人脸识别
     */
    @JavascriptInterface
    public void face(String json) {
        // Copies the signed fields from the page's JSON into the face SDK's input data, in the
        // order the constructor expects. Verification must start inside onLoginSuccess. The page
        // gets faceResult(1) on success; a failed check or failed SDK login gives faceResult(0)
        // plus a toast with the reason.
        FaceBean faceBean = JsonUtils.toBean(json, FaceBean.class);
        Bundle data = new Bundle();
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                faceBean.getFaceId(),
                faceBean.getOrderNo(),
                faceBean.getAppid(),
                faceBean.getApiVersion(),
                faceBean.getNonceStr(),
                faceBean.getUserId(),
                faceBean.getSign(),
                FaceVerifyStatus.Mode.ACT,
                faceBean.getKeyLicence()
        );
        //人脸核身界面相关设置集合
        data.putSerializable("inputData", inputData);
        //设置页面主体颜色（白、黑、青）
        data.putString("colorMode", "white");
        data.putString("compareType", "idCard");
        data.putBoolean("videoUpload",false);//上传视频标志：false-不做录像
        data.putBoolean("videoCheck",false);//本地比对标志：false-不做本地比对
        //动作是否加入闭眼
        data.putBoolean("enableCloseEyes",true);
        //第一步--Sdk初始化
        WbCloudFaceVerifySdk.getInstance().initSdk(context, data, new WbCloudFaceVeirfyLoginListner() {
            @Override
            public void onLoginSuccess() {
                //在登录成功的回调中必须调用此方法
                WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(context, new WbCloudFaceVeirfyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (result.isSuccess()) {
                            String js = "javascript:faceResult(1)";
                            loadJsResult(js);
                        } else {
                            String js = "javascript:faceResult(0)";
                            loadJsResult(js);
                            ToastUtils.showToast(context, result.getError().getReason());
                        }
                    }
                });
            }
            @Override
            public void onLoginFailed(WbFaceError error) {
                String js = "javascript:faceResult(0)";
                loadJsResult(js);
                ToastUtils.showToast(context, error.getReason());
            }
        });
    }

    private void downFile(String[] url, final boolean isSend) {
        if (mRxPermissions == null) {
            return;
        }
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // Always true pre-M
                File sdFile = Environment.getExternalStorageDirectory();
                File dir_temp = new File(sdFile, "Download");
                if (!dir_temp.exists()) {
                    //创建文件夹
                    dir_temp.mkdirs();
                }
                for (final String u : url) {
                    final String filename = u.substring(u.lastIndexOf("/"));
                    // Names whose canonical path falls outside the Download folder, for example
                    // ones that climb out with "..", are skipped without a message to the page.
                    if (!isInsideDir(dir_temp, new File(dir_temp, filename))) {
                        continue;
                    }
                    // Path reported to the page when the download completes. The leading '/' of
                    // filename supplies the separator.
                    final String dataUrl = dir_temp.getPath() + filename;
                    OkHttpUtils
                            .get()
                            .url(u)
                            .build()
                            .execute(new FileCallBack(dir_temp.getPath(), filename) {
                                // For videos, a progress value of exactly 1 is treated as
                                // completion and reports the saved path. Other values go through
                                // the throttle in doVideoProgress.
                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    if (!isSend) {
                                        return;
                                    }
                                    if (progress == 1) {
                                        doVideoDownResult(u, dataUrl, "");
                                    } else {
                                        doVideoProgress(u, progress);
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    if (!isSend) {
                                        return;
                                    }
                                    doVideoDownResult(u, "", e.getLocalizedMessage());
                                }

                                @Override
                                public void onResponse(File response, int id) {

                                    if (context == null) {
                                        return;
                                    }
                                    ToastUtils.showToast(context, "下载完成");
                                    Uri data = Uri.fromFile(response);
                                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));

                                }
                            });

                }
            } else {
                // The page always gets a photo-type denial. Video downloads also get a failed
                // result for the first URL with the message "无权限".
                loadJsPermissionResult(Constants.permissionResultTypePhoto, 0);
                if (isSend) {
                    doVideoDownResult(url[0], "", "无权限");
                }
            }
        });
    }

    /**
     * Adding the separator before the prefix test stops a sibling such as "Download2/x" from
     * matching "Download". If canonical paths cannot be resolved, it returns false and the file is
     * skipped.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * All three values are quoted as JavaScript strings, and String.valueOf turns a null into
     * "null" first. Resetting currentProgress lets the next download report from the start.
     */
    final void doVideoDownResult(String url, String path, String msg) {
        loadJsResult("javascript:downVideoResult(" + JSONObject.quote(String.valueOf(url)) + ","
                + JSONObject.quote(String.valueOf(path)) + "," + JSONObject.quote(String.valueOf(msg)) + ")");
        currentProgress = 0;
    }

    /**
     * Sends progress only when it has moved more than 0.01 since the last value sent. For example,
     * after 0.30 a value of 0.305 is dropped, while 0.32 is sent and stored. Every value is still
     * logged.
     */
    final void doVideoProgress(String url, float progress) {
        Log.e("videoDown:progress", progress + "");
        if (progress - currentProgress > 0.01) {
            String js = "javascript:downVideoProgress(" + JSONObject.quote(String.valueOf(url)) + "," + progress + ")";
            loadJsResult(js);
            currentProgress = progress;
        }
    }


    //region 录音处理

    private MediaRecorder mMediaRecorder;

    // 录音文件的存储路径
    private String mCurrentRecorderPath;
    private AudioRecordManager mRecorderManager;

    @JavascriptInterface
    public void startRecord() {
        // Starts the permission request for microphone and storage. On grant it records with
        // doRecord; on denial the page gets recordError. Without RxPermissions it records
        // directly.
        mHasPermission = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (mRxPermissions != null) {
                mRxPermissions.request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                // Always true pre-M
                                mHasPermission = true;
                                doRecord();
                            } else if (!mHasPermission) {
                                // Oups permission denied
                                loadJsResult("javascript:recordError('请打开录音权限/文件存储权限')");
                            }
                        });
            } else {
                mHasPermission = true;
                doRecord();
            }
        });
    }


    /**
     * Stops and releases the recorder but keeps the file. The next doRecord deletes it.
     */
    @JavascriptInterface
    public void cancleRecord() {
        doStop();
    }

    @JavascriptInterface
    public void stopRecord() {
        // The recorder must be stopped before the file is read, so the encoded audio is complete.
        // The Base64 text goes to finishRecord inside single quotes; with no recording path it
        // becomes 'null'.
        doStop();
        String base64 = recordFileToBase64();
        loadJsResult("javascript:finishRecord('" + base64 + "')");
    }


    @JavascriptInterface
    public void shortVideoRecord(String infoUrl) {
        // Opens the short-video recorder, then sets its static finish listener, so only the
        // listener from the most recent call is active. When recording ends, the path's doubled
        // slashes are collapsed and the file is uploaded with type 1.
        AlivcRecordInputParam recordInputParam = new AlivcRecordInputParam.Builder()
                .setInfoUrl(infoUrl)
                .build();
        AlivcSvideoRecordActivity.startRecord(context, recordInputParam);

        AlivcSvideoRecordActivity.sFinishListener = new AlivcSvideoRecordActivity.RecordFinishActivityListener() {
            @Override
            public void recordDidFinish(String filepath, Activity recordActivity, Activity liveActivity) {
                String filePath = filepath.replace("//", "/");
                mUploadHelper = new UploadHelper();
                mUploadHelper.setType(1);
                mUploadHelper.startUpload(liveActivity, filePath);
                // UploadHelper.sResult is static and is replaced on each recording. The upload's
                // JavaScript is loaded into the page, and then both the record and live activities
                // are closed.
                UploadHelper.sResult = new UploadHelper.UploadInterface() {
                    @Override
                    public void uploadResult(String js, int type) {
                        mWebView.loadUrl(js);
                        //结束页面
                        recordActivity.finish();
                        liveActivity.finish();
                    }
                };
            }
        };
    }


    /**
     * Deletes the previous recording, then names the new one from the current time in
     * yyyyMMdd_HHmmss form with a .aac extension, under "Record" on external storage. If a
     * recording is already running, the existing recorder is reused and setAudioSource throws
     * IllegalStateException, which ends in doStop and recordError.
     */
    public void doRecord() {

        if (mCurrentRecorderPath != null && mCurrentRecorderPath.length() > 0) {
            File file = new File(mCurrentRecorderPath);
            if (file.exists()) {
                file.delete();
            }
        }

        String str = "yyyyMMdd_HHmmss";
        String timeStamp = (String) DateFormat.format(str, Calendar.getInstance(Locale.CHINA));
        String fileName = timeStamp + ".aac";

        // 存放录音文件目录
        File saveDir = Environment.getExternalStorageDirectory();
        saveDir = new File(saveDir, "Record");
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        mCurrentRecorderPath = saveDir.getPath() + "/" + fileName;

        if (mMediaRecorder == null){
            mMediaRecorder = new MediaRecorder();
        }

        // 开始录音
        try {
            // 将麦克风设为音源
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            // 将输出格式设置为MPEG_4
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            // 将音频编码方式设为AAC
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

            // 设置输出文件路径
            mMediaRecorder.setOutputFile(mCurrentRecorderPath);

            // prepare must come after the source, format, encoder and output file are set, and
            // before start. Any failure here releases the recorder through doStop and tells the
            // page "录音失败".
            mMediaRecorder.prepare();
            mMediaRecorder.start();

        } catch (IllegalStateException | IOException e) {
            Log.i("failed!", e.getMessage());
            doStop();
            loadJsResult("javascript:recordError('录音失败')");
        }

    }

    /**
     * Synchronized so that cancel, stop and the failure path do not release the same recorder
     * twice. stop throws a RuntimeException when no valid audio was captured; that path resets
     * before releasing. Either way the field ends as null, which marks that nothing is recording.
     */
    private synchronized void doStop(){
        // 未在录音时直接返回
        if (mMediaRecorder == null) {
            return;
        }
        try {
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }catch (RuntimeException e){
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    //endregion

    //region file转base64

    /**
     * file转base64
     */
    private String recordFileToBase64() {
        // Reads the whole file into one buffer sized by available(), which for a local file is its
        // length, and encodes it with Base64.DEFAULT. It returns null if there is no path or if
        // opening or reading fails.
        if (mCurrentRecorderPath == null) {
            return null;
        }
        File file = new File(mCurrentRecorderPath);
        FileInputStream is = null;
        String result = null;
        try {
            is = new FileInputStream(file);
            byte[] buffer = new byte[is.available()];
            int length = is.read(buffer);
            result = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return result;
    }

//endregion

    /**
     * ***************************************抖音登录开始**************************************
     */
    private Boolean callDouyinLogin() {
        // Installs the static DouYinEntryActivity callback before authorizing, so the returned
        // code goes on to requestDouyinInfoCode. If Douyin is not installed, it shows a toast and
        // returns false; tikTokLogin ignores the return value.
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(mActivity);
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info";
        request.callerLocalEntry = Constants.sDouyinActivityName;
        DouYinEntryActivity.sResultCall = new DouYinEntryActivity.DouYinResultInterface() {
            @Override
            public void iResultCallBack(String code) {
                //获取个人信息
                requestDouyinInfoCode(code);
            }
        };
        boolean isInstallDY = douYinOpenApi.isAppInstalled();
        if (isInstallDY) {
            return douYinOpenApi.authorize(request);
        } else {
            Toast.makeText(mActivity, "未安装抖音", Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Exchanges the authorization code for a token with a GET request. The user-info request is
     * made only when both open_id and access_token are present. HTTP or I/O failures show a toast,
     * and the page gets nothing.
     */
    private void requestDouyinInfoCode(String authorcode) {
        String url = "https://open.douyin.com/oauth/access_token/?client_key=" + Constants.shareDouyinKey + "&client_secret=" + Constants.shareDouyinSecret + "&code=" + authorcode + "&grant_type=authorization_code";
        HttpUtils httpUtils = new HttpUtils();

        httpUtils.httpGetRequest(url, new HttpUtils.ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                TokenResponseBean responseBean = JsonUtils.toBean(data, TokenResponseBean.class);
                if (responseBean.data.open_id != null && responseBean.data.access_token != null) {
                    String urlString = "https://open.douyin.com/oauth/userinfo/?open_id=" + responseBean.data.open_id + "&access_token=" + responseBean.data.access_token;

                    requestDouyinInfoUrl(urlString);
                }
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mActivity, "token获取失败" + msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(IOException e) {
                Toast.makeText(mActivity, "token获取失败" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Passes the raw user-info response to the page as a quoted string with login type 4. Failures
     * only show a toast.
     */
    private void requestDouyinInfoUrl(String urlString) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.httpGetRequest(urlString, new HttpUtils.ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                loadJsThirdLoginInfo(4, JSONObject.quote(String.valueOf(data)));
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mActivity, "info获取失败" + msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(IOException e) {
                Toast.makeText(mActivity, "info获取失败" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * ***************************************抖音登录结束**************************************
     */

    //region 地图导航

    @JavascriptInterface
    public void startGPSNavi(int type, double laiStar, double lonStar, double laiEnd, double lonEnd, int themeType, String gpsInfoUrl) {
        // Same as the full overload, with no waypoints.
        startGPSNavi(type, laiStar, lonStar, laiEnd, lonEnd, themeType, gpsInfoUrl, null);
    }

    //gps导航
    @JavascriptInterface
    public void startGPSNavi(int type, double laiStar, double lonStar, double laiEnd, double lonEnd, int themeType, String gpsInfoUrl, String points) {

        // Stored in a static field of MapNavigationActivity, so the most recent call decides which
        // URL the navigation screen uses.
        MapNavigationActivity.mGpsInfoUrl = gpsInfoUrl;

        Poi start = new Poi("", new LatLng(laiStar, lonStar), null);
        ArrayList<Poi> poiList = null;
        // points is a JSON array of objects whose lai and lon are strings parsed to doubles, for
        // example [{"lai":"31.2","lon":"121.4"}]. A null value means no waypoints; the Poi names
        // are empty.
        if (points != null) {
            poiList = new ArrayList<>();
            Gson gson = new Gson();
            Type pointListType = new TypeToken<ArrayList<MapPointBean>>() {
            }.getType();
            ArrayList<MapPointBean> pointList = gson.fromJson(points, pointListType);
            for (MapPointBean point : pointList) {
                poiList.add(new Poi("", new LatLng(Double.parseDouble(point.getLai()), Double.parseDouble(point.getLon())), ""));
            }
        }
        Poi end = new Poi("", new LatLng(laiEnd, lonEnd), null);

        // Type codes: 1 driving, 2 walking, 3 riding. Any other value keeps driving.
        AmapNaviType amapNaviType = AmapNaviType.DRIVER;
        if (type == 1) {
            amapNaviType = AmapNaviType.DRIVER;
        } else if (type == 2) {
            amapNaviType = AmapNaviType.WALK;
        } else if (type == 3) {
            amapNaviType = AmapNaviType.RIDE;
        }
        // Opens the navigation page directly in navigation mode, with the exit dialog and second
        // action button hidden. themeType 1 gives the dark theme and any other value the light
        // theme. This object is passed as the callback, so the INaviInfoCallback methods below
        // receive the events.
        AmapNaviParams params = new AmapNaviParams(start, poiList, end, amapNaviType, AmapPageType.NAVI);
        params.setShowExitNaviDialog(false);//关闭弹窗
        if (themeType == 1) {
            params.setTheme(AmapNaviTheme.BLACK); //夜间，设置深色主题
        } else {
            params.setTheme(AmapNaviTheme.WHITE); //日间，设置浅色主题
        }
        params.setSecondActionVisible(false); //设置第二按钮不展示

        // 启动组件，传入参数，并设置Callback监听。
        AmapNaviPage.getInstance().showRouteActivity(context.getApplicationContext(), params, this, MapNavigationActivity.class);
    }

    @JavascriptInterface
    public void stopGPSNavi() {
        AmapNaviPage.getInstance().exitRouteActivity();
    }


    /**
     * Sends the sampled points as JSON inside naviPath('...'). It then clears the list and resets
     * the sampling counter, so the next batch starts with a recorded point. It does nothing when
     * the list is empty.
     */
    private void postLocationData() {
        if (mLocalList.size() > 0) {
            String data = new Gson().toJson(mLocalList);
            loadJsResult("javascript:naviPath('" + data + "')");
            //清除数据，重新开始记录
            mLocalList.clear();
            mLocalAddCount = 0;
        }
    }

    @Override
    public void onInitNaviFailure() {
        loadJsResult("javascript:naviError('初始化错误')");
    }

    @Override
    public void onGetNavigationText(String s) {

    }

    /**
     * With one callback per fix, the first, sixth, eleventh and later fixes in that pattern are
     * recorded, because a point is added only when the counter is 0. The batch is flushed when
     * more than 60,000 ms have passed since the last flush. mLastTime is not reset between
     * navigation sessions.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // coord()：获取当前位置经纬度坐标。
        //getSpeed()：获取设备移动速度，单位：米/秒，一种矢量。
        //getBearing()：获取设备当前行驶角度。

        long currentTime = System.currentTimeMillis();
        //首次加载记录开始时间
        if (mLastTime == 0) {
            mLastTime = currentTime;
        }

        //每五次记录一次本地点
        if (mLocalAddCount == 0) {
            NavigationModel model = new NavigationModel();
            model.course = location.getBearing();
            model.speed = location.getSpeed();
            model.latitude = location.getCoord().getLatitude();
            model.longitude = location.getCoord().getLongitude();
            mLocalList.add(model);
        }

        mLocalAddCount += 1;
        if (mLocalAddCount == 5) {
            mLocalAddCount = 0;
        }

        if (currentTime - mLastTime > 60 * 1000) {
            mLastTime = currentTime;
            postLocationData();
        }

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
        loadJsResult("javascript:naviError('路线规划错误')");

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onExitPage(int i) {
        // Sends any points collected since the last flush before telling the page navigation has
        // finished.
        postLocationData();
        loadJsResult("javascript:naviFinish()");
    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }


    @Override
    public View getCustomMiddleView() {
        return null;
    }

    //endregion

//*************************视频通话开始*****************************

    @JavascriptInterface
    public void loginWithUser(String userId) {
        // Does nothing unless RTC is enabled in Constants. After a successful login it starts
        // CallService; a failure is ignored.
        if (Constants.openRTC) {
            ProfileManager.getInstance().login(userId, null, new ProfileManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    CallService.start(mActivity);
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }

    }

    @JavascriptInterface
    public void logout() {
        // Stops CallService only after the profile logout succeeds.
        if (Constants.openRTC) {
            ProfileManager.getInstance().logout(new ProfileManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    CallService.stop(mActivity);
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
        }
    }


    //视频通话
    @JavascriptInterface
    public void videoCall(String jsonString) {
        // A video call needs both camera and microphone; a denial is reported with the camera
        // permission type.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mRxPermissions != null) {
                    mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                        if (granted) {
                            // Always true pre-M
                            startCallSomeones(2, jsonString);
                        } else {
                            // Oups permission denied
                            loadJsPermissionResult(Constants.permissionResultTypeCamera, 0);
                        }
                    });
                } else {
                    startCallSomeones(2, jsonString);
                }
            }
        });
    }

    //语音通话
    @JavascriptInterface
    public void audioCall(String jsonString) {
        // An audio call asks only for the microphone, but a denial is still reported with the
        // camera permission type.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mRxPermissions != null) {
                    mRxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                        if (granted) {
                            // Always true pre-M
                            startCallSomeones(1, jsonString);
                        } else {
                            // Oups permission denied
                            loadJsPermissionResult(Constants.permissionResultTypeCamera, 0);
                        }
                    });
                } else {
                    startCallSomeones(1, jsonString);
                }
            }
        });
    }

    /**
     * jsonString is a JSON array of users with id, avatar and userName. The caller is first added
     * to the shared profile data, then the callees are mapped to call UserInfo objects. The toast
     * uses the first name, with "...等人" added when there are several: for [A, B, C] it shows
     * "A...等人".
     */
    private void startCallSomeones(int type, String jsonString) {
        addConnectAllUsers(jsonString);

        Gson gson = new Gson();
        Type userListType = new TypeToken<ArrayList<JsUserModel>>() {
        }.getType();
        ArrayList<JsUserModel> userList = gson.fromJson(jsonString, userListType);
        String memberNames = "";
        if (type == 2) {
            TRTCVideoCallActivity.UserInfo selfInfo = new TRTCVideoCallActivity.UserInfo();
            selfInfo.userId = ProfileManager.getInstance().getUserId();
            selfInfo.userAvatar = ProfileManager.getInstance().getUserModel().userAvatar;
            selfInfo.userName = ProfileManager.getInstance().getUserModel().userName;
            List<TRTCVideoCallActivity.UserInfo> userInfoList = new ArrayList<>();
            for (JsUserModel userModel : userList) {
                TRTCVideoCallActivity.UserInfo userInfo = new TRTCVideoCallActivity.UserInfo();
                userInfo.userId = userModel.id;
                userInfo.userAvatar = userModel.avatar;
                userInfo.userName = userModel.userName;
                userInfoList.add(userInfo);
                if (memberNames.length() == 0) {
                    memberNames = userInfo.userName;
                    if (userList.size() > 1) {
                        memberNames = memberNames + "...等人";
                    }
                }
            }
            com.blankj.utilcode.util.ToastUtils.showShort("视频呼叫:" + memberNames);
            TRTCVideoCallActivity.startCallSomeone(mActivity, selfInfo, userInfoList);
            // The status callback is static and is set after the call screen starts, so each
            // status integer is forwarded to videoCallStatus for the latest call.
            TRTCVideoCallActivity.callInterface = integer -> loadJsResult("javascript:videoCallStatus(" + integer + ")");
        } else {

            TRTCAudioCallActivity.UserInfo selfInfo = new TRTCAudioCallActivity.UserInfo();
            selfInfo.userId = ProfileManager.getInstance().getUserModel().userId;
            selfInfo.userAvatar = ProfileManager.getInstance().getUserModel().userAvatar;
            selfInfo.userName = ProfileManager.getInstance().getUserModel().userName;

            List<TRTCAudioCallActivity.UserInfo> userInfos = new ArrayList<>();
            for (JsUserModel userModel : userList) {
                TRTCAudioCallActivity.UserInfo userInfo = new TRTCAudioCallActivity.UserInfo();
                userInfo.userId = userModel.id;
                userInfo.userAvatar = userModel.avatar;
                userInfo.userName = userModel.userName;
                userInfos.add(userInfo);
                if (memberNames.length() == 0) {
                    memberNames = userInfo.userName;
                    if (userList.size() > 1) {
                        memberNames = memberNames + "...等人";
                    }
                }
            }
            com.blankj.utilcode.util.ToastUtils.showShort("语音呼叫:" + memberNames);
            TRTCAudioCallActivity.startCallSomeone(mActivity, selfInfo, userInfos);
            // Same forwarding as the video branch, sent to audioCallStatus.
            TRTCAudioCallActivity.callInterface = integer -> loadJsResult("javascript:audioCallStatus(" + integer + ")");
        }
    }

    /**
     * Parses the same user array again, adds the current user to the end, and stores the result in
     * ProfileManager as its other data.
     */
    private void addConnectAllUsers(String jsonString) {
        Gson gson = new Gson();

        Type userListType = new TypeToken<ArrayList<JsUserModel>>() {
        }.getType();
        ArrayList<JsUserModel> userList = gson.fromJson(jsonString, userListType);
        JsUserModel currentUser = new JsUserModel();
        currentUser.id = ProfileManager.getInstance().getUserId();
        currentUser.userName = ProfileManager.getInstance().getUserModel().userName;
        currentUser.avatar = ProfileManager.getInstance().getUserModel().userAvatar;
        userList.add(currentUser);
        String replaceJson = new Gson().toJson(userList);

        ProfileManager.getInstance().setOtherData(replaceJson);
    }


//*************************视频通话结束*****************************

    /**
     * 打开应用
     *
     * @param packageName
     * @return
     */
    @JavascriptInterface
    public int openApp(String packageName) {
        // Returns 0 after launching the app. It returns 1 when the package is not installed or has
        // no launch intent.
        if (checkPackInfo(packageName)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return 1;
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 打开微信小程序
     *
     * @param js
     */
    @JavascriptInterface
    public int callUpAndroid(String js) {
        // Returns 0 for empty input. Otherwise it returns 1 at once, before the launch has been
        // tried. The JSON keys appletId and url give the mini-program id and path; if the JSON
        // cannot be parsed, the error is only printed.
        if (TextUtils.isEmpty(js)) {
            return 0;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject jsonObject = new JSONObject(js);
                    String weixinAppId = Constants.weChatAppKey;
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(context, weixinAppId);
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = jsonObject.optString("appletId");
                    req.path = jsonObject.optString("url");
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    wxapi.sendReq(req);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
        return 1;
    }

    //检测应用是否安装
    private boolean checkPackInfo(String packname) {
        // Treats any PackageManager lookup that does not throw NameNotFoundException as installed.
        PackageInfo packageInfo = null;
        try {
            packageInfo = mActivity.getPackageManager().getPackageInfo(packname, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * 调用支付宝小程序
     *
     * @param appPayRequest 这里是解析接口返回的appPayRequest 参数
     */
    @JavascriptInterface
    public void unifyAliMinPay(String appPayRequest) {
        // Pulls appPayRequest from the page's JSON. If parsing fails, payReq stays null and the
        // request is still sent with the fixed channel code.
        String payReq = null;
        try {
            JSONObject object = new JSONObject(appPayRequest);
            payReq = object.getString("appPayRequest");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UnifyPayRequest msg = new UnifyPayRequest();
        msg.payChannel = "04";
        msg.payData = payReq;
        UnifyPayPlugin.getInstance(context).sendPayRequest(msg);
    }

//******************************Android广告开始*********************************

    private boolean isAdReward;
    /**
     * Does nothing unless ads are enabled. isAdReward tracks whether the reward callback fired, so
     * on close the page gets adRewardResult(1) only when no reward was given. A reward sends 0 and
     * an error sends -1.
     */
    @JavascriptInterface
    public void loadFNADRewardAd(){
        if (!Constants.openAd){
            return;
        }
        isAdReward = false;
        FnRewardAd fnRewardAd = new FnRewardAd();
        fnRewardAd.setUserId("userId");
        fnRewardAd.setExtraInfo("extraInfo");
        fnRewardAd.loadAd(mActivity, "YOUR_REWARD_AD_ID", new FnRewardAdListener() {
            @Override
            public void onLoaded() {
                Log.d("TAG-Ad", "onLoaded");
                isAdReward = false;
            }

            @Override
            public void onCached() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onReward() {
                Log.d("TAG-Ad", "onReward");
                isAdReward = true;
                loadJsResult("javascript:adRewardResult(0)");
            }

            @Override
            public void onExpose() {

            }

            @Override
            public void onError(int i, String s) {
                Log.e("TAG-Ad", "xxxxxxxxxxxxxxxxxxxxxerror:" + s);
                loadJsResult("javascript:adRewardResult(-1)");
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onClose() {
                Log.d("TAG-Ad", "onClosed");
                if (!isAdReward){
                    loadJsResult("javascript:adRewardResult(1)");
                }
                isAdReward = false;
            }
        });

    }

    @JavascriptInterface
    public void loadInterstitialAd() {
        // Not gated by Constants.openAd. Closing the ad sends adInterstitialResult(1), and an
        // error sends -1.
        FnInterstitialAd fnInterstitialAd = new FnInterstitialAd();
        fnInterstitialAd.loadAd(mActivity, "test_andriod_v3_cp", new FnInterstitialAdListener() {
            @Override
            public void onOpen() {

            }

            @Override
            public void onClose() {
                Log.d("TAG-Ad", "onClosed");
                loadJsResult("javascript:adInterstitialResult(1)");
            }

            @Override
            public void onExposure() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onCached() {
            }

            @Override
            public void onError(int i, String s) {
                Log.e("TAG-Ad", "xxxxxxxxxxxxxxxxxxxxxerror:" + String.format("error [%d - %s]", i, s));
                loadJsResult("javascript:adInterstitialResult(-1)");
            }
        });
    }
//******************************Android广告结束*********************************


//************************************sdk 一键登录*******************************

    @JavascriptInterface
    public void ntesQuickPass() {
        // Prefetching the number must succeed before the one-tap login page is shown. Both steps
        // are started on the main looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                doPrefetch();
            }
        });
    }

    //预取号
    private void doPrefetch(){
        // Uses the QuickLogin instance held by the application. A failed prefetch is logged and
        // reported to the page as a failed quick login.
        QuickLogin quickLogin = MyWebApplication.getInstance().mQuickLogin;
        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                doQuickLogin();

            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                Log.e("error", msg);
                loadJsQuickPassFailed();
            }
        });
    }

    //一键登录
    private void doQuickLogin(){
        // The custom UI's click handler closes the authorization page. On a token the phone lookup
        // starts and the page closes; on an error the page gets a failure and the page closes.
        QuickLogin quickLogin = MyWebApplication.getInstance().mQuickLogin;
        quickLogin.setUnifyUiConfig(QuickLoginUiConfig.getDialogUiConfig(mActivity, v -> {
            // 别忘了关闭授权页
            quickLogin.quitActivity();
        }));

        // 一键登录
        quickLogin.onePass(new QuickLoginTokenListener() {
            @Override
            public void onGetTokenSuccess(String YDToken, String accessToken) {
                fetchQuickTel(YDToken, accessToken);
                quickLogin.quitActivity();
            }

            @Override
            public void onGetTokenError(String YDToken, String msg) {
                Log.e("error", msg);
                loadJsQuickPassFailed();
                quickLogin.quitActivity();
            }
        });
    }

    /**
     * Sends an empty number and false to the page.
     */
    private void loadJsQuickPassFailed() {
        loadJsResult("javascript:ntesQuickPassResult(\"\", false )");
    }

    /**
     * Posts both tokens to the configured server URL and expects
     * {"code":200,"result":{"data":{"phone":...}}}. The phone is quoted with a space on each side,
     * so 123 becomes " 123 ". Any other code reports failure; a JSON error is only printed and the
     * page gets no call.
     */
    private void fetchQuickTel(String token, String accessToken){
        String url = Constants.mDunLoginUrl;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("accessToken", accessToken);

        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        System.out.println("onResponse: error" + e.getLocalizedMessage());
                        loadJsQuickPassFailed();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        System.out.println("onResponse:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 200){
                               JSONObject resultJson = jsonObject.getJSONObject("result").getJSONObject("data");
                               String phone =resultJson.getString("phone");
                               String js = "javascript:ntesQuickPassResult(" + JSONObject.quote(" " + phone + " ") + ", true )";
                               loadJsResult(js);
                            } else {
                                loadJsQuickPassFailed();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
//************************************sdk 一键登录*******************************

    //展示Ad页面
    @JavascriptInterface
    public void openAd(){
        // Opens the welcome ad screen only when phone-state, fine-location and write-storage
        // permissions are all granted. A denial does nothing.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mRxPermissions != null) {
                    mRxPermissions.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            // Always true pre-M
                            Intent intent = new Intent(context, WelcomeAdActivity.class);
                            context.startActivity(intent);
                        }
                    });
                } else {
                    Intent intent = new Intent(context, WelcomeAdActivity.class);
                    context.startActivity(intent);
                }
            }
        });

    }

    /**
     * 判断是否同意用户协议
     *
     * @return false 已经同意，true 未同意
     */
    @JavascriptInterface
    public boolean showPrivateDialogIfNeed() {
        // Returns true when the privacy dialog is shown, meaning consent is missing, and false
        // when the user has already agreed.
        return showPrivateDialog(null);
    }

    /**
     * Returns true right after showing the dialog, without waiting for the answer. Agreeing
     * records consent, starts the SDKs, posts the optional listener to the main looper and closes
     * the dialog, so a later call returns false.
     */
    private boolean showPrivateDialog(View.OnClickListener agreeLister) {

        if (!MyWebApplication.getInstance().mUseHadAllowClause) {
            PrivacyDialog privacyDialog = new PrivacyDialog(context, true, null);
            privacyDialog.showDialog();
            privacyDialog.mAgreeClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyWebApplication.getInstance().useHadAllowClause();
                    MyWebApplication.getInstance().useInitSDK();
                    if (agreeLister != null) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                agreeLister.onClick(v);
                            }
                        });
                    }
                    privacyDialog.dismiss();
                }
            };
            return true;

        }

        return false;
    }

    @JavascriptInterface
    public void useAllowClauseFinish(){

    }

    @JavascriptInterface
    public void exitAPP(){
        // System.exit(0) ends the whole process, including any recording, download or navigation
        // still running.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        });
    }

}
