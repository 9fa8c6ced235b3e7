package co.weldadex.mmdriver.commons.model.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import d9.c_2

import java.io.Serializable
import java.util.Date

@Keep
data class ShipmentEvent(
    @c_2("created_at") val createdAt: Date,
    @c_2("event") val event: String,
    @c_2("ext_data") val extData: Any,
    @c_2("hub_id") val hubId: Long,
    @c_2("hub_name") val hubName: String,
    @c_2("hub_system_id") val hubSystemId: String,
    @c_2("shipment_id") val shipmentId: Long,
    @c_2("status") val status: String,
    @c_2("user_id") val userId: String
) : Serializable, Parcelable {

    override fun describeContents() = 0

    /**
     * Write order must match the constructor argument order in createFromParcel, because values
     * are read back by position only.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(createdAt)
        dest.writeString(event)
        // writeValue prefixes a type tag, so extData must hold a type Parcel supports or writing
        // throws.
        dest.writeValue(extData)
        dest.writeLong(hubId)
        dest.writeString(hubName)
        dest.writeString(hubSystemId)
        dest.writeLong(shipmentId)
        dest.writeString(status)
        dest.writeString(userId)
    }

    class Creator : Parcelable.Creator<ShipmentEvent> {
        /**
         * The non-null assertions hold for parcels written by writeToParcel, since every written
         * value comes from a non-null property.
         */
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
