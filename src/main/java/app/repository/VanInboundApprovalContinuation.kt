/*
 * Submits a prepared van inbound request for a trip on behalf of the configured driver.
 */
package app.repository

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.InboundRequest

/** Suspend block of TripRepositoryImpl.vanInboundWithApprovalCheck. */
class VanInboundApprovalContinuation(
    val `$this`: TripRepositoryImpl,
    val `$tripId`: Long,
    val `$request`: InboundRequest,
) {
    suspend fun invoke(): ApiResult<Unit> {
        // The driver id is read from appConfig at call time rather than captured with the other
        // values.
        val result = `$this`.apiService.submitVanInbound(
            `$this`.appConfig.getDriverId(),
            `$tripId`,
            `$request`,
        )
        return result
    }
}
