/*
 * Stand-in for the fused location provider of Google Play services (play-services-location). The
 * served library needs the Play services app, which a Robolectric run does not have, so it never
 * delivers a fix there. These classes hand on to Android's LocationManager and its GPS provider,
 * whose fixes a run can set.
 */
package com.google.android.gms.location;

/** A passed settings check. */
public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
