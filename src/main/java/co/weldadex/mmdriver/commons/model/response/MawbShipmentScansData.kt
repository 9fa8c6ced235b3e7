/*
 * Gson payload holding the "scans" list alongside a separate "count" field.
 */
package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.MawbShipmentScan
import com.google.gson.annotations.SerializedName

data class MawbShipmentScansData(
    @SerializedName("scans")
    val scans: List<MawbShipmentScan>,
    @SerializedName("count")
    val count: Int
)
