/*
 * Login calls built by RestClientGlobal, which adds no auth or error interceptors. The URL comes
 * with each call, and loginWithCallBack returns an unexecuted Call that the caller must run.
 */
package co.weldadex.mmdriver.commons.service

import co.weldadex.mmdriver.commons.model.request.LoginRequest
import co.weldadex.mmdriver.commons.model.response.Login
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiServiceGlobal {
    @POST
    suspend fun login(@Url loginUrl: String, @Body loginRequest: LoginRequest): Login.LoginResponse

    @POST
    fun loginWithCallBack(@Url loginUrl: String, @Body body: LoginRequest): Call<Login.LoginResponse>
}
