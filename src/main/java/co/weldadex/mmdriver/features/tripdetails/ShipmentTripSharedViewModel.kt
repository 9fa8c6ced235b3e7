/*
 * Keeps the shipment-scan state of a trip as LiveData lists that callers fill through setters and
 * scan handlers. Scans are routed by trip status: while PENDING, successful scans and removals act
 * on the outbounded list; otherwise removals act on the inbounded list, and successes are added
 * there only when ARRIVED. Derived streams compare entries by shipmentId: the lists still to scan
 * subtract scanned ids, and the problem lists filter by scan result type. shipmentsInTrip is a
 * mediator that rebuilds on each emission from the stay-over, outbounded or inbounded list.
 */
package co.weldadex.mmdriver.features.tripdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import co.weldadex.mmdriver.base.ext.updateValue
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.entity.ShipmentScanResult
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.repository.ShipmentRepository
import javax.inject.Inject

class ShipmentTripSharedViewModel @Inject constructor(
    private val shipmentRepository: ShipmentRepository
) : ViewModel() {

    private val _shipmentsToAdd = MutableLiveData<List<ShipmentScan>>(listOf())
    private val _outboundedShipments = MutableLiveData<List<ShipmentScan>>(listOf())
    private val _inboundedShipments =
        MutableLiveData<List<ShipmentScan>>(listOf())
    private val _shipmentsToUnload = MutableLiveData<List<ShipmentScan>>(listOf())
    private val _stayOverShipments = MutableLiveData<List<ShipmentScan>>(listOf())
    private val _missingShipments = MutableLiveData<List<ShipmentScan>>(listOf())
    private val _trip = MutableLiveData<Trip>()

    val shipmentsInTrip = MediatorLiveData<List<ShipmentScan>>()

    /**
     * switchMap re-subscribes to _outboundedShipments whenever the to-add list changes, so the
     * result recomputes when either list changes. Example: to-add ids 1, 2, 3 with outbounded id 2
     * emits 1 and 3.
     */
    val toBeOutboundedShipmentScans: LiveData<List<ShipmentScan>> =
        Transformations.switchMap(_shipmentsToAdd) { toAdd ->
            Transformations.map(_outboundedShipments) { shipments ->
                toAdd.filter { toAddShipment ->
                    shipments.none { it.shipmentId == toAddShipment.shipmentId }
                }
            }
        }

    /**
     * Same pattern as the outbound list. Example: to-unload ids 4, 5 with inbounded id 5 emits 4.
     */
    val toBeInboundedShipmentScans: LiveData<List<ShipmentScan>> =
        Transformations.switchMap(_shipmentsToUnload) { toUnload ->
            Transformations.map(_inboundedShipments) { shipments ->
                toUnload.filter { toUnloadShipment ->
                    shipments.none { it.shipmentId == toUnloadShipment.shipmentId }
                }
            }
        }


    /**
     * Any result other than Success counts as a problem, whatever its subtype.
     */
    val problematicOutboundShipments: LiveData<List<ShipmentScan>> =
        Transformations.map(_outboundedShipments) { shipments ->
            shipments.filter { it.scanResult !is ShipmentScanResult.Success }
        }

    /**
     * Unlike the outbound check, two result types count as fine here, and every other result is
     * kept as a problem.
     */
    val problematicInboundShipments: LiveData<List<ShipmentScan>> =
        Transformations.map(_inboundedShipments) { shipments ->
            shipments.filterNot {
                it.scanResult is ShipmentScanResult.DestinationReached ||
                        it.scanResult is ShipmentScanResult.AtTransitHub
            }
        }


    val outboundedShipments: LiveData<List<ShipmentScan>>
        get() = _outboundedShipments

    val inboundedShipments: LiveData<List<ShipmentScan>>
        get() = _inboundedShipments

    val shipmentsToUnload: LiveData<List<ShipmentScan>>
        get() = _shipmentsToUnload

    val stayOverShipments: LiveData<List<ShipmentScan>>
        get() = _stayOverShipments

    val missingShipments: LiveData<List<ShipmentScan>>
        get() = _missingShipments

    val trip: LiveData<Trip>
        get() = _trip

    init {
        // Seeds an empty list so observers get a value before any source emits.
        shipmentsInTrip.updateValue(listOf())
        // Each handler takes the fresh value of its own source and reads the other two from their
        // current values. Results build on the previous shipmentsInTrip, so stay-over and
        // outbounded emissions only add ids and inbounded emissions only remove them.
        shipmentsInTrip.addSource(stayOverShipments) {
            val stayOverShipments = it
            shipmentsInTrip.updateValue(calculateShipmentInTrip(
                inbounded = inboundedShipments.value,
                outbounded = outboundedShipments.value,
                stayOver = stayOverShipments
            ))
        }

        shipmentsInTrip.addSource(outboundedShipments) {
            val inTripShipments =
                it
            shipmentsInTrip.updateValue(calculateShipmentInTrip(
                inbounded = inboundedShipments.value,
                outbounded = inTripShipments,
                stayOver = stayOverShipments.value
            ))
        }

        shipmentsInTrip.addSource(inboundedShipments) {
            val outTripShipments =
                it
            shipmentsInTrip.updateValue(calculateShipmentInTrip(
                inbounded = outTripShipments,
                outbounded = outboundedShipments.value,
                stayOver = stayOverShipments.value
            ))
        }
    }

    /**
     * When isDeparting is true, the missing and inbounded lists survive the reset.
     */
    fun reset(trip: Trip? = null, isDeparting: Boolean = false) {
        // postValue delivers on the main thread later, so _trip.value can still hold the old trip
        // right after reset returns, and the scan handlers read that value.
        _trip.postValue(trip)
        _outboundedShipments.updateValue(listOf())
        _shipmentsToAdd.updateValue(listOf())
        _shipmentsToUnload.updateValue(listOf())
        _stayOverShipments.updateValue(listOf())
        // Must be cleared explicitly: calculateShipmentInTrip only builds on the previous value,
        // so emptying the source lists alone would leave it unchanged.
        shipmentsInTrip.updateValue(listOf())
        if (!isDeparting) {
            _missingShipments.updateValue(listOf())
            _inboundedShipments.updateValue(listOf())
        }
    }

    fun setTrip(trip: Trip) {
        _trip.updateValue(trip)
    }

    fun setShipmentsToAdd(shipments: List<ShipmentScan>) {
        _shipmentsToAdd.updateValue(shipments)
    }

    fun setOutboundedShipments(shipments: List<ShipmentScan>) {
        _outboundedShipments.updateValue(shipments)
    }

    fun setInboundedShipments(shipments: List<ShipmentScan>) {
        _inboundedShipments.updateValue(shipments)
    }

    fun setShipmentsToUnload(shipments: List<ShipmentScan>) {
        _shipmentsToUnload.updateValue(shipments)
    }

    fun setStayOverShipments(shipments: List<ShipmentScan>) {
        _stayOverShipments.updateValue(shipments)
    }

    fun setMissingShipments(shipments: List<ShipmentScan>) {
        _missingShipments.updateValue(shipments)
    }

    /**
     * Appends to a copy and publishes it as a new list, without checking for duplicate ids. Does
     * nothing when the current value is null.
     */
    private fun addShipmentInTrip(shipment: ShipmentScan) {
        val outbounded = _outboundedShipments.value?.toMutableList()
        outbounded?.let {
            it.add(shipment)
            _outboundedShipments.updateValue(it.toList())
        }
    }

    /**
     * Replaces each entry with the first scanList item that has the same shipmentId, keeping order
     * and size. Ids not already present are ignored. Example: current [1(a), 2(a)] with scanList
     * [2(b), 3(b)] gives [1(a), 2(b)].
     */
    private fun updateOutboundedShipments(scanList: List<ShipmentScan>) {
        val shipmentInTrip = _outboundedShipments.value?.toMutableList()
        shipmentInTrip?.let { shipments ->
            shipments.forEachIndexed { index, shipment ->
                scanList.firstOrNull {
                    it.shipmentId == shipment.shipmentId
                }?.let {
                    shipments[index] = it
                }
            }
            _outboundedShipments.updateValue(shipments)
        }
    }

    /**
     * Any status other than PENDING, including a null trip, removes from the inbounded list.
     */
    fun processRemoveScan(scanValue: String) {
        if (_trip.value?.status == TripStatus.PENDING) {
            removeOutboundedShipment(scanValue)
        } else {
            removeInboundedShipment(scanValue)
        }
    }

    private fun removeOutboundedShipment(scanValue: String) {
        val shipmentScans = _outboundedShipments.value
        shipmentScans?.let {
            // toLong runs inside the filter lambda, so a non-numeric scanValue throws
            // NumberFormatException only when the list has at least one entry.
            val filteredScans = shipmentScans.filterNot { it.shipmentId == scanValue.toLong() }
            _outboundedShipments.updateValue(filteredScans)
        }
    }

    private fun addInboundedShipment(shipment: ShipmentScan) {
        val shipments = _inboundedShipments.value?.toMutableList()
        shipments?.add(shipment)
        shipments?.toList()?.let {
            // Direct value assignment is setValue, which LiveData allows only on the main thread.
            _inboundedShipments.value = it
        }
    }

    private fun removeInboundedShipment(scanValue: String) {
        val shipmentScans = _inboundedShipments.value
        shipmentScans?.let {
            val filteredScans = shipmentScans.filterNot {
                it.shipmentId == scanValue.toLong()
            }
            _inboundedShipments.value = filteredScans
        }
    }

    /**
     * Scans arriving under any other status, or with no trip set, are dropped.
     */
    fun processSuccessScan(shipmentScan: ShipmentScan) {
        if (_trip.value?.status == TripStatus.PENDING) {
            addShipmentInTrip(shipmentScan)
        } else if (_trip.value?.status == TripStatus.ARRIVED) {
            addInboundedShipment(shipmentScan)
        }
    }

    // Adds stay-over and outbounded shipments not yet in the trip, then drops inbounded ones.
    private fun calculateShipmentInTrip(
        inbounded: List<ShipmentScan>?,
        outbounded: List<ShipmentScan>?,
        stayOver: List<ShipmentScan>?
    ): List<ShipmentScan> {
        // Starts from the previous merged result, not from an empty list.
        val inTripShipments =
            (shipmentsInTrip.value ?: listOf()).toMutableList()

        // Stay-over entries are added before outbounded ones, so when both hold the same id the
        // stay-over scan object is the one kept.
        stayOver?.forEach { stayOverShipment ->
            if (inTripShipments.none { it.shipmentId == stayOverShipment.shipmentId }) {
                inTripShipments.add(stayOverShipment)
            }
        }

        outbounded?.forEach { outbountShipment->
            if (inTripShipments.none { it.shipmentId == outbountShipment.shipmentId }) {
                inTripShipments.add(outbountShipment)
            }
        }

        // Removal runs last, so an id that is both outbounded and inbounded ends up absent.
        // Example: previous [1], stay-over [2], outbounded [1, 3] and inbounded [2] give [1, 3].
        inbounded?.forEach { outTripShipment ->
            inTripShipments.removeIf { it.shipmentId == outTripShipment.shipmentId }
        }

        return inTripShipments
    }
}
