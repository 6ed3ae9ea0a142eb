// Stand-in for the Google Maps SDK (play-services-maps): BitmapDescriptor, a marker image. Made by
// BitmapDescriptorFactory; it holds the bitmap it was given.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
