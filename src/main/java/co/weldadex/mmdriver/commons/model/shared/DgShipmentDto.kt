/*
 * Carries a shipment id, order count, delivered date and view type, and can travel as Serializable
 * or Parcelable. writeToParcel and CREATOR must use the same field order: id, count, date, then a
 * flag and, only when the flag is 1, the view type.
 */
package co.weldadex.mmdriver.commons.model.shared

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.Date

data class DgShipmentDto(
    val id: Long = -1,
    val ordersCount: Int = 0,
    val deliveredDate: Date? = null,
    var viewType: Int? = 0
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.run {
            writeLong(id)
            writeInt(ordersCount)
            // The date goes through Java serialization, so a null date reads back as null.
            writeSerializable(deliveredDate)
            // A presence flag precedes the nullable view type
            val type = viewType
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(type)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DgShipmentDto> {
        override fun createFromParcel(parcel: Parcel): DgShipmentDto {
            return DgShipmentDto(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DgShipmentDto?> {
            return arrayOfNulls(size)
        }
    }
}
