/*
 * Runs the driver login and turns each outcome into a Resource carrying a LoginState for the
 * screen to observe. executeLogin calls the login API and checks the driver type, license and
 * employment. It then stores the session in preferences and hands off to sendDeviceDetails to
 * register the device. A failed registration clears that session again, while a successful one
 * goes to handleSuccess. handleSuccess saves the driver profile, rebuilds the app component, tags
 * the tracker and crash reporter, and looks up the hub.
 */
package app.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.DeviceApi
import app.api.DeviceDetailsProvider
import app.api.HubApi
import app.api.LoginApi
import app.di.AppComponent
import app.module.AppModule
import app.monitoring.CrashReporter
import app.security.TripTracker
import api.call.ApiResult
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.commons.model.DriverBean
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.Login
import co.weldadex.mmdriver.commons.utils.Resource
import kotlinx.coroutines.Dispatchers
import prefs.AppPreferences
import java.io.IOException
import java.util.Date
import java.util.regex.Pattern

/**
 * View model for the driver login
 */
class LoginViewModel(
    private val loginRepository: LoginApi,
    private val sortRepository: HubApi,
    private val deviceRepository: DeviceApi,
    private val deviceLocalRepository: DeviceDetailsProvider,
    private val appConfig: AppPreferences,
    private val tracker: TripTracker,
    private val context: Context,
    private val firebaseWrapper: CrashReporter
) : ViewModel() {

    /**
     * The dots match any single character, so "Middle Mile Driver" and "Middle_Mile_Driver" both
     * match.
     */
    private val driverTypePattern = Pattern.compile("Middle.Mile.Driver")

    /**
     * Returns a LiveData whose block runs on the IO dispatcher once observed; it emits a loading
     * state first and then exactly one final Resource on every path.
     */
    fun executeLogin(username: String, password: String, deviceId: String) = liveData(Dispatchers.IO) {
        // Clears any driver identity left in the crash reporter; handleSuccess sets the real IDs
        // only after a full login.
        firebaseWrapper.setDriverInfo("", "")
        emit(Resource.loading(LoginState.LOGIN_IN_PROGRESS))
        when (val result = loginRepository.login(username, password)) {
            is ApiResult.ApiError -> {
                // Only a 401 yields LOGIN_FAILURE here; every other status is told apart by the
                // server's message text.
                when (result.code) {
                    401 -> emit(apiErrorResult(result, LoginState.LOGIN_FAILURE))
                    else -> {
                        // A case-sensitive substring test, so "App update required, please
                        // reinstall" still maps to APP_OBSOLETE, while a missing body or message
                        // falls to LOGIN_FAILURE_RESIGNED.
                        if (result.body?.error?.message?.contains("App update required") == true) {
                            emit(apiErrorResult(result, LoginState.APP_OBSOLETE))
                        } else {
                            emit(apiErrorResult(result, LoginState.LOGIN_FAILURE_RESIGNED))
                        }
                    }
                }
            }
            is ApiResult.Success -> {
                // A success with no body counts as a failure, and return@liveData ends the block
                // so nothing else is emitted.
                val data = result.body ?: run {
                    emit(Resource.error(LoginState.LOGIN_FAILURE, "Unknown Error"))
                    return@liveData
                }
                if (!checkDriverType(data)) {
                    emit(Resource.error(LoginState.LOGIN_FAILURE, "Unknown Error"))
                    return@liveData
                }
                // An inactive license or inactive employment blocks login before any session data
                // is written.
                if (!data.data.driver.isActiveLicense() ||
                    !data.data.driver.isActiveEmployment()
                ) {
                    emit(
                        Resource.error(
                            LoginState.TEMPORARY_UNAVAILABLE,
                            "Unknown Error"
                        )
                    )
                    return@liveData
                }
                // The session is saved before device registration runs; sendDeviceDetails wipes
                // these four values again if registration fails.
                appConfig.sharedPref.putString("ACCESS_TOKEN", data.data.accessToken)
                appConfig.sharedPref.putLong("EXPIRATION_DATE", data.data.expirationDate)
                appConfig.sharedPref.putLong("LAST_LOGIN", Date().time)
                appConfig.sharedPref.putString("SYSTEM_ID", data.data.systemId)
                emit(
                    sendDeviceDetails(
                        username = username,
                        password = password,
                        deviceId = deviceId,
                        driver = data.data.driver,
                        dataField = data.data
                    )
                )
            }
            is ApiResult.UnknownError -> {
                // Only an IOException counts as lost connectivity; any other thrown error is a
                // plain login failure with its own message.
                if (result.error is IOException) {
                    emit(exceptionResult(result, LoginState.NO_INTERNET))
                } else {
                    emit(exceptionResult(result, LoginState.LOGIN_FAILURE))
                }
            }
        }
    }

    /**
     * Returns a Resource without emitting it, so executeLogin makes the single final emission.
     */
    private suspend fun sendDeviceDetails(
        username: String,
        password: String,
        deviceId: String,
        driver: DriverBean,
        dataField: Login
    ) =
        when (val result = deviceRepository.registerDevice(
            body = deviceLocalRepository.getDeviceDetails(),
            deviceId = deviceId
        )) {
            is ApiResult.ApiError -> {
                // Rolls back the session saved in executeLogin: the token becomes null, expiration
                // and last login go to zero, and the system ID is reset to a fixed value.
                appConfig.sharedPref.putString("ACCESS_TOKEN", null)
                appConfig.sharedPref.putLong("EXPIRATION_DATE", 0L)
                appConfig.sharedPref.putLong("LAST_LOGIN", 0L)
                appConfig.sharedPref.putString("SYSTEM_ID", "sg")
                apiErrorResult(result, LoginState.LOGIN_FAILURE)
            }
            is ApiResult.Success -> {
                handleSuccess(username, password, deviceId, driver, dataField)
            }
            is ApiResult.UnknownError -> {
                // Same rollback as the API error branch, so a thrown error during registration
                // leaves no half-stored session either.
                appConfig.sharedPref.putString("ACCESS_TOKEN", null)
                appConfig.sharedPref.putLong("EXPIRATION_DATE", 0L)
                appConfig.sharedPref.putLong("LAST_LOGIN", 0L)
                appConfig.sharedPref.putString("SYSTEM_ID", "sg")
                if (result.error is IOException) {
                    exceptionResult(result, LoginState.NO_INTERNET)
                } else {
                    exceptionResult(result, LoginState.LOGIN_FAILURE)
                }
            }
        }

    /**
     * Always returns LOGIN_SUCCESS, whatever the hub lookup yields.
     */
    private suspend fun handleSuccess(
        username: String,
        password: String,
        deviceId: String,
        driver: DriverBean,
        dataField: Login
    ): Resource<LoginState> {
        val driverName = "${driver.firstName} ${driver.lastName}"
        appConfig.sharedPref.putString("DRIVER_NAME", driverName)
        // Written through the editor and committed at once, unlike the other values; if the editor
        // is null the flag is not written.
        appConfig.sharedPref.editor?.putBoolean("IS_LOGGED_IN", true)?.commit()
        appConfig.sharedPref.putString("DEVICE_ID", deviceId)
        appConfig.sharedPref.putString("SYSTEM_ID", dataField.systemId)
        appConfig.sharedPref.putLong("EXPIRATION_DATE", dataField.expirationDate)
        appConfig.sharedPref.putLong("DRIVER_ID", dataField.driverId)
        appConfig.sharedPref.putLong("LAST_LOGIN", Date().time)
        appConfig.sharedPref.putString("USERNAME", username)
        appConfig.sharedPref.putString("PASSWORD", password)
        appConfig.commitPrefs()
        // Throws ClassCastException if the application is not an MmDriverApp; the component is
        // rebuilt only after the new session values are stored.
        val app = context.applicationContext as MmDriverApp
        app.appComponent = AppComponent.AppComponentImpl(AppModule(), app)
        tracker.identifyUser(dataField.driverId.toString())
        firebaseWrapper.setDriverInfo(dataField.driverId.toString(), appConfig.getSystemId().toString())
        // A failed hub lookup does not fail the login; HUB_ID keeps its old value and HUB_NAME
        // becomes "NO_HUB", as it also does for a success with an empty body.
        return when (val hubs = sortRepository.updateHub(driver.hubId)) {
            is ApiResult.Success -> {
                appConfig.sharedPref.putLong("HUB_ID", driver.hubId)
                appConfig.sharedPref.putString("HUB_NAME", hubs.body?.name
                    ?: "NO_HUB")
                Resource.success(LoginState.LOGIN_SUCCESS)
            }
            else -> {
                appConfig.sharedPref.putString("HUB_NAME", "NO_HUB")
                Resource.success(LoginState.LOGIN_SUCCESS)
            }
        }
    }

    // Only middle mile drivers are allowed to log in
    private fun checkDriverType(it: Login.LoginResponse): Boolean {
        val typeToCheck = it.data.driver.driverType
        val matcher = driverTypePattern.matcher(typeToCheck)
        // find() accepts the pattern anywhere in the type, so "Senior Middle Mile Driver" passes
        // too, while "Line Haul Driver" does not.
        return matcher.find()
    }

    companion object {
        /**
         * Wraps the state as error data with the server's message; a null result, body or message
         * yields "Unknown Error".
         */
        private fun apiErrorResult(
            result: ApiResult.ApiError<DepartErrorResponse>?,
            state: LoginState
        ) = Resource.error(
            data = state,
            message = result?.body?.error?.message ?: "Unknown Error"
        )

        /**
         * Same shape for thrown errors, using the exception's message or "Unknown Error" when it
         * is null.
         */
        private fun exceptionResult(
            result: ApiResult.UnknownError?,
            state: LoginState
        ) = Resource.error(
            data = state,
            message = result?.error?.message ?: "Unknown Error"
        )
    }
}
