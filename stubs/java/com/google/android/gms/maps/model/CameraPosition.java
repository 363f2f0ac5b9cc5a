/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition.
 */
package com.google.android.gms.maps.model;

/**
 * Holds only the target here, with no zoom, tilt or bearing.
 */
public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
