/*
 * Holds one scanned shipment record, filled from JSON through the Gson serialized names and passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel handle
 * the nine fields in constructor order, so the two must always change together.
 */
package co.weldadex.mmdriver.commons.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class MawbShipmentScan(
    @SerializedName("shipment_id")
    val shipmentId: Long,
    @SerializedName("mawb_ref")
    val mawbRef: String,
    @SerializedName("origin_airport_code")
    val originAirportCode: String,
    @SerializedName("origin_airport_id")
    val originAirportId: Long,
    @SerializedName("origin_airport_system_id")
    val originAirportSystemId: String,
    @SerializedName("destination_airport_code")
    val destinationAirportCode: String,
    @SerializedName("destination_airport_id")
    val destinationAirportId: Long,
    @SerializedName("destination_airport_system_id")
    val destinationAirportSystemId: String,
    @SerializedName("last_scanned_at")
    val lastScannedAt: Date?
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Three Longs and five Strings are written by position, and lastScannedAt goes out as a
     * Serializable so that a null date survives the round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(shipmentId)
            writeString(mawbRef)
            writeString(originAirportCode)
            writeLong(originAirportId)
            writeString(originAirportSystemId)
            writeString(destinationAirportCode)
            writeLong(destinationAirportId)
            writeString(destinationAirportSystemId)
            writeSerializable(lastScannedAt)
        }
    }

    class Creator : Parcelable.Creator<MawbShipmentScan> {
        /**
         * Each read has to match the write order exactly, and each !! throws if a null string was
         * parcelled.
         */
        override fun createFromParcel(source: Parcel): MawbShipmentScan =
            MawbShipmentScan(
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readString()!!,
                source.readSerializable() as Date?
            )

        override fun newArray(size: Int): Array<MawbShipmentScan?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MawbShipmentScan> = Creator()
    }
}
