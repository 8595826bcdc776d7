package com.pritarex.util;

import android.content.Context;

import com.pritarex.model.MapModel;

public class LocationManager {

    public interface MyLocationListener {
        void onLocationFailure();

        void onLocation(MapModel model);
    }

    public LocationManager(Context context) {
    }

    public void location(int number, MyLocationListener listener) {
    }

    public void stopLocation() {
    }
}
