/*
 * Models the possible outcomes of scanning a shipment as one sealed hierarchy, so callers can
 * branch exhaustively with when. Each variant carries the scanned value plus whatever context that
 * outcome needs. The base properties tripShipmentScan and shipmentDetail let code read shipment
 * data without knowing the variant.
 */
package co.weldadex.mmdriver.commons.entity

import co.weldadex.mmdriver.commons.model.response.TripShipmentScan
import co.weldadex.mmdriver.commons.model.shared.Shipment

/**
 * Both properties are open. A variant that overrides one returns its own value when read through
 * the base type, whatever it passed to this constructor. Variants that don't override it keep the
 * constructor's value, which here is null.
 */
sealed class ShipmentScanResult(
    open val tripShipmentScan: TripShipmentScan?,
    open val shipmentDetail: Shipment?
) {
    /**
     * A singleton with no scan value, so both base properties are null.
     */
    object Loading : ShipmentScanResult(null, null)

    /**
     * Success, AtTransitHub and DestinationReached default dropOffHubName to "-" when it is
     * omitted, but an explicit null is still accepted. Success can also carry a tripShipmentScan,
     * which its override returns even though null goes to the base constructor.
     */
    data class Success(
        val scanValue: String,
        val dropOffHubName: String? = "-",
        override val tripShipmentScan: TripShipmentScan? = null,
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(null, shipmentDetail)

    data class AtTransitHub(
        val scanValue: String,
        val dropOffHubName: String? = "-",
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(null, shipmentDetail)

    data class DestinationReached(
        val scanValue: String,
        val dropOffHubName: String? = "-",
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(null, shipmentDetail)

    /**
     * Carries only the scan value, as do Completed, Cancelled, InvalidShipmentId, NotFound and
     * NonErrorShipment, so both base properties read as null.
     */
    data class Duplicate(val scanValue: String) : ShipmentScanResult(null, null)

    data class Error(
        val scanValue: String,
        val errorMessage: String,
        val errorType: String? = null
    ) : ShipmentScanResult(null, null)

    /**
     * expectedTrip is a required Long, and data-class equality compares it along with scanValue
     * and shipmentDetail.
     */
    data class WrongTrip(
        val scanValue: String,
        val expectedTrip: Long,
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(null, shipmentDetail)

    data class NoPath(
        val scanValue: String,
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(null, shipmentDetail)

    data class StayOver(
        val scanValue: String,
        val expectedDropOffHub: String?,
        override val shipmentDetail: Shipment? = null
    ): ShipmentScanResult(null, shipmentDetail)

    data class Completed(val scanValue: String) : ShipmentScanResult(null, null)

    data class Cancelled(val scanValue: String) : ShipmentScanResult(null, null)

    data class NotListed(
        val scanValue: String,
        val expectedTrip: Long,
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(null, shipmentDetail)

    data class WrongOD(
        val scanValue: String,
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(null, shipmentDetail)

    data class NoSLA(
        val scanValue: String,
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(null, shipmentDetail)

    data class InvalidShipmentId(
        val scanValue: String,
    ) : ShipmentScanResult(null, null)

    data class NotFound(
        val scanValue: String,
    ) : ShipmentScanResult(null, null)


    data class PendingShipment(
        val scanValue: String,
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(null, shipmentDetail)

    /**
     * PathError and StatusError require a non-null tripShipmentScan, so the base property is
     * always set for these two.
     */
    data class PathError(
        val scanValue: String,
        override val tripShipmentScan: TripShipmentScan,
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(tripShipmentScan, shipmentDetail)

    data class StatusError(
        val scanValue: String,
        override val tripShipmentScan: TripShipmentScan,
        override val shipmentDetail: Shipment? = null
    ) : ShipmentScanResult(tripShipmentScan, shipmentDetail)

    /**
     * scanValue may be null here, and shipmentDetail has no default, so every caller must pass it.
     * Its override makes it visible through the base type despite the nulls given to the
     * constructor.
     */
    data class Missing(
        val scanValue: String?,
        override val shipmentDetail: Shipment?
    ) : ShipmentScanResult(null, null)

    data class NonErrorShipment(
        val scanValue: String
    ) : ShipmentScanResult(null, null)
}
