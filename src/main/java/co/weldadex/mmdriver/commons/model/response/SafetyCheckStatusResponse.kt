/*
 * Holds a safety-check result that Gson fills from JSON by the serialized names, and passes it
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must keep
 * the same field order: approval as an int, then a presence flag before the optional odometer,
 * then the vehicle number.
 */
package co.weldadex.mmdriver.commons.model.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SafetyCheckStatusResponse(
    @SerializedName("approval") val approval: Boolean = false,
    @SerializedName("final_odometer") val finalOdometer: Long? = null,
    @SerializedName("vehicle_number") val vehicleNumber: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (approval) 1 else 0)
        // A lone 0 marks a null odometer; otherwise 1 comes before the long, so 12345 is written
        // as 1 then 12345.
        finalOdometer?.also {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        writeString(vehicleNumber)
    }

    class Creator : Parcelable.Creator<SafetyCheckStatusResponse> {
        override fun createFromParcel(source: Parcel): SafetyCheckStatusResponse =
            SafetyCheckStatusResponse(
                source.readInt() != 0,
                source.readInt().let { isNull ->
                    when (isNull) {
                        0 -> null
                        else -> source.readLong()
                    }
                },
                source.readString()
            )

        override fun newArray(size: Int): Array<SafetyCheckStatusResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SafetyCheckStatusResponse> = Creator()
    }
}
