package co.weldadex.mmdriver.commons.model.shared

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * Serializable lets it sit inside Shipment, and Parcelable lets it be parcelled on its own.
 */
@Keep
data class ShipmentTrip(
    @JsonKey("current_trip_id")
    val currentTripId: Long,
    @JsonKey("next_trip_id")
    val nextTripId: Long,
    @JsonKey("dropoff_trip_id")
    val dropOffTripId: Long
) : Serializable, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentTrip> = Creator()
    }

    class Creator : Parcelable.Creator<ShipmentTrip> {
        // Fields are read back in the order writeToParcel writes them.
        override fun createFromParcel(parcel: Parcel): ShipmentTrip =
            ShipmentTrip(parcel.readLong(), parcel.readLong(), parcel.readLong())

        override fun newArray(size: Int): Array<ShipmentTrip?> = arrayOfNulls(size)
    }

    /**
     * This write order is the parcel layout. All three ids are longs, so reordering here alone
     * silently swaps them on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(currentTripId)
        out.writeLong(nextTripId)
        out.writeLong(dropOffTripId)
    }

    override fun describeContents(): Int = 0
}
