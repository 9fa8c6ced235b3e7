/*
 * Holds one scan record of a trip, read from snake_case JSON keys by Gson, and orders scans by the
 * shipment id of their shipment detail.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.enums.ScanApprovalStatus
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripShipmentScanStatus
import co.weldadex.mmdriver.commons.model.shared.Shipment
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class TripShipmentScan(
    val id: Long,
    @SerializedName("scan_type")
    val scanType: ShipmentScanType,
    @SerializedName("shipment_detail")
    val shipmentDetail: Shipment,
    @SerializedName("scan_status")
    val scanStatus: TripShipmentScanStatus? = null,
    @SerializedName("approval_status")
    var approvalStatus: ScanApprovalStatus? = null,
    @SerializedName("is_duplicate")
    val isDuplicate: Boolean? = false,
) : Serializable, Comparable<TripShipmentScan> {
    /**
     * Only the shipment id is compared, so scans of one shipment compare as 0 even if their type
     * or status differ; ids 5 and 9 give -1.
     */
    override fun compareTo(other: TripShipmentScan): Int =
        if (shipmentDetail.shipmentId < other.shipmentDetail.shipmentId)
            -1
        else if (shipmentDetail.shipmentId > other.shipmentDetail.shipmentId)
            1
        else 0
}
