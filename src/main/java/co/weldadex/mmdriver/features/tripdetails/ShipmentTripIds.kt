/*
 * Gives a search result's current trip id and drop-off trip id as a two-element sequence, in that
 * order.
 */
package co.weldadex.mmdriver.features.tripdetails

import co.weldadex.mmdriver.commons.model.response.ShipmentSearch

internal object ShipmentTripIds : (ShipmentSearch) -> Sequence<Long> {
    override operator fun invoke(it: ShipmentSearch): Sequence<Long> {
        // Throws NullPointerException when shipmentTrip is null.
        return sequenceOf(
            it.shipmentTrip!!.currentTripId,
            it.shipmentTrip!!.dropOffTripId
        )
    }
}
