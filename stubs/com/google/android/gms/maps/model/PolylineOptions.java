// Stand-in for the Google Maps SDK for Android (play-services-maps), PolylineOptions: the points of a line to draw
// (its width, colour, geodesic flag and caps only matter to a renderer, so they are not kept).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }

    public PolylineOptions startCap(Cap startCap) {
        return this;
    }

    public PolylineOptions endCap(Cap endCap) {
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
