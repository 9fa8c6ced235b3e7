/*
 * Declares the login call, which sends a username and password and returns Login.LoginResponse or
 * DepartErrorResponse.
 */
package app.api

import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.Login

interface LoginApi {
    suspend fun login(username: String, password: String): ApiResult<Login.LoginResponse, DepartErrorResponse>
}
