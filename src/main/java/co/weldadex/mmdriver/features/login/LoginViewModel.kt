/*
 * Runs a multi-step driver login in a coroutine and reports progress through one observable state.
 * It authenticates, saves the returned token and the credentials to the app config, and rebuilds
 * the app component. It then fetches the driver's details and checks driver type, license and
 * employment before marking the config as logged in. A final hub lookup fills in the hub fields,
 * and its failure still ends in success. Each earlier failing step posts a single failure state
 * and stops the sequence.
 */
package co.weldadex.mmdriver.features.login

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.commons.model.response.Login
import co.weldadex.mmdriver.commons.repository.DriverRepository
import co.weldadex.mmdriver.commons.repository.LoginRepository
import co.weldadex.mmdriver.commons.repository.SortRepository
import co.weldadex.mmdriver.config.AppConfig
import java.util.Date
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

class LoginViewModel @Inject constructor(
    private val loginRepository: LoginRepository,
    private val driverRepository: DriverRepository,
    private val sortRepository: SortRepository,
    private val appConfig: AppConfig,
    private val context: Context
) : ViewModel() {

    /**
     * Starts at READY. postValue allows posting from any thread, but if several values are posted
     * quickly, observers may see only the latest.
     */
    var loginState = MutableLiveData(LoginStates.READY)
    /**
     * The unescaped dots match any character, so "Middle-Mile-Driver" or "Middle Mile Driver" also
     * pass, and find() accepts the phrase anywhere in the type string.
     */
    private val mmDriverPattern = Pattern.compile("Middle.Mile.Driver")

    fun executeLogin(username: String, password: String) {
        // Posted before the coroutine starts, so observers see progress at once.
        loginState.postValue(LoginStates.LOGIN_IN_PROGRESS)
        viewModelScope.launch {
            val loginResponse: Login.LoginResponse

            try {
                loginResponse = loginRepository.login(username, password)
            } catch (error: HttpException) {
                // A 401 means the credentials were rejected. Any other HTTP status is reported as
                // LOGIN_FAILURE_RESIGNED.
                if (error.code() == 401) {
                    loginState.postValue(LoginStates.LOGIN_FAILURE)
                } else {
                    loginState.postValue(LoginStates.LOGIN_FAILURE_RESIGNED)
                }
                return@launch
            } catch (error: Exception) {
                loginState.postValue(LoginStates.LOGIN_FAILURE)
                Timber.d(error)
                return@launch
            }

            // Handle API response
            try {
                // Token and credentials are saved before the driver checks run, so they remain in
                // appConfig even if a later step fails.
                if (loginResponse.nv) {
                    appConfig.apply {
                        accessToken = loginResponse.data.accessToken
                        systemId = loginResponse.data.systemId
                        expirationDate = loginResponse.data.expirationDate
                        driverId = loginResponse.data.driverId
                        lastLoginDate = Date().time
                        this.username = username
                        this.password = password
                        commitChanges()
                    }

                    // Reinitialize app component
                    (context.applicationContext as MmDriverApp).reInitAppComponent()
                } else {
                    // Sends a response with nv false to the generic Exception handler below, which
                    // posts LOGIN_FAILURE.
                    throw Exception("No response")
                }
            } catch (error: HttpException) {
                if (error.code() == 401) {
                    loginState.postValue(LoginStates.LOGIN_FAILURE)
                } else {
                    loginState.postValue(LoginStates.LOGIN_FAILURE_RESIGNED)
                }
                return@launch
            } catch (error: Exception) {
                loginState.postValue(LoginStates.LOGIN_FAILURE)
                Timber.d(error)
                return@launch
            }

            // Get driver data
            val driverResponse = try {
                // Any failure here, HTTP or not, gives LOGIN_FAILURE, unlike the login call, which
                // singles out 401.
                driverRepository.getDriverDetailWithUrl(loginResponse.data.driverId)
            } catch (error: Exception) {
                loginState.postValue(LoginStates.LOGIN_FAILURE)
                return@launch
            }

            // Process driver data
            val driverResponseData = try {
                if (driverResponse.nv) {
                    driverResponse.data.driver.also {
                        // The type check runs first. A non-matching type fails outright, while a
                        // matching driver with an inactive license or employment gets
                        // TEMPORARY_UNAVAILABLE instead.
                        if (!mmDriverPattern.matcher(it.driverType).find()) {
                            loginState.postValue(LoginStates.LOGIN_FAILURE)
                            // return@launch leaves the whole coroutine, not just the also block,
                            // so the hub lookup never runs.
                            return@launch
                        }

                        if (!(it.isActiveLicense && it.isActiveEmployment)) {
                            loginState.postValue(LoginStates.TEMPORARY_UNAVAILABLE)
                            return@launch
                        }

                        // login becomes true only after both checks pass.
                        appConfig.also { config ->
                            config.driverName = "${it.firstName} ${it.lastName}"
                            config.login = true
                        }
                    }
                } else {
                    loginState.postValue(LoginStates.LOGIN_FAILURE)
                    return@launch
                }
            } catch (error: Exception) {
                loginState.postValue(LoginStates.LOGIN_FAILURE)
                return@launch
            }

            // Get hub data
            try {
                // driverResponseData is the driver object returned by also, so its hubId drives
                // this lookup and is stored only on success.
                sortRepository.getHubByIdWithUrl(driverResponseData.hubId).also {
                    appConfig.hubId = driverResponseData.hubId
                    appConfig.hubName = it.name
                }
            } catch (error: Exception) {
                Log.i("failed to get hub data", error.message ?: "Unknown error")
                // A failed hub lookup is not fatal. hubName gets a placeholder and hubId keeps its
                // previous value.
                appConfig.hubName = "NO_HUB"
            } finally {
                // Because this is in finally, every run that reaches the hub step ends in
                // LOGIN_SUCCESS, whether or not the lookup worked.
                loginState.postValue(LoginStates.LOGIN_SUCCESS)
            }
        }
    }
}
