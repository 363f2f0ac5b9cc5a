/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    boolean flat;
    float anchorU = 0.5f, anchorV = 1f;
    BitmapDescriptor icon;
    String title;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        icon = iconDescriptor;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
