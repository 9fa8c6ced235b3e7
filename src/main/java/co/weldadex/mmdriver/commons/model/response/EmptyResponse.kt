package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

/**
 * Model class for api responses which return either empty data or no data.
 */
@Keep
data class EmptyResponse(
    val data: Void?,
)
