/*
 * Sends one integer truck utilization value under the JSON key utilization.
 */
package co.weldadex.mmdriver.commons.model.request

import com.google.gson.annotations.SerializedName

data class SubmitTruckUtilizationRequest(
    @SerializedName("utilization")
    val utilization: Int
)
