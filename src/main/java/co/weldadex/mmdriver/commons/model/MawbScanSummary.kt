/*
 * Gson-mapped summary that pairs a MAWB reference and its origin and destination airport codes
 * with the ids of its scanned shipments.
 */
package co.weldadex.mmdriver.commons.model

import com.google.gson.annotations.SerializedName

data class MawbScanSummary(
        @SerializedName("shipment_ids")
        val shipmentIds: ArrayList<Long>,

        @SerializedName("mawb_ref")
        val mawbRef: String,

        @SerializedName("origin_airport_code")
        val originAirportCode: String,

        @SerializedName("destination_airport_code")
        val destinationAirportCode: String
)
