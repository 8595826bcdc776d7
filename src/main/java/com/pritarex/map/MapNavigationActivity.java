package com.pritarex.map;

import com.amap.api.navi.AmapRouteActivity;

public class MapNavigationActivity extends AmapRouteActivity {
    public static String mGpsInfoUrl;
}
