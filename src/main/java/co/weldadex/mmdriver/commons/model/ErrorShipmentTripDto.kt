/*
 * Wraps an optional trip with viewType 0, which equals the base class default. Parcelling writes
 * only the trip as a Serializable, and the nullable cast on read lets a null trip round-trip.
 */
package co.weldadex.mmdriver.commons.model

import android.os.Parcel
import android.os.Parcelable

import co.weldadex.mmdriver.commons.model.response.Trip

data class ErrorShipmentTripDto(val trip: Trip?) : ErrorShipmentDto(0) {

    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Trip?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(trip)
    }

    companion object CREATOR : Parcelable.Creator<ErrorShipmentTripDto> {
        override fun createFromParcel(parcel: Parcel): ErrorShipmentTripDto {
            return ErrorShipmentTripDto(parcel)
        }

        override fun newArray(size: Int): Array<ErrorShipmentTripDto?> {
            return arrayOfNulls(size)
        }
    }
}
