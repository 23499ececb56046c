// Stand-in for the Google Maps SDK for Android (play-services-maps), OnMapReadyCallback: told when the map is ready.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull GoogleMap googleMap);
}
