/*
 * Groups shipments under one destination hub with a mutable checked flag, and always sets viewType
 * to 4. The parcel layout is hub id, hub name, shipment count, each shipment as a Serializable,
 * then checked as 0 or 1. The Parcel constructor must read in exactly this order, or the fields
 * shift.
 */
package co.weldadex.mmdriver.commons.model

import android.os.Parcel
import android.os.Parcelable

import co.weldadex.mmdriver.commons.model.shared.Shipment

data class ErrorShipmentPathDto(
    val destinationHubId: Long,
    val destinationHubName: String,
    val shipmentList: List<Shipment>,
    var isChecked: Boolean = false
) :
    ErrorShipmentDto(4) {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        arrayListOf<Shipment>().apply {
            // The count is read once when the range is built, and that many shipments follow. For
            // example, a count of 2 reads two Serializables before the checked flag.
            for (i in 0 until parcel.readInt()) {
                add(parcel.readSerializable() as Shipment)
            }
        },
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(destinationHubId)
        parcel.writeString(destinationHubName)
        parcel.writeInt(shipmentList.size)
        shipmentList.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeInt(if(isChecked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ErrorShipmentPathDto> {
        override fun createFromParcel(parcel: Parcel): ErrorShipmentPathDto {
            return ErrorShipmentPathDto(parcel)
        }

        override fun newArray(size: Int): Array<ErrorShipmentPathDto?> {
            return arrayOfNulls(size)
        }
    }
}
