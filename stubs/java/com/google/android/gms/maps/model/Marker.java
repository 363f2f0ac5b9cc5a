/*
 * Stand-in for Google Maps' com.google.android.gms.maps.model.Marker: a marker kept by the map;
 * showing its info window hides that of every other marker on the map.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> mapMarkers;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, List<Marker> mapMarkers) {
        this.options = options;
        this.mapMarkers = mapMarkers;
    }

    public void showInfoWindow() {
        for (Marker marker : mapMarkers) {
            marker.infoWindowShown = false;
        }
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }
}
