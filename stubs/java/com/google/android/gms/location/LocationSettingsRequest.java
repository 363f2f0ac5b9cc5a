/*
 * Stand-in for Google Play services' com.google.android.gms.location.LocationSettingsRequest.
 */
package com.google.android.gms.location;

public final class LocationSettingsRequest {
    LocationSettingsRequest() {
    }

    public static final class Builder {
        /**
         * The request passed in is dropped here, unlike Play services, which keeps it.
         */
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
