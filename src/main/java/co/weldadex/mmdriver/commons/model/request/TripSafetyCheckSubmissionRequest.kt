package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import d9.c_2

@Keep
data class TripSafetyCheckSubmissionRequest(
    @field:c_2("vehicle_number")
    val vehicleNumber: String,
    @field:c_2("odometer")
    val odometer: Long,
    @field:c_2("approver_name")
    val approverName: String,
    @field:c_2("checked_list_ids")
    val checkedListIds: List<Long>,
    @field:c_2("unchecked_list_ids")
    val uncheckedListIds: List<Long>,
    @field:c_2("signature_image")
    val signatureImage: String,
    @field:c_2("other_issue")
    val otherIssue: String?,
    @field:c_2("is_change_vehicle")
    val isChangeVehicle: Boolean,
    @field:c_2("truck_type_id")
    val truckTypeId: Long,
)
