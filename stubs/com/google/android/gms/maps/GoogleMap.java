// Stand-in for the Google Maps SDK for Android (play-services-maps), GoogleMap: the real one needs the Google Play
// services app to render. This one draws nothing; it keeps in plain fields the markers and polylines it is given,
// the camera that moveCamera/animateCamera set (at once) and the listeners. The map-loaded callback fires once it is
// set, the camera-idle listener once it is set and after each camera move (posted to the main thread). The visible
// region is a box around the camera target spanning 360/2^zoom degrees of longitude and 180/2^zoom of latitude.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    static final double WORLD_LNG_SPAN = 360;
    static final double WORLD_LAT_SPAN = 180;
    static final float MAX_ZOOM = 21;

    public interface InfoWindowAdapter {
        @Nullable
        View getInfoWindow(@NonNull Marker marker);

        @Nullable
        View getInfoContents(@NonNull Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(@NonNull Marker marker);
    }

    public final List<Marker> markers = new ArrayList<>();
    public final List<Polyline> polylines = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    public float minZoomPreference;
    public InfoWindowAdapter infoWindowAdapter;
    public OnMapLoadedCallback onMapLoadedCallback;
    public OnCameraIdleListener onCameraIdleListener;
    public OnMarkerClickListener onMarkerClickListener;

    private final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        this.minZoomPreference = minZoomPreference;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        // Only the min preference is applied; a zoom above MAX_ZOOM is kept, though the real map
        // caps it.
        camera = new CameraPosition(update.position.target, Math.max(update.position.zoom, minZoomPreference));
        if (onCameraIdleListener != null) {
            handler.post(onCameraIdleListener::onCameraIdle);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public Projection getProjection() {
        double lngSpan = WORLD_LNG_SPAN / Math.pow(2, camera.zoom);
        double latSpan = WORLD_LAT_SPAN / Math.pow(2, camera.zoom);
        LatLng target = camera.target;
        // Latitude is not clamped, so at a low zoom the box can pass ±90; the real region stays
        // within the poles.
        return new Projection(new VisibleRegion(new LatLngBounds(
                new LatLng(target.latitude - latSpan / 2, target.longitude - lngSpan / 2),
                new LatLng(target.latitude + latSpan / 2, target.longitude + lngSpan / 2))));
    }

    @Nullable
    public Marker addMarker(@NonNull MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(@NonNull PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public void setInfoWindowAdapter(@Nullable InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMapLoadedCallback(@Nullable OnMapLoadedCallback callback) {
        this.onMapLoadedCallback = callback;
        if (callback != null) {
            handler.post(callback::onMapLoaded);
        }
    }

    public void setOnCameraIdleListener(@Nullable OnCameraIdleListener listener) {
        this.onCameraIdleListener = listener;
        if (listener != null) {
            handler.post(listener::onCameraIdle);
        }
    }

    /** Kept in onMarkerClickListener; the stand-in has no touch input, so only a caller of that field clicks a marker. */
    public void setOnMarkerClickListener(@Nullable OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }
}
