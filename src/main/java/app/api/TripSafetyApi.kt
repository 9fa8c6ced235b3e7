package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckOdometerRequest
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckSubmissionRequest
import co.weldadex.mmdriver.commons.model.response.DataBooleanResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.EmptyResponse

interface TripSafetyApi {
    /**
     * Succeeds with a DataBooleanResponse, while submitSafetyCheck succeeds with an EmptyResponse.
     */
    suspend fun submitOdometer(tripId: Long, request: TripSafetyCheckOdometerRequest): ApiResult<DataBooleanResponse, DepartErrorResponse>
    suspend fun submitSafetyCheck(tripId: Long, request: TripSafetyCheckSubmissionRequest): ApiResult<EmptyResponse, DepartErrorResponse>
    /**
     * These two return Unit, so callers get neither data nor an error through the signature.
     */
    suspend fun updateSafetyCheck(tripId: Long)
    suspend fun getSafetyChecks()
}
