package co.weldadex.mmdriver.commons.repository.impl

import co.weldadex.mmdriver.commons.model.request.LoginRequest
import co.weldadex.mmdriver.commons.model.response.Login
import co.weldadex.mmdriver.commons.repository.LoginRepository
import co.weldadex.mmdriver.commons.service.ApiServiceGlobal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Call

/**
 * LoginRepositoryImpl class implements the LoginRepository interface, handling the login process through API calls.
 *
 * @property apiService The ApiServiceGlobal used to interact with the global backend for driver login.
 * @property dispatcher The CoroutineDispatcher used to execute operations asynchronously.
 */
class LoginRepositoryImpl @Inject constructor(
    private val apiService: ApiServiceGlobal,
    private val dispatcher: CoroutineDispatcher
) : LoginRepository {

    /**
     * Executes the login process using the provided credentials.
     *
     * @param username The username of the driver attempting to log in.
     * @param password The password of the driver attempting to log in.
     */
    override suspend fun login(username: String, password: String) =
        withContext(dispatcher) {
            val
                    // This is a fixed absolute URL and does not use the configured base URL.
                    // loginWithCallback repeats the same literal, so both must change together.
                    url = "https://api.logistics.example/global/driver/2.0/login"
            val loginRequest = LoginRequest(
                username = username,
                password = password
            )

            // Only this suspend variant moves the request onto the injected dispatcher.
            apiService.login(url = url, loginRequest = loginRequest)
        }

    /**
     * Executes the login process using the provided credentials with callback
     *
     * @param username The username of the driver attempting to log in.
     * @param password The password of the driver attempting to log in.
     */
    override fun loginWithCallback(username: String, password: String): Call<Login.LoginResponse> {
        val
                url = "https://api.logistics.example/global/driver/2.0/login"
        val loginRequest = LoginRequest(
            username = username,
            password = password
        )
        // This does not switch dispatchers. The Retrofit Call is returned without being run, so
        // the caller must execute or enqueue it. A Call can run only once.
        return apiService.loginWithCallBack(url = url, loginRequest = loginRequest)
    }

}
