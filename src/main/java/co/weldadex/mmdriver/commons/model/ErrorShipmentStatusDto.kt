/*
 * Wraps one shipment with viewType 2. Its parcel holds only that shipment as a Serializable, which
 * the Parcel constructor reads back.
 */
package co.weldadex.mmdriver.commons.model

import android.os.Parcel
import android.os.Parcelable

import co.weldadex.mmdriver.commons.model.shared.Shipment

data class ErrorShipmentStatusDto(val shipment: Shipment) :
    ErrorShipmentDto(2) {

    /**
     * The cast is non-nullable, so a null or non-Shipment value read back throws instead of
     * building the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Shipment
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(shipment)
    }

    companion object CREATOR : Parcelable.Creator<ErrorShipmentStatusDto> {
        override fun createFromParcel(parcel: Parcel): ErrorShipmentStatusDto {
            return ErrorShipmentStatusDto(parcel)
        }

        override fun newArray(size: Int): Array<ErrorShipmentStatusDto?> {
            return arrayOfNulls(size)
        }
    }
}
