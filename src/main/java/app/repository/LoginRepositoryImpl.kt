/*
 * Handles login by building a LoginRequest from the username and password and calling LoginService
 * on the injected dispatcher. Its ApiResult is returned as is, so both success and error outcomes
 * reach the caller unchanged.
 */
package app.repository

import app.api.LoginApi
import app.network.LoginService
import api.call.ApiResult
import co.weldadex.mmdriver.commons.model.request.LoginRequest
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.Login
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoginRepositoryImpl(private val apiService: LoginService, private val dispatcher: CoroutineDispatcher) :
    LoginApi {
    override suspend fun login(
        username: String,
        password: String
    ): ApiResult<Login.LoginResponse, DepartErrorResponse> = withContext(dispatcher) {
        apiService.login(LoginRequest(username, password))
    }
}
