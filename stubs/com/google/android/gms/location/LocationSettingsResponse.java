/*
 * Stand-in for Google Play services' fused location provider (play-services-location), which needs
 * the Play services app on the device and so gives no fix under Robolectric. These classes hand on
 * to Android's own LocationManager and its GPS provider, whose fixes a run can set.
 */
package com.google.android.gms.location;

/** The answer of a settings check that found the device's location turned on. */
public final class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
