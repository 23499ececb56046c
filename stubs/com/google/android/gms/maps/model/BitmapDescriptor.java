// Stand-in for the Google Maps SDK for Android (play-services-maps), BitmapDescriptor: an opaque marker or cap image
// (only a renderer would draw it).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
