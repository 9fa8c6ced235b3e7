package co.weldadex.mmdriver.commons.model.request

import d9.c_2

/**
 * utilization is a plain Int; nothing here checks its range.
 */
data class SubmitTruckUtilizationRequest(
    @c_2("utilization")
    val utilization: Int
)
