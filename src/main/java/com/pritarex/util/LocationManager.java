/*
 * Wraps the platform location service. It picks GPS, else network, and either asks for one current
 * fix or registers updates every number seconds. Each fix becomes a MapModel delivered to the
 * listener on the main thread. Only the repeating listener is kept, so stopLocation cancels it but
 * not a pending single request.
 */
package com.pritarex.util;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;

import android.content.Context;
import android.location.Location;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationListenerCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.location.LocationRequestCompat;
import androidx.core.util.Consumer;

import com.pritarex.model.MapModel;

import java.util.concurrent.Executor;

//系统定位：number 为 0 时定位一次，大于 0 时每 number 秒一次，直到 stopLocation
public class LocationManager {

    public interface MyLocationListener {
        void onLocationFailure();

        void onLocation(MapModel model);
    }

    private final android.location.LocationManager mManager;
    private final Executor mExecutor;
    /**
     * Set only while repeating updates are registered, and null otherwise.
     */
    private LocationListenerCompat mListener;

    public LocationManager(Context context) {
        mManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mExecutor = ContextCompat.getMainExecutor(context);
    }

    public void location(int number, MyLocationListener listener) {
        // Cancels any earlier repeating request first, so at most one update listener is
        // registered at a time.
        stopLocation();
        // GPS wins when it is enabled. With neither provider enabled, the listener gets
        // onLocationFailure at once.
        String provider = mManager.isProviderEnabled(GPS_PROVIDER) ? GPS_PROVIDER
                : mManager.isProviderEnabled(NETWORK_PROVIDER) ? NETWORK_PROVIDER : null;
        //没有定位方式或超时无结果时 l 为 null
        Consumer<Location> result = l -> {
            if (l == null) {
                listener.onLocationFailure();
            } else {
                listener.onLocation(new MapModel(l.getLatitude(), l.getLongitude(), l.getSpeed(), l.getBearing(), l.getTime()));
            }
        };
        if (provider == null) {
            result.accept(null);
        } else if (number > 0) {
            mListener = result::accept;
            // number is in seconds, so 5 becomes a 5000 ms interval; the long literal keeps large
            // values from overflowing int.
            LocationManagerCompat.requestLocationUpdates(mManager, provider,
                    new LocationRequestCompat.Builder(number * 1000L).build(), mExecutor, mListener);
        } else {
            // Zero or a negative number asks for a single fix, with no cancellation signal passed.
            LocationManagerCompat.getCurrentLocation(mManager, provider, null, mExecutor, result);
        }
    }

    public void stopLocation() {
        if (mListener != null) {
            LocationManagerCompat.removeUpdates(mManager, mListener);
            mListener = null;
        }
    }
}
