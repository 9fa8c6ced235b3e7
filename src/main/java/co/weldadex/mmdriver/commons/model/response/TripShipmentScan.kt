package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.enums.ScanApprovalStatus
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripShipmentScanStatus
import co.weldadex.mmdriver.commons.model.shared.Shipment
import d9.c_2
import java.io.Serializable

@Keep
data class TripShipmentScan(
    val id: Long,
    @c_2("scan_type")
    val scanType: ShipmentScanType,
    @c_2("shipment_detail")
    val shipmentDetail: Shipment,
    @c_2("scan_status")
    val scanStatus: TripShipmentScanStatus? = null,
    @c_2("approval_status")
    var approvalStatus: ScanApprovalStatus? = null,
    @c_2("is_duplicate")
    val isDuplicate: Boolean? = false,
) : Serializable, Comparable<TripShipmentScan> {
    /**
     * Orders by shipment id alone, ascending, so two scans of one shipment compare as 0 even when
     * equals() is false; a TreeSet keeps only one.
     */
    override fun compareTo(other: TripShipmentScan): Int =
        if (shipmentDetail.shipmentId < other.shipmentDetail.shipmentId)
            -1
        else if (shipmentDetail.shipmentId > other.shipmentDetail.shipmentId)
            1
        else 0
}
