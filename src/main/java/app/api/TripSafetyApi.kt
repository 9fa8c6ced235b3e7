/*
 * Declares the trip safety-check calls: submit an odometer reading or a checklist submission for a
 * trip, get its SafetyCheckStatusResponse, and list the safety checks.
 */
package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckOdometerRequest
import co.weldadex.mmdriver.commons.model.request.TripSafetyCheckSubmissionRequest
import co.weldadex.mmdriver.commons.model.response.DataBooleanResponse
import co.weldadex.mmdriver.commons.model.response.DataResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.EmptyResponse
import co.weldadex.mmdriver.commons.model.response.SafetyCheckListResponse
import co.weldadex.mmdriver.commons.model.response.SafetyCheckStatusResponse

interface TripSafetyApi {
    /**
     * Odometer submission answers with a DataBooleanResponse, whereas submitSafetyCheck yields
     * only an EmptyResponse on success.
     */
    suspend fun submitOdometer(tripId: Long, request: TripSafetyCheckOdometerRequest): ApiResult<DataBooleanResponse, DepartErrorResponse>
    suspend fun submitSafetyCheck(tripId: Long, request: TripSafetyCheckSubmissionRequest): ApiResult<EmptyResponse, DepartErrorResponse>
    /**
     * Reads the trip's safety-check approval status.
     */
    suspend fun updateSafetyCheck(tripId: Long): ApiResult<DataResponse<SafetyCheckStatusResponse>, DepartErrorResponse>
    /**
     * Takes no trip id, unlike the other three calls here.
     */
    suspend fun getSafetyChecks(): ApiResult<SafetyCheckListResponse, DepartErrorResponse>
}
