package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import d9.c_2

@Keep
data class OldHttpErrorResponse (

	@c_2("code") val code : Int,
	@c_2("nvErrorCode") val nvErrorCode : String,
	@c_2("messages") val messages : List<String>,
	@c_2("application") val application : String,
	@c_2("description") val description : String,
	@c_2("data") val data : Data
) {
	@Keep
	data class Data (

		@c_2("message") val message : String
	)
}
