/*
 * Gson model of one shipment event, with optional extra data and a path cache nested inside it;
 * every level is Serializable so the whole tree can be Java-serialized together.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

@Keep
data class MovementEvent (

	@SerializedName("created_at") val createdAt : Date,
	@SerializedName("event") val event : String,
	@SerializedName("ext_data") val extData : ExtData?,
	@SerializedName("shipment_event_id") val shipmentEventId : Long,
	@SerializedName("shipment_id") val shipmentId : Long,
	@SerializedName("status") val status : String
) : Serializable {
	@Keep
	data class ExtData (

		@SerializedName("crossdock_detail") val crossdockDetail : Any,
		@SerializedName("error_message") val errorMessage : Any,
		@SerializedName("path_cache") val pathCache : PathCache?
	) : Serializable {
		@Keep
		data class PathCache (

			@SerializedName("full_path") val fullPath : List<String>?,
			@SerializedName("trip_path") val tripPath : List<Long>?
		) : Serializable
	}
}
