/*
 * A generic wrapper that takes a payload of type T from the JSON "data" key.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DataResponse<T>(
  @SerializedName("data") val data: T
)
