package com.pritarex.util;

import android.content.Context;

import com.amap.api.maps.model.LatLng;

public class NavigationUtil {
    public static boolean isAvilible(Context context, String packageName) {
        return false;
    }

    public static void goToGaoDeMap(Context context, LatLng latLng) {
    }

    public static void goToBaiDuMap(Context context, LatLng latLng) {
    }

    public static void goGugeMap(Context context, LatLng latLng) {
    }
}
