/*
 * Holds the state of one remove-scan session: the trip, the scan parameters, the known shipments
 * and the ids removed so far. Reading trip or scanParam before it is set throws.
 */
package app.brarelor.navigation

import androidx.lifecycle.ViewModel
import app.api.TripApi
import app.security.TripTracker
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.model.response.Trip

class ScanRemoveViewModel(val tripRepository: TripApi, val tracker: TripTracker) : ViewModel() {
    lateinit var trip: Trip
    lateinit var scanParam: Triple<String, Long, ShipmentScanType>

    var shipments = listOf<ShipmentScan>()

    var scannedIds = arrayListOf<String>()
}
