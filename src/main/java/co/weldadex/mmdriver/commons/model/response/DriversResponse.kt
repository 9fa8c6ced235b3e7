/*
 * Wraps one page of drivers from a list response, with total count, page number and page size.
 */
package co.weldadex.mmdriver.commons.model.response

import androidx.annotation.Keep

@Keep
data class DriversResponse(val nv: Boolean, val data: Data) {

    @Keep
    data class Data(
        val count: Int,
        val page: Int,
        val itemsPerPage: Int,
        val drivers: List<Driver>,
    )
}
