/*
 * Maps a shipment to its destination hub id, giving null for a null shipment.
 */
package app.brarelor.navigation

import co.weldadex.mmdriver.commons.model.shared.Shipment

internal object ShipmentDestinationHubId :
    Function1<Shipment?, Long?> {
    override fun invoke(shipment: Shipment?): Long? {
        return shipment?.destinationHubId
    }
}
