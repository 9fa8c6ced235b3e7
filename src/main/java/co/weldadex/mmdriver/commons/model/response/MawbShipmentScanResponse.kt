package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.model.MawbShipmentScan
import d9.c_2

@Keep
data class MawbShipmentScanResponse(

    @c_2("data")
    val data: MawbShipmentScan
)
