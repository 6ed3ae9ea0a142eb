// Stand-in for the Google Maps SDK (play-services-maps): VisibleRegion, the part of the map a Projection
// shows (only its bounds are kept).
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
