package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import d9.c_2

/**
 * Generic wrapper; T is whatever payload sits under data.
 */
@Keep
data class DataResponse<T>(
  @c_2("data") val data: T
)
