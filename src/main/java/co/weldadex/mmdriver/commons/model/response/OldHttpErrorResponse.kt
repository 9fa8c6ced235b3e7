/*
 * Gson model of an error body carrying a code, a message list and a nested "data" message; @Keep
 * preserves the reflected class and field names.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OldHttpErrorResponse (

	@SerializedName("code") val code : Int,
	@SerializedName("nvErrorCode") val nvErrorCode : String,
	@SerializedName("messages") val messages : List<String>,
	@SerializedName("application") val application : String,
	@SerializedName("description") val description : String,
	@SerializedName("data") val data : Data
) {
	@Keep
	data class Data (

		@SerializedName("message") val message : String
	)
}
