/*
 * Base type that is both Parcelable and Serializable, holding only an optional integer viewType.
 * The subclasses shown fix it to 0, 2 or 4. Its own parcel layout is a presence flag followed by
 * the value, but each subclass overrides writeToParcel with its own layout and writes no viewType.
 */
package co.weldadex.mmdriver.commons.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

open class ErrorShipmentDto(val viewType: Int? = 0) : Serializable, Parcelable {
    /**
     * A flag of 0 yields a null viewType without reading further; any other flag reads the next
     * int. For example, ints [1, 4] give viewType 4.
     */
    constructor(parcel: Parcel) : this(if (parcel.readInt() == 0) null else parcel.readInt()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a presence flag precedes the value, as read back by the Parcel constructor
        if (viewType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(viewType)
        }
    }

    companion object CREATOR : Parcelable.Creator<ErrorShipmentDto> {
        override fun createFromParcel(parcel: Parcel): ErrorShipmentDto {
            return ErrorShipmentDto(parcel)
        }

        override fun newArray(size: Int): Array<ErrorShipmentDto?> {
            return arrayOfNulls(size)
        }
    }
}
