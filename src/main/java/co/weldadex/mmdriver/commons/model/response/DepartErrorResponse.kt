/*
 * Models an error body whose single "error" object holds optional codes, details and an
 * application name, along with a message and a title.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DepartErrorResponse(
  @SerializedName("error") val error: Error
) {

  /**
   * Every parameter has a default, so missing keys leave the codes and details null and the
   * message and title empty.
   */
  @Keep
  data class Error(
    @SerializedName("application") val application: String? = null,
    @SerializedName("application_exception_code") val applicationExceptionCode: Int? = null,
    @SerializedName("code") val code: Int? = null,
    @SerializedName("details") val details: List<Any>? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("title") val title: String = ""
  )
}
