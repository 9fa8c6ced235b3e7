/*
 * Gson-mapped shipment record carrying origin and destination hub ids and names, plus a nullable
 * scan submission time. It is Parcelable so it can be passed between Android components.
 */
package co.weldadex.mmdriver.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class MawbShipment(
        @SerializedName("shipment_id")
        val shipmentId: Long,

        @SerializedName("origin_hub_name")
        val originHubName: String,

        @SerializedName("origin_hub_id")
        val originHubId: Long,

        @SerializedName("destination_hub_id")
        val destinationHubId: Long,

        @SerializedName("destination_hub_name")
        val destinationHubName: String,

        @SerializedName("scanned_submission_time")
        val scannedSubmissionTime: Date?
) : Parcelable {
    class Creator : Parcelable.Creator<MawbShipment> {
        /**
         * Reads the longs, strings and Date in the exact order writeToParcel writes them. Swapping
         * the two hub-id reads would silently exchange origin and destination.
         */
        override fun createFromParcel(parcel: Parcel): MawbShipment =
                MawbShipment(parcel.readLong(), parcel.readString()!!,
                        parcel.readLong(), parcel.readLong(),
                        parcel.readString()!!, parcel.readSerializable() as Date?)

        override fun newArray(size: Int): Array<MawbShipment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MawbShipment> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(shipmentId)
        parcel.writeString(originHubName)
        parcel.writeLong(originHubId)
        parcel.writeLong(destinationHubId)
        parcel.writeString(destinationHubName)
        // The time is written last and as Serializable, so a null time survives the round trip as
        // null.
        parcel.writeSerializable(scannedSubmissionTime)
    }
}
