/*
 * Launches turn-by-turn navigation in an installed third-party map app. It builds that app's URI
 * scheme from the target's latitude and longitude and restricts the intent to the app's package.
 */
package com.pritarex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;

//调起已安装的地图应用导航（高德坐标）
public class NavigationUtil {
    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which becomes false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void goToGaoDeMap(Context context, LatLng p) {
        open(context, "com.autonavi.minimap", "androidamap://navi?sourceApplication=" + context.getPackageName()
                + "&lat=" + p.latitude + "&lon=" + p.longitude + "&dev=0&style=2");
    }

    public static void goToBaiDuMap(Context context, LatLng p) {
        // coord_type=gcj02 tells Baidu the point uses the same coordinate system as AMap's LatLng.
        open(context, "com.baidu.BaiduMap", "baidumap://map/navi?location=" + p.latitude + "," + p.longitude
                + "&coord_type=gcj02&src=" + context.getPackageName());
    }

    public static void goGugeMap(Context context, LatLng p) {
        open(context, "com.google.android.apps.maps", "google.navigation:q=" + p.latitude + "," + p.longitude);
    }

    private static void open(Context context, String packageName, String uri) {
        // setPackage limits the view intent to that one app. If the app is not installed,
        // startActivity throws ActivityNotFoundException, which isAvilible can rule out
        // beforehand.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName));
    }
}
