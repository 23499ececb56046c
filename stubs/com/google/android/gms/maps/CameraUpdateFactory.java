// Stand-in for the Google Maps SDK for Android (play-services-maps), CameraUpdateFactory: makes camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate(cameraPosition);
    }

    /**
     * Centres on the bounds at the largest zoom whose visible region (see GoogleMap.getProjection) holds them.
     * The stand-in has no screen size, so the padding is not applied.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        LatLng center = new LatLng((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2);
        // Antimeridian-crossing bounds make this span negative and the zoom NaN; the real map
        // wraps.
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        double zoom = Math.min(Math.log(GoogleMap.WORLD_LNG_SPAN / lngSpan), Math.log(GoogleMap.WORLD_LAT_SPAN / latSpan)) / Math.log(2);
        return new CameraUpdate(new CameraPosition(center, (float) Math.min(zoom, GoogleMap.MAX_ZOOM)));
    }
}
