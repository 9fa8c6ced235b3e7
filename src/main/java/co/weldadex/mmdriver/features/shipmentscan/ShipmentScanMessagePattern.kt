/*
 * Holds fixed shipment scan message texts as compile-time constants, giving other code one shared
 * copy of each string.
 */
package co.weldadex.mmdriver.features.shipmentscan

object ShipmentScanMessagePattern {
    const val HUB_INBOUND_SHIPMENT_NOT_LISTED  = "Shipment not listed."
    const val HUB_INBOUND_STAY_OVER = "Expected to stay"
    const val WRONG_OD_PAIR = "Wrong origin and destination"
    const val NO_SLA = "Shipment doesn't have SLA"
    const val NO_PATH_FOUND = "No path found"
    const val VAN_INBOUND_INCORRECT_TRIP = "Incorrect Trip."
}
