package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.Hub

interface HubApi {
    suspend fun getHub(id: Long): ApiResult<Hub, DepartErrorResponse>
    /**
     * The same hub, asked for through the full URL of the driver's system.
     */
    suspend fun updateHub(id: Long): ApiResult<Hub, DepartErrorResponse>
}
