/*
 * Carries a position and a distance, with JSON keys matching the property names.
 */
package co.weldadex.mmdriver.commons.model.request

data class TripLocationRequest(val latitude: Double, val longitude: Double, val distance: Double)
