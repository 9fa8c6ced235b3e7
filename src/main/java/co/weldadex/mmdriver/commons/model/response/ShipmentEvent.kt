/*
 * Describes one shipment event with its hub, user and status details, which Gson fills from JSON
 * keys and which can travel as Serializable or as Parcelable. writeToParcel and
 * Creator.createFromParcel handle the nine fields in the same constructor order, so reordering one
 * side shifts every later read. @Keep stops the shrinker from stripping or renaming the class,
 * which Gson's reflection needs.
 */
package co.weldadex.mmdriver.commons.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

@Keep
data class ShipmentEvent(
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("event") val event: String,
    @SerializedName("ext_data") val extData: Any,
    @SerializedName("hub_id") val hubId: Long,
    @SerializedName("hub_name") val hubName: String,
    @SerializedName("hub_system_id") val hubSystemId: String,
    @SerializedName("shipment_id") val shipmentId: Long,
    @SerializedName("status") val status: String,
    @SerializedName("user_id") val userId: String
) : Serializable, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(createdAt)
        dest.writeString(event)
        // writeValue tags the value with its type so that readValue can rebuild it; it throws for
        // types Parcel cannot marshal.
        dest.writeValue(extData)
        dest.writeLong(hubId)
        dest.writeString(hubName)
        dest.writeString(hubSystemId)
        dest.writeLong(shipmentId)
        dest.writeString(status)
        dest.writeString(userId)
    }

    class Creator : Parcelable.Creator<ShipmentEvent> {
        override fun createFromParcel(source: Parcel): ShipmentEvent =
            ShipmentEvent(
                source.readSerializable() as Date,
                source.readString()!!,
                source.readValue(ShipmentEvent::class.java.classLoader)!!,
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readString()!!,
                source.readString()!!
            )

        override fun newArray(size: Int): Array<ShipmentEvent?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentEvent> = Creator()
    }
}
