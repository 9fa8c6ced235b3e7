/*
 * Declares the login endpoint as a suspend call returning ApiResult; its leading-slash path
 * resolves from the host root, not the base URL's path.
 */
package app.network

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.LoginRequest
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.Login
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginService {

    @POST("/global/hub/1.1/login")
    suspend fun login(@Body request: LoginRequest): ApiResult<Login.LoginResponse, DepartErrorResponse>
}
