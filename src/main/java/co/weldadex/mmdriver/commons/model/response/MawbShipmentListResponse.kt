/*
 * Gson model whose only field holds the JSON "data" object as MawbShipmentData.
 */
package co.weldadex.mmdriver.commons.model.response

import com.google.gson.annotations.SerializedName

data class MawbShipmentListResponse(

    @SerializedName("data")
    val data: MawbShipmentData

)
