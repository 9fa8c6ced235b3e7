/*
 * Stand-in for Google Play services' fused location provider (play-services-location), which needs
 * the Play services app on the device and so gives no fix under Robolectric. These classes hand on
 * to Android's own LocationManager and its GPS provider, whose fixes a run can set.
 */
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;

import java.util.List;

/** One delivery of fixes, oldest first. */
public final class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    @NonNull
    public List<Location> getLocations() {
        return locations;
    }
}
