package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

import d9.c_2

/**
 * stampId may be null; trackingId is always required.
 */
@Keep
class DGTIDResponse(
  @c_2("tracking_id") val trackingId: String,
  @c_2("stamp_id") val stampId: String?,
)
