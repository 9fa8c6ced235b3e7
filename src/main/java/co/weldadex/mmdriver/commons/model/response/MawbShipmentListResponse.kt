package co.weldadex.mmdriver.commons.model.response

import d9.c_2

/**
 * Envelope holding one MawbShipmentData, declared non-null with no default.
 */
data class MawbShipmentListResponse(

    @c_2("data")
    val data: MawbShipmentData

)
