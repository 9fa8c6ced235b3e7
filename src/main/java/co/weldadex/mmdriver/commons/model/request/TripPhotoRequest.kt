package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep

import d9.c_2

@Keep
data class TripPhotoRequest(
    @c_2("driver_id")
    val driverId: Long,
    val type: String,
    @c_2("approver_name")
    val approverName: String,
    @c_2("base64_image")
    val base64Image: String
)
