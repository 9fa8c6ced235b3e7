/*
 * Pairs a shipment id with its scan result, sorts scans by shipment id, and lets a scan be passed
 * between Android components as a Parcelable.
 */
package co.weldadex.mmdriver.commons.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class ShipmentScan(
        val shipmentId: Long,
        val scanResult: ShipmentScanResult = ShipmentScanResult.Missing(null, null)
) : Parcelable, Comparable<ShipmentScan> {
    /**
     * Only shipmentId is read back, so a scan restored from a parcel always gets the default
     * Missing result.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(shipmentId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ids 3 and 7 give -1, and equal ids give 0 even when the scan results differ.
     */
    override fun compareTo(other: ShipmentScan): Int {
        return when {
            shipmentId < other.shipmentId -> -1
            shipmentId > other.shipmentId -> 1
            else -> 0
        }
    }

    companion object CREATOR : Parcelable.Creator<ShipmentScan> {
        override fun createFromParcel(parcel: Parcel): ShipmentScan {
            return ShipmentScan(parcel)
        }

        override fun newArray(size: Int): Array<ShipmentScan?> {
            return arrayOfNulls(size)
        }
    }

}
