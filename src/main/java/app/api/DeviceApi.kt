/*
 * Declares device registration: a device id and a DeviceDetailsRequest go in, and an ApiResult
 * carrying either DeviceDetailsResponse or DepartErrorResponse comes out.
 */
package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.DeviceDetailsRequest
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.DeviceDetailsResponse

interface DeviceApi {
    /**
     * Takes the same request type that DeviceDetailsProvider supplies.
     */
    suspend fun registerDevice(deviceId: String, body: DeviceDetailsRequest): ApiResult<DeviceDetailsResponse, DepartErrorResponse>
}
