/*
 * Holds one shipment record as parsed from JSON through the Gson field names, and lets it pass
 * between Android components as a Parcelable as well as through Java serialization. writeToParcel
 * writes every field in one fixed order, and Creator.createFromParcel reads them back by position
 * in that same order, so the two methods must always change together. Lists and optional nested
 * objects are written with a presence flag or a size count ahead of their contents. The companion
 * CREATOR field exposes the Creator so the framework can rebuild instances from a parcel.
 */
package co.weldadex.mmdriver.commons.model.shared

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import co.weldadex.mmdriver.commons.enums.ShipmentStatus
import co.weldadex.mmdriver.commons.model.response.ShipmentEvent
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@Keep
data class ShipmentDetail(
    @SerializedName("id") val id: Long = -1,
    @SerializedName("uuid") val uuid: String = "",
    @SerializedName("user_id") val userId: String = "",
    @SerializedName("mawb") val mawb: String? = null,
    @SerializedName("orig_hub_country") val originHubCountry: String,
    @SerializedName("orig_hub_id") val originHubId: Long,
    @SerializedName("orig_hub_name") val originHubName: String,
    @SerializedName("dest_hub_country") val destinationHubCountry: String,
    @SerializedName("dest_hub_id") val destinationHubId: Long,
    @SerializedName("dest_hub_name") val destinationHubName: String,
    @SerializedName("curr_hub_country") val currentHubCountry: String,
    @SerializedName("curr_hub_id") val currentHubId: Long,
    @SerializedName("curr_hub_name") val currentHubName: String,
    @SerializedName("status") val status: ShipmentStatus = ShipmentStatus.PENDING,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("orders") val orders: List<ShipmentOrder> = emptyList(),
    @SerializedName("orders_count") val ordersCount: Int = 0,
    @SerializedName("comments") val comments: String? = null,
    @SerializedName("created_at") val createdAt: Date? = null,
    @SerializedName("transit_at") val transitAt: Date? = null,
    @SerializedName("completed_at") val completedAt: Date? = null,
    @SerializedName("arrival_datetime") val arrivalDateTime: Date? = null,
    @SerializedName("shipment_type") val shipmentType: String = "OTHERS",
    @SerializedName("shipment_entry_source") val shipmentEntrySource: String = "MANUAL",
    @SerializedName("scans") val scans: List<Any>? = null,
    @SerializedName("events") val events: List<ShipmentEvent>? = null,
    @SerializedName("sla") val sla: Date? = null,
    @SerializedName("shipment_trip") val shipmentTrip: ShipmentTrip? = null,
    @SerializedName("is_dg") val isDg: Boolean = false,
    @SerializedName("reprocessed") val reprocessed: Boolean = false
) : Serializable, Parcelable {

    // Each write here pairs with one read in createFromParcel at the same position; adding,
    // removing or reordering a field on only one side misaligns every field read after it.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(uuid)
        out.writeString(userId)
        out.writeString(mawb)
        out.writeString(originHubCountry)
        out.writeLong(originHubId)
        out.writeString(originHubName)
        out.writeString(destinationHubCountry)
        out.writeLong(destinationHubId)
        out.writeString(destinationHubName)
        out.writeString(currentHubCountry)
        out.writeLong(currentHubId)
        out.writeString(currentHubName)
        // The status is stored by constant name and restored with valueOf, which throws
        // IllegalArgumentException if the name is not a current ShipmentStatus constant.
        out.writeString(status.name)
        out.writeString(endDate)
        // The size comes first so the reader knows how many order blocks follow; three orders
        // write 3, then three ShipmentOrder blocks.
        out.writeInt(orders.size)
        orders.forEach { it.writeToParcel(out, flags) }
        // ordersCount is stored on its own and is not derived from orders.size, so the two values
        // can differ.
        out.writeInt(ordersCount)
        out.writeString(comments)
        // Dates go through writeSerializable, which also accepts null.
        out.writeSerializable(createdAt)
        out.writeSerializable(transitAt)
        out.writeSerializable(completedAt)
        out.writeSerializable(arrivalDateTime)
        out.writeString(shipmentType)
        out.writeString(shipmentEntrySource)
        // The flag keeps null apart from empty: null writes only 0, while an empty list writes 1
        // and then a size of 0.
        if (scans == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(scans.size)
            // writeValue accepts only the value types Parcel supports, and throws a
            // RuntimeException for any other element type.
            scans.forEach { out.writeValue(it) }
        }
        if (events == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(events.size)
            events.forEach { it.writeToParcel(out, flags) }
        }
        out.writeSerializable(sla)
        // Same presence flag as the lists: 0 means no trip, and 1 is followed by the trip's own
        // fields.
        if (shipmentTrip == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shipmentTrip.writeToParcel(out, flags)
        }
        // Booleans are stored as the ints 1 or 0.
        out.writeInt(if (isDg) 1 else 0)
        out.writeInt(if (reprocessed) 1 else 0)
    }

    // Returns 0 because no field carries a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ShipmentDetail> {
        /**
         * The arguments are positional and follow the constructor order, which matches the write
         * order. The !! calls throw if a non-null string field reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): ShipmentDetail {
            return ShipmentDetail(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                ShipmentStatus.valueOf(parcel.readString()!!),
                parcel.readString(),
                mutableListOf<ShipmentOrder>().apply {
                    // Reads the count written before the orders, then rebuilds that many orders in
                    // turn.
                    val orderLength = parcel.readInt()
                    for (i in 0 until orderLength) {
                        add(ShipmentOrder.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<Any>().apply {
                        val scanLength = parcel.readInt()
                        for (i in 0 until scanLength) {
                            // This class's loader lets readValue resolve app classes stored among
                            // the scan values.
                            add(parcel.readValue(ShipmentDetail::class.java.classLoader)!!)
                        }
                    }
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    mutableListOf<ShipmentEvent>().apply {
                        val eventLength = parcel.readInt()
                        for (i in 0 until eventLength) {
                            add(ShipmentEvent.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ShipmentTrip.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Parcel uses this to allocate typed arrays, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<ShipmentDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentDetail> = Creator()
    }
}
