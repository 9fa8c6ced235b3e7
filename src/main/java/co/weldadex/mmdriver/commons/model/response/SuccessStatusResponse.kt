/*
 * Wraps SuccessData under JSON key data, so success sits one level down.
 */
package co.weldadex.mmdriver.commons.model.response

import com.google.gson.annotations.SerializedName

data class SuccessStatusResponse(
    @SerializedName("data")
    val data: SuccessData
)
