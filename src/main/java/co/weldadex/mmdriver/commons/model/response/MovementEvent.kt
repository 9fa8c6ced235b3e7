package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import d9.c_2
import java.io.Serializable
import java.util.Date

/**
 * Serializable, so every held value must be too; Date is, and the nested classes implement it.
 */
@Keep
data class MovementEvent (

	@c_2("created_at") val createdAt : Date,
	@c_2("event") val event : String,
	@c_2("ext_data") val extData : ExtData?,
	@c_2("shipment_event_id") val shipmentEventId : Long,
	@c_2("shipment_id") val shipmentId : Long,
	@c_2("status") val status : String
) : Serializable {
	/**
	 * The Any fields must hold Serializable objects, or serializing this event fails.
	 */
	@Keep
	data class ExtData (

		@c_2("crossdock_detail") val crossdockDetail : Any,
		@c_2("error_message") val errorMessage : Any,
		@c_2("path_cache") val pathCache : PathCache?
	) : Serializable {
		@Keep
		data class PathCache (

			@c_2("full_path") val fullPath : List<String>?,
			@c_2("trip_path") val tripPath : List<Long>?
		) : Serializable
	}
}
