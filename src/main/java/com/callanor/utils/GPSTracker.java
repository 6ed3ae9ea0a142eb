/*
 * Reads the device's last known position once, in the constructor, trying GPS first and the
 * network provider second. No location updates are requested, so the values never change after
 * construction. Callers have to treat 0,0 as "no fix".
 */
package com.callanor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * The device's last known position. canGetLocation is true when location is permitted and a
 * provider is on; latitude and longitude stay 0 when no fix is known.
 */
public class GPSTracker {

    public boolean canGetLocation = false;
    private double latitude = 0.0;
    private double longitude = 0.0;

    public GPSTracker(Activity activity) {
        try {
            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // canGetLocation becomes true as soon as permission is held and either provider is on,
            // even if neither provider then has a last fix.
            if (AppPermission.checkLocationPermission(activity) && (gpsEnabled || networkEnabled)) {
                canGetLocation = true;
                // GPS is read only when its provider is on. The network provider is tried when GPS
                // gave nothing.
                Location location = gpsEnabled ? locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
                if (location == null && networkEnabled) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }
            }
        } catch (SecurityException e) {
            // The coordinates are still 0 here, so a caller sees no permission and no fix.
            canGetLocation = false;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Opens the location settings; MainActivity hears the result under GPS_ACCESS_PERMISSIONS_REQUEST.
     */
    public void alertGPSSettings(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), AppKeyValue.GPS_ACCESS_PERMISSIONS_REQUEST);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports false when the system returns no location service.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
