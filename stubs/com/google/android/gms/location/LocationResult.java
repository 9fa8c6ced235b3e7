/*
 * Stand-in for the fused location provider of Google Play services (play-services-location). The
 * served library needs the Play services app, which a Robolectric run does not have, so it never
 * delivers a fix there. These classes hand on to Android's LocationManager and its GPS provider,
 * whose fixes a run can set.
 */
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/** One delivery of fixes, oldest first. */
public final class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    @NonNull
    public static LocationResult create(@NonNull List<Location> locations) {
        return new LocationResult(Collections.unmodifiableList(locations));
    }

    @NonNull
    public List<Location> getLocations() {
        return locations;
    }
}
