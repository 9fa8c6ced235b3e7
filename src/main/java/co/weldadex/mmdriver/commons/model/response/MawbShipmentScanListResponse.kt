package co.weldadex.mmdriver.commons.model.response

import d9.c_2

/**
 * Envelope whose scans and count sit one level down, in MawbShipmentScansData.
 */
data class MawbShipmentScanListResponse(
    @c_2("data")
    val data: MawbShipmentScansData
)
