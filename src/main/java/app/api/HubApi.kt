package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.Hub

interface HubApi {
    suspend fun getHub(id: Long): ApiResult<Hub, DepartErrorResponse>
    /**
     * Takes only the id and returns nothing, unlike getHub's ApiResult.
     */
    suspend fun updateHub(id: Long)
}
