/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    /**
     * Here flat, anchor and icon ignore their arguments, while Google Maps keeps them.
     */
    public MarkerOptions flat(boolean flat) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor iconDescriptor) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }
}
