package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.MawbShipment
import com.google.gson.annotations.SerializedName

/**
 * One page of a MAWB's shipment scans, with their count.
 */
data class MawbShipmentData(
    @SerializedName("scans")
    val scans: List<MawbShipment>,

    @SerializedName("count")
    val count: Int
)
