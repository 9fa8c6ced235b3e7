/*
 * Implements TripSafetyApi by forwarding each trip safety-check call to HubApi on the injected
 * dispatcher, so callers can use these suspend functions from any coroutine context. It keeps no
 * state and transforms no result, so every ApiResult, success or error, is returned exactly as
 * HubApi produced it.
 */
package app.repository

import api.call.ApiResult
import app.api.TripSafetyApi
import app.network.HubApi
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckOdometerRequest
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckSubmissionRequest
import co.weldadex.mmdriver.commons.model.response.DataBooleanResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.EmptyResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SafetyCheckRepositoryImpl(
    private val apiService: HubApi,
    private val dispatcher: CoroutineDispatcher
) : TripSafetyApi {
    override suspend fun submitOdometer(
        tripId: Long,
        request: TripSafetyCheckOdometerRequest
    ): ApiResult<DataBooleanResponse, DepartErrorResponse> = withContext(dispatcher) {
        // The odometer submission goes to HubApi.updateSafetyCheck with the same trip id and
        // request.
        apiService.updateSafetyCheck(tripId, request)
    }

    override suspend fun submitSafetyCheck(
        tripId: Long,
        request: TripSafetyCheckSubmissionRequest
    ): ApiResult<EmptyResponse, DepartErrorResponse> = withContext(dispatcher) {
        apiService.submitSafetyCheck(tripId, request)
    }

    override suspend fun updateSafetyCheck(tripId: Long) = withContext(dispatcher) {
        // This calls getSafetyCheckApproval for the trip and returns that call's result as is.
        apiService.getSafetyCheckApproval(tripId)
    }

    override suspend fun getSafetyChecks() = withContext(dispatcher) {
        // Always passes false to getSafetyChecks, and the result is not cached here.
        apiService.getSafetyChecks(false)
    }
}
