/*
 * Observes either a trip or a list of scans for the discrepancy screen, as chosen by which. A trip
 * is stored in the fragment's view model together with hub-inbound scan parameters. A scan list is
 * turned into missing entries on the fragment, and then the pager is set up.
 */
package discrepancy

import androidx.lifecycle.Observer
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanFragment

class DiscrepancyScanObserver(
    private val fragment: DiscrepancyScanFragment,
    private val which: Int // 0 for trip, 1 for scans
) : Observer<Any> {
    override fun onChanged(value: Any) {
        if (which == 0) {
            val originalTrip = value as Trip
            // The stored copy clears currentJourney, currentWarehouse and currentLeg and keeps the
            // other trip fields.
            val trip = originalTrip.copy(
                currentJourney = null,
                currentWarehouse = null,
                currentLeg = null
            )
            fragment.discrepancyViewModel.value.apply {
                this.trip = trip
                this.tripId = trip.id
                // Pairs the destination hub system id and hub id with SHIPMENT_HUB_INBOUND;
                // removeScan reads these back as first, second and third.
                this.scanParam = Triple(trip.destinationHubSystemId, trip.destinationHubId, ShipmentScanType.SHIPMENT_HUB_INBOUND)
            }
        } else {
            val allScans = value as List<ShipmentScan>
            fragment.missingList = allScans.map {
                val result = it.scanResult
                // Every scan ends up as Missing. Other results are wrapped with the shipment id as
                // text and their shipment detail, while Missing ones pass through unchanged.
                if (result !is ShipmentScanResult.Missing) {
                    ShipmentScan(
                        shipmentId = it.shipmentId,
                        scanResult = ShipmentScanResult.Missing(
                            it.shipmentId.toString(),
                            result.shipmentDetail
                        )
                    )
                } else it
            }
            // Called only on the scan branch, after missingList has been replaced.
            fragment.setupViewPager()
        }
    }
}
