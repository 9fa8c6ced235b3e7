package co.weldadex.mmdriver.commons.model.response

import co.weldadex.mmdriver.commons.model.MawbShipmentScan
import d9.c_2

/**
 * count is a separate value; nothing here requires it to equal scans.size.
 */
data class MawbShipmentScansData(
    @c_2("scans")
    val scans: List<MawbShipmentScan>,
    @c_2("count")
    val count: Int
)
