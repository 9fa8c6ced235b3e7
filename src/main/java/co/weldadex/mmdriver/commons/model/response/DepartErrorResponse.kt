package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import d9.c_2

@Keep
data class DepartErrorResponse(
  @c_2("error") val error: Error
) {

  /**
   * message and title are non-null with empty-string defaults; the other fields default to null.
   */
  @Keep
  data class Error(
    @c_2("application") val application: String? = null,
    @c_2("application_exception_code") val applicationExceptionCode: Int? = null,
    @c_2("code") val code: Int? = null,
    @c_2("details") val details: List<Any>? = null,
    @c_2("message") val message: String = "",
    @c_2("title") val title: String = ""
  )
}
