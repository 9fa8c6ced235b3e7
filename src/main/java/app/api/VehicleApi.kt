/*
 * Declares vehicle lookups that return DataResponse payloads, with DepartErrorResponse on failure.
 */
package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DataResponse
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.GetVehicleResponse
import co.weldadex.mmdriver.commons.model.response.TruckTypeResponse

interface VehicleApi {
    suspend fun getTruckTypeList(all: Boolean): ApiResult<DataResponse<TruckTypeResponse>, DepartErrorResponse>

    /**
     * The vehicle id is a String here, while SessionState.getVehicleId returns a Long.
     */
    suspend fun getVehicle(vehicleId: String): ApiResult<DataResponse<GetVehicleResponse>, DepartErrorResponse>
}
