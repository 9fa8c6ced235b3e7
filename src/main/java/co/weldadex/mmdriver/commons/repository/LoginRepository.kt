/*
 * Login comes as a suspending call returning the response, or as a Retrofit Call the caller must
 * execute.
 */
package co.weldadex.mmdriver.commons.repository

import co.weldadex.mmdriver.commons.model.response.Login
import retrofit2.Call

interface LoginRepository {
    suspend fun login(username: String, password: String): Login.LoginResponse
    fun loginWithCallback(username: String, password: String): Call<Login.LoginResponse>
}
