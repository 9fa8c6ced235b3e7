/*
 * Gson-mapped MAWB record that can also be passed between Android components as a Parcelable. The
 * server's snake_case keys map onto the properties through @SerializedName. writeToParcel and
 * Creator.createFromParcel must handle the seven fields in the same order so that each value is
 * read back into its own slot.
 */
package co.weldadex.mmdriver.commons.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Mawb(
        @SerializedName("mawb_id")
        val mawbId: Long,

        @SerializedName("mawb_ref")
        val mawbRef: String,

        @SerializedName("total_scanned_shipments")
        val totalScannedShipments: Int = 0,

        @SerializedName("total_shipments")
        val totalShipments: Int = 0,

        @SerializedName("last_scanned_at")
        val lastScannedAt: Date?,

        @SerializedName("origin_airport_code")
        val originAirportCode: String,

        @SerializedName("destination_airport_code")
        val destinationAirportCode: String
) : Parcelable {
    class Creator : Parcelable.Creator<Mawb> {
        /**
         * Reads fields in the order writeToParcel wrote them. The !! asserts that the three
         * strings, which are non-null properties, came back non-null.
         */
        override fun createFromParcel(parcel: Parcel): Mawb =
                Mawb(parcel.readLong(), parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                        parcel.readSerializable() as Date?, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<Mawb?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Mawb> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(mawbId)
        parcel.writeString(mawbRef)
        parcel.writeInt(totalScannedShipments)
        parcel.writeInt(totalShipments)
        // Date is Serializable, so a null lastScannedAt is written and read back as null.
        parcel.writeSerializable(lastScannedAt)
        parcel.writeString(originAirportCode)
        parcel.writeString(destinationAirportCode)
    }
}
