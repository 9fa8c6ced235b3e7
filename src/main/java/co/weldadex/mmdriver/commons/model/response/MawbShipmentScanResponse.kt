/*
 * Gson wrapper for one MawbShipmentScan under "data"; @Keep stops shrinkers from stripping or
 * renaming it.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.model.MawbShipmentScan
import com.google.gson.annotations.SerializedName

@Keep
data class MawbShipmentScanResponse(

    @SerializedName("data")
    val data: MawbShipmentScan
)
