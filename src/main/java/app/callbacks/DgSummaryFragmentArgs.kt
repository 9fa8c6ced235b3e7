/*
 * Holds the navigation arguments for the DG summary screen and rebuilds them from a Bundle,
 * applying a default for each absent key. Each key is read on its own, so one missing key never
 * changes how the others are read.
 */
package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import co.weldadex.mmdriver.commons.enums.DgScanType
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail
import java.io.Serializable

data class DgSummaryFragmentArgs(
    val dgScanType: DgScanType = DgScanType.PARCEL,
    val shipmentDetails: Array<ShipmentDetail>? = null,
    val toWarehouse: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DgSummaryFragmentArgs {
            // Sets the class loader so the parcelable and serializable values can be unmarshalled
            // with this app's classes.
            bundle.classLoader = DgSummaryFragmentArgs::class.java.classLoader
            val __dgScanType: DgScanType?
            if (bundle.containsKey("dgScanType")) {
                // A present dgScanType must be Parcelable or Serializable (Java enums are
                // Serializable). A present but null value is rejected with
                // IllegalArgumentException.
                if (Parcelable::class.java.isAssignableFrom(DgScanType::class.java) ||
                    Serializable::class.java.isAssignableFrom(DgScanType::class.java)
                ) {
                    __dgScanType = bundle.get("dgScanType") as DgScanType?
                    if (__dgScanType == null) {
                        throw IllegalArgumentException("Argument \"dgScanType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        DgScanType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                // An absent key falls back to PARCEL, matching the constructor default.
                __dgScanType = DgScanType.PARCEL
            }
            val __shipmentDetails: Array<ShipmentDetail>? = if (bundle.containsKey("shipmentDetails")) {
                // Each array element is cast to ShipmentDetail. A present key holding null yields
                // null, not an empty array.
                bundle.getParcelableArray("shipmentDetails")?.map { it as ShipmentDetail }?.toTypedArray()
            } else {
                null
            }
            // An absent key gives false; for example, a bundle holding toWarehouse=true yields
            // true.
            val __toWarehouse: Boolean = bundle.containsKey("toWarehouse") && bundle.getBoolean("toWarehouse")
            return DgSummaryFragmentArgs(__dgScanType, __shipmentDetails, __toWarehouse)
        }
    }

}
