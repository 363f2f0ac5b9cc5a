package com.torveren.screenrecorder.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Asks LocationManager for one fix, from the network provider when it is enabled and from GPS
 * otherwise, and hands it to the callback once, on the main thread.
 */
public class SingleShotLocationProvider {

    public interface LocationCallback {
        void onNewLocationAvailable(GPSCoordinates location);
    }

    /**
     * Without a location permission nothing is requested and the callback never runs.
     */
    public static void requestSingleUpdate(final Context context, final LocationCallback callback) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            locationManager.requestSingleUpdate(provider, new LocationListener() {
                @Override
                public void onLocationChanged(@NonNull Location location) {
                    callback.onNewLocationAvailable(new GPSCoordinates(location.getLatitude(), location.getLongitude()));
                }
            }, Looper.getMainLooper());
        } catch (SecurityException ignored) {
        }
    }

    public static class GPSCoordinates {
        public double latitude;
        public double longitude;

        public GPSCoordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
