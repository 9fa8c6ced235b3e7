/*
 * Gson wrapper mapping the top-level "data" key onto MawbShipmentScansData.
 */
package co.weldadex.mmdriver.commons.model.response

import com.google.gson.annotations.SerializedName

data class MawbShipmentScanListResponse(
    @SerializedName("data")
    val data: MawbShipmentScansData
)
