/*
 * Maps a shipment to its destination hub name, or null when the shipment itself is null.
 */
package app.brarelor.navigation

import co.weldadex.mmdriver.commons.model.shared.Shipment

internal object ShipmentDestinationHubName :
    Function1<Shipment?, String?> {
    override fun invoke(shipment: Shipment?): String? {
        return shipment?.destinationHubName
    }
}
