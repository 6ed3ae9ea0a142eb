// Stand-in for the Google Maps SDK (play-services-maps): Projection, a snapshot of the camera that maps
// LatLng <-> screen Point with a Web-Mercator projection (256 dp world at zoom 0, camera target at the
// view's centre; tilt and bearing are not drawn, so they are ignored).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    static final double TILE_DP = 256;

    private final int width;
    private final int height;
    private final double worldSize;
    private final double centerX;
    private final double centerY;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.width = width;
        this.height = height;
        worldSize = TILE_DP * density * Math.pow(2, zoom);
        centerX = x(target.longitude) * worldSize;
        centerY = y(target.latitude) * worldSize;
    }

    /** Longitude as a fraction of the world's width, 0 at -180. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height, 0 at the top (about 85.05 degrees north). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public LatLng fromScreenLocation(Point point) {
        double worldX = centerX + point.x - width / 2.0;
        double worldY = Math.max(0, Math.min(worldSize, centerY + point.y - height / 2.0));
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / worldSize))));
        return new LatLng(latitude, worldX / worldSize * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng topLeft = fromScreenLocation(new Point(0, 0));
        LatLng bottomRight = fromScreenLocation(new Point(width, height));
        double west = topLeft.longitude;
        double east = bottomRight.longitude;
        if (width >= worldSize) {
            west = -180;
            east = Math.nextDown(180.0);
        }
        return new VisibleRegion(new LatLngBounds(new LatLng(bottomRight.latitude, west), new LatLng(topLeft.latitude, east)));
    }
}
