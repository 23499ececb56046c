// Stand-in for the Google Maps SDK for Android (play-services-maps), CustomCap: a polyline end drawn with an image.
package com.google.android.gms.maps.model;

public final class CustomCap extends Cap {
    /**
     * The descriptor is dropped; the SDK's cap keeps it.
     */
    public CustomCap(BitmapDescriptor bitmapDescriptor) {
    }
}
