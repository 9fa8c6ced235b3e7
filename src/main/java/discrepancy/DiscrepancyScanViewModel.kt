/*
 * Holds the trip state shared by the discrepancy screen: the API and tracker used by removeScan,
 * plus the trip, id and scan parameters set by DiscrepancyScanObserver.
 */
package discrepancy

import androidx.lifecycle.ViewModel
import app.api.TripApi
import app.security.TripTracker
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.model.response.Trip
import kotlin.properties.Delegates

class DiscrepancyScanViewModel(
    val tripRepository: TripApi,
    val tracker: TripTracker
) : ViewModel() {

    /**
     * Reading trip, scanParam or tripId before it is assigned throws, so the trip observer must
     * run before removeScan.
     */
    lateinit var trip: Trip

    lateinit var scanParam: Triple<String, Long, ShipmentScanType>

    var tripId: Long by Delegates.notNull()

    var scans: List<ShipmentScan> = emptyList()

}
