/*
 * Declares logout, whose success payload is SuccessData wrapped in DataResponse, with
 * DepartErrorResponse on failure.
 */
package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DataResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.SuccessData

interface SuccessDataApi {
    suspend fun logout(): ApiResult<DataResponse<SuccessData>, DepartErrorResponse>
}
