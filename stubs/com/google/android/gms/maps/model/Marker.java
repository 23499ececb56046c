// Stand-in for the Google Maps SDK for Android (play-services-maps), Marker: a marker the map keeps, with its
// position, rotation, tag and info-window state. showInfoWindow asks the map's InfoWindowAdapter for the window.
package com.google.android.gms.maps.model;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private LatLng position;
    private final String title;
    private float rotation;
    private float zIndex;
    private Object tag;
    private boolean infoWindowShown;
    /** The view the InfoWindowAdapter gave for the shown info window (null if none). */
    public View infoWindowView;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.rotation = options.getRotation();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /** The anchor only matters to a renderer. */
    public void setAnchor(float u, float v) {
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
        infoWindowView = null;
        if (adapter != null) {
            infoWindowView = adapter.getInfoWindow(this);
            if (infoWindowView == null) {
                infoWindowView = adapter.getInfoContents(this);
            }
        }
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowView = null;
        infoWindowShown = false;
    }
}
