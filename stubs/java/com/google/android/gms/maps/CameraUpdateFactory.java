// Stand-in for the Google Maps SDK (play-services-maps): CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(map -> cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(latLng, c.zoom, c.tilt, c.bearing);
        });
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> {
            CameraPosition c = map.getCameraPosition();
            return new CameraPosition(latLng, GoogleMap.clampZoom(zoom), c.tilt, c.bearing);
        });
    }

    /** Centres the bounds and takes the largest zoom at which they fit in the map less padding (px) on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Worked out when applied, as in the SDK; but where the SDK throws IllegalStateException
        // before the map's layout, an unlaid view here falls back to the display size.
        return new CameraUpdate(map -> {
            double width = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
            if (width < 0) {
                width += 1;
            }
            double height = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
            double tile = Projection.TILE_DP * map.density();
            double zoom = Math.min(Math.log((map.width() - 2.0 * padding) / (width * tile)),
                    Math.log((map.height() - 2.0 * padding) / (height * tile))) / Math.log(2);
            return new CameraPosition(bounds.getCenter(), GoogleMap.clampZoom(Double.isNaN(zoom) ? 0 : (float) zoom), 0, 0);
        });
    }
}
