package co.weldadex.mmdriver.commons.model.request

import androidx.annotation.Keep

/**
 * With no SerializedName, Gson takes the JSON keys from the property names.
 */
@Keep
data class LoginRequest(
  val username: String,
  val password: String
)
