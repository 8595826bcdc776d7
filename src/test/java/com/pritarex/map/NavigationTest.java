/*
 * Covers the location and navigation bridge calls. fix feeds one simulated GPS fix through
 * Robolectric's location manager and returns the setCoor call the page received. The tests check
 * single and continuous fixes, the toasts for no fix and for disabled location, and the choice of
 * an installed map app for getLatitudeLongitude. They also check that navigation starts with its
 * start, way and end points, and they check the naviPath, naviFinish and naviError callbacks.
 */
package com.pritarex.map;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.location.LocationManager.GPS_PROVIDER;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;
import com.pritarex.MyWebApplication;
import com.pritarex.Pages;
import com.pritarex.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private final MyWebApplication app = MyWebApplication.getInstance();

    /**
     * Only latitude and time vary; longitude 114.25, speed 3 and bearing 90 are fixed, so the page
     * is expected to get setCoor(lat,114.25,3.0,90.0,time). The elapsed-realtime nanos equal the
     * time in ms times 1,000,000, so both clocks agree.
     */
    private String fix(MainActivity a, double lat, long time) {
        Pages.idle();
        Location l = new Location(GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(114.25);
        l.setSpeed(3);
        l.setBearing(90);
        l.setTime(time);
        l.setElapsedRealtimeNanos(time * 1000000);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
        return Pages.lastJs(a);
    }

    @Test
    public void getCoorAndContinuousLocationSendFixes() {
        var a = Pages.start();
        Pages.bridge(a).getCoor();
        Pages.answerPermissions(a, false);
        assertEquals("javascript:configAuthSate(1,0)", Pages.lastJs(a));
        Pages.grant(ACCESS_FINE_LOCATION);
        Pages.bridge(a).getCoor();
        // A single fix at time 1000 is passed on to the page as it is.
        assertEquals("javascript:setCoor(30.0,114.25,3.0,90.0,1000)", fix(a, 30, 1000));
        Pages.bridge(a).continuousLocation(5);
        // After continuousLocation(5), the fixes at 6000 and 11000 ms are each forwarded.
        assertEquals("javascript:setCoor(31.0,114.25,3.0,90.0,6000)", fix(a, 31, 6000));
        assertEquals("javascript:setCoor(32.0,114.25,3.0,90.0,11000)", fix(a, 32, 11000));
        Pages.bridge(a).stopContinuousLocation();
        // After the stop, the fix at 16000 ms is not forwarded, so the last call still carries
        // 11000.
        assertEquals("javascript:setCoor(32.0,114.25,3.0,90.0,11000)", fix(a, 33, 16000));
    }

    @Test
    public void locationNoFixOrNoProvider() {
        Pages.grant(ACCESS_FINE_LOCATION);
        var a = Pages.start();
        Pages.bridge(a).getCoor();
        // Thirty-one seconds pass with no fix; the failure toast is expected by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("定位获取失败", ShadowToast.getTextOfLatestToast());
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        Pages.bridge(a).continuousLocation(5);
        Pages.idle();
        // Disabled location makes continuousLocation show a second toast, making two in all.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /**
     * Installed packages persist within a test, so each call adds to the apps already present.
     */
    private String open(MainActivity a, String install) {
        var info = new PackageInfo();
        info.packageName = install;
        shadowOf(app.getPackageManager()).installPackage(info);
        Pages.bridge(a).getLatitudeLongitude(30.5, 114.25);
        Pages.idle();
        return started(a);
    }

    private String started(MainActivity a) {
        var intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : intent.getPackage() + " " + intent.getDataString();
    }

    @Test
    public void getLatitudeLongitudeOpensMapApp() {
        var a = Pages.start();
        // Package "x" is not a map app; the fallback intent has no package and opens the market
        // page for com.autonavi.minimap.
        assertEquals("null market://details?id=com.autonavi.minimap", open(a, "x"));
        assertEquals("com.baidu.BaiduMap baidumap://map/navi?location=30.5,114.25&coord_type=gcj02&src=com.pritarex",
                open(a, "com.baidu.BaiduMap"));
        // With Google Maps also installed, nothing starts at once; a dialog lists the apps, and
        // clicking its second row starts Google navigation.
        assertEquals(null, open(a, "com.google.android.apps.maps"));
        var list = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        list.getChildAt(1).performClick();
        assertEquals("com.google.android.apps.maps google.navigation:q=30.5,114.25", started(a));
    }

    @Test
    public void startGPSNaviStartsNavigationAndReportsPath() {
        app.useHadAllowClause();
        app.useInitSDK();
        var a = Pages.start();
        var bridge = Pages.bridge(a);
        // The last argument is a JSON array of waypoints with string "lai"/"lon" values; it is
        // expected to become one NaviPoi in "ways" with longitude 114.3.
        bridge.startGPSNavi(1, 30.5, 114.25, 30.6, 114.35, 0, "http://127.0.0.1/info", "[{\"lai\":\"30.55\",\"lon\":\"114.3\"}]");
        var intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MapNavigationActivity.class.getName(), intent.getComponent().getClassName());
        var data = intent.getBundleExtra("data");
        assertEquals(30.5, data.<NaviPoi>getParcelable("start_poi").getCoordinate().latitude, 0);
        assertEquals(114.3, data.<NaviPoi>getParcelableArrayList("ways").get(0).getCoordinate().longitude, 0);
        assertEquals(30.6, data.<NaviPoi>getParcelable("end_poi").getCoordinate().latitude, 0);
        var navi = Robolectric.buildActivity(MapNavigationActivity.class, intent).setup().get();
        ViewGroup content = navi.findViewById(android.R.id.content);
        // The navigation page's last child is a WebView expected to load the info URL.
        assertEquals("http://127.0.0.1/info", shadowOf((android.webkit.WebView) content.getChildAt(content.getChildCount() - 1)).getLastLoadedUrl());
        bridge.startGPSNavi(2, 30.5, 114.25, 30.6, 114.35, 1, "");
        // Without the waypoint argument, the ways list is empty.
        assertEquals(0, shadowOf(app).getNextStartedActivity().getBundleExtra("data").getParcelableArrayList("ways").size());

        var location = new AMapNaviLocation();
        location.setCoord(new NaviLatLng(30.52, 114.27));
        location.setSpeed(8);
        location.setBearing(45);
        bridge.onLocationChange(location);
        Pages.idle();
        bridge.onExitPage(0);
        // runOneTask runs only the first posted task, so naviPath can be read before naviFinish
        // becomes the last URL.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("javascript:naviPath('[{\"latitude\":30.52,\"longitude\":114.27,\"speed\":8.0,\"course\":45.0}]')",
                shadowOf(Pages.web(a)).getLastLoadedUrl());
        assertEquals("javascript:naviFinish()", Pages.lastJs(a));
        bridge.onCalculateRouteFailure(0);
        // Route failure sends naviError with a fixed message.
        assertEquals("javascript:naviError('路线规划错误')", Pages.lastJs(a));
        bridge.stopGPSNavi();
        // stopGPSNavi is expected to finish the navigation activity that was started.
        assertEquals(true, navi.isFinishing());
    }
}
