/*
 * Holds a list of trip shipment scans with the count sent in the same response.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TripShipmentScansResponse(
    val data: List<TripShipmentScan>,
    val count: Long,
) : Serializable
