package app.tripdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.ScanApprovalStatus
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import app.ui.setValueOnMainThread
import java.util.TreeSet

/**
 * Holds the shipment-scan LiveData of a trip. [combinedScans] is rebuilt
 * whenever one of its source lists changes.
 */
class ShipmentScanViewModel : ViewModel() {

    val scannedShipments = MutableLiveData<List<ShipmentScan>>(emptyList())

    val pendingScans = MutableLiveData<List<ShipmentScan>>(emptyList())

    val arrivedScans = MutableLiveData<List<ShipmentScan>>(emptyList())

    val unloadedScans = MutableLiveData<List<ShipmentScan>>(emptyList())

    val loadedScans = MutableLiveData<List<ShipmentScan>>(emptyList())

    val removedScans = MutableLiveData<List<ShipmentScan>>(emptyList())

    // Backing trip object used by scan helpers
    val tripLiveData = MutableLiveData<Trip>()

    /**
     * Rebuilt from the pending, arrived and loaded lists whenever any of them changes. Each
     * callback reads the other two lists' current values and treats null as empty.
     */
    val combinedScans: MediatorLiveData<List<ShipmentScan>> = MediatorLiveData()
    val scannedCountLive: LiveData<Int> = scannedShipments.map { it.size }
    val unloadedCountLive: LiveData<Int> = unloadedScans.map { it.size }
    // The outbound scans still in review: path errors not yet approved, and status errors.
    val pendingScanCountLive: LiveData<List<ShipmentScan>> = pendingScans.map { it.filter { s -> isPathError(s) } }
    val arrivedScanCountLive: LiveData<List<ShipmentScan>> = pendingScans.map { it.filter { s -> s.scanResult is ShipmentScanResult.StatusError } }
    val pendingShipmentIdsLive: LiveData<List<Long>> = pendingScans.map { it.filter { s -> isPathError(s) || s.scanResult is ShipmentScanResult.StatusError }.map { s -> s.shipmentId } }
    val arrivedShipmentIdsLive: LiveData<List<Long>> = arrivedScans.map { it.map { s -> s.shipmentId } }
    val removedShipmentIdsLive: LiveData<List<Long>> = removedScans.map { it.map { s -> s.shipmentId } }

    init {
        // Starts empty so observers get an empty list before any source emits.
        combinedScans.setValueOnMainThread(emptyList())
        combinedScans.addSource(loadedScans) { loadedList ->
            val arrived = arrivedScans.value ?: emptyList()
            val pending = pendingScans.value ?: emptyList()
            combinedScans.value = mergeScans(pending, arrived, loadedList)
        }
        combinedScans.addSource(pendingScans) { pendingList ->
            val arrived = arrivedScans.value ?: emptyList()
            val loaded = loadedScans.value ?: emptyList()
            combinedScans.value = mergeScans(pendingList, arrived, loaded)
        }
        combinedScans.addSource(arrivedScans) { arrivedList ->
            val pending = pendingScans.value ?: emptyList()
            val loaded = loadedScans.value ?: emptyList()
            combinedScans.value = mergeScans(pending, arrivedList, loaded)
        }
    }

    /**
     * Removes the scan whose shipment id is [scanValue] from the pending list
     * while the trip is pending, else from the arrived list.
     */
    fun removeShipmentById(scanValue: String) {
        // A missing trip (null status) falls through to the arrived branch.
        if (tripLiveData.value?.status == TripStatus.PENDING) {
            // scanValue.toLong() runs once per element, so a non-numeric value throws
            // NumberFormatException only when the list is non-empty.
            pendingScans.value?.toMutableList()
                ?.filter { it.shipmentId != scanValue.toLong() }
                ?.let { pendingScans.setValueOnMainThread(it) }
        } else {
            arrivedScans.value
                ?.toMutableList()
                ?.filter { it.shipmentId != scanValue.toLong() }
                ?.let { arrivedScans.value = it }
        }
    }

    /**
     * Appends a newly scanned shipment to the pending list of a pending trip
     * or to the arrived list of an arrived trip.
     */
    fun addScan(shipment: ShipmentScan) {
        // Other statuses, a missing trip, or a null list leave both lists unchanged.
        if (tripLiveData.value?.status == TripStatus.PENDING) {
            val list = pendingScans.value?.toMutableList() ?: return
            list.add(shipment)
            pendingScans.setValueOnMainThread(list.toList())
        } else if (tripLiveData.value?.status == TripStatus.ARRIVED) {
            val list = arrivedScans.value?.toMutableList() ?: return
            list.add(shipment)
            arrivedScans.value = list.toList()
        }
    }

    /**
     * Replaces the pending scan with the same shipment id when its scan status
     * has changed.
     */
    fun updateScan(shipment: ShipmentScan) {
        val list = pendingScans.value?.toMutableList() ?: return
        for (i in list.indices) {
            val current = list[i]
            if (current.shipmentId == shipment.shipmentId
                && current.scanResult.tripShipmentScan?.scanStatus != shipment.scanResult.tripShipmentScan?.scanStatus
            ) {
                // The replaced scan moves to the end of the list. The loop stops right after the
                // removal, so the index shift never matters. A scan whose status is unchanged
                // triggers no update.
                list.removeAt(i)
                list.add(shipment)
                pendingScans.setValueOnMainThread(list)
                break
            }
        }
    }

    companion object {
        /** A path error whose destination has not been approved yet. */
        private fun isPathError(scan: ShipmentScan): Boolean {
            val result = scan.scanResult
            return result is ShipmentScanResult.PathError && result.tripShipmentScan.approvalStatus != ScanApprovalStatus.APPROVED
        }

        /**
         * Combines [loadedList] and [arrivedList] into a sorted list without the
         * shipments found in [pendingList].
         */
        fun mergeScans(
            pendingList: List<ShipmentScan>?,
            arrivedList: List<ShipmentScan>?,
            loadedList: List<ShipmentScan>?
        ): List<ShipmentScan> {
            // The TreeSet orders by ShipmentScan's own ordering. When two scans compare equal,
            // only the first one added stays, so a loaded scan wins over an arrived one.
            val temp = TreeSet<ShipmentScan>()
            temp.addAll(loadedList.orEmpty())
            temp.addAll(arrivedList.orEmpty())
            // Pending scans are removed by shipmentId, not by the set's ordering. Example: loaded
            // [id 1], arrived [id 2], pending [id 1] gives [id 2].
            pendingList.orEmpty().forEach { temp.removeIf { current -> it.shipmentId == current.shipmentId } }
            return temp.toList()
        }
    }
}
