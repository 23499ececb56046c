// Stand-in for the Google Maps SDK for Android (play-services-maps), Cap: the end style of a polyline.
package com.google.android.gms.maps.model;

public class Cap {
    protected Cap() {
    }
}
