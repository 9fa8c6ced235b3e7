/*
 * Gson model of server feature switches; any missing key leaves that feature false.
 */
package co.weldadex.mmdriver.commons.model

import com.google.gson.annotations.SerializedName

data class FeatureFlag(
    @SerializedName(value = "DANGEROUS_GOODS")
    val dangerousGoods: Boolean = false,

    @SerializedName(value = "MAWB")
    val mawb: Boolean = false
)
