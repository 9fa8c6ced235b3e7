/*
 * Carries a trip safety check submission as a JSON body. Inspected checklist item ids are split
 * into checked and unchecked lists, next to the vehicle, approver and signature data.
 */
package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TripSafetyCheckSubmissionRequest(
    @field:SerializedName("vehicle_number")
    val vehicleNumber: String,
    @field:SerializedName("odometer")
    val odometer: Long,
    @field:SerializedName("approver_name")
    val approverName: String,
    @field:SerializedName("checked_list_ids")
    val checkedListIds: List<Long>,
    @field:SerializedName("unchecked_list_ids")
    val uncheckedListIds: List<Long>,
    @field:SerializedName("signature_image")
    val signatureImage: String,
    @field:SerializedName("other_issue")
    val otherIssue: String?,
    @field:SerializedName("is_change_vehicle")
    val isChangeVehicle: Boolean,
    @field:SerializedName("truck_type_id")
    val truckTypeId: Long,
)
