/*
 * Wraps a single order id, parsed by Gson and made Parcelable by hand so it can be passed between
 * Android components.
 */
package co.weldadex.mmdriver.commons.model.shared

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShipmentOrder(
    @SerializedName("order_id")
    val orderId: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShipmentOrder> = Creator()
    }

    class Creator : Parcelable.Creator<ShipmentOrder> {
        /**
         * The parcel holds just one long, so reading it back rebuilds the order from the slot
         * writeToParcel fills.
         */
        override fun createFromParcel(parcel: Parcel): ShipmentOrder = ShipmentOrder(parcel.readLong())
        override fun newArray(size: Int): Array<ShipmentOrder?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(orderId)
    }

    override fun describeContents(): Int = 0
}
