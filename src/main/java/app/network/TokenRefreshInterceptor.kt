/*
 * Re-logs in with the stored username and password when the stored expiration is less than a
 * minute away, then sends the request with the stored token as a bearer header. Only one thread
 * performs the login at a time: the AtomicBoolean picks that thread, and the shared
 * ConditionVariable makes the others wait up to 20 seconds. The login thread runs login and device
 * registration in a coroutine and blocks on a CountDownLatch until they end. Only a successful
 * registration stores the new token and expiration. A failure at any step resets tracking and
 * opens LoginActivity.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.os.ConditionVariable
import android.provider.Settings
import android.util.Log
import api.call.ApiResult
import app.api.DeviceApi
import app.api.DeviceDetailsProvider
import app.api.LoginApi
import prefs.AppPreferences
import app.security.TripTracker
import co.weldadex.mmdriver.commons.model.response.Login
import co.weldadex.mmdriver.features.login.LoginActivity
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class TokenRefreshInterceptor(
    private val session: AppPreferences,
    private val loginApi: LoginApi,
    private val deviceDetailsBuilder: DeviceDetailsProvider,
    private val deviceApiProvider: Lazy<DeviceApi>,
    private val sessionManager: TripTracker,
    private val context: Context
) : Interceptor {
    companion object {
        /**
         * Upper bound on how long a waiting request blocks on loginGate. After it the request
         * proceeds with whatever token is stored.
         */
        private const val LOGIN_WAIT_MILLIS: Long = 20_000
        private val TOKEN_REFRESH_MARGIN_MS = TimeUnit.MINUTES.toMillis(1)
        private val MAX_LOGIN_AGE_MS = TimeUnit.DAYS.toMillis(2)
        // Closed while one request re-logs in, so concurrent requests wait for the new token
        private val loginGate = ConditionVariable(true)
        /**
         * Companion fields are shared by every instance, so the one-login-at-a-time rule holds
         * across clients.
         */
        private val loginInProgress = AtomicBoolean(false)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val token = session.sharedPref.getString("ACCESS_TOKEN", null)
        val tokenLastUpdateMS = System.currentTimeMillis() - session.sharedPref.getLong("LAST_LOGIN")
        // A last login older than two days opens the login screen, but the request still continues
        // through the checks below.
        if (tokenLastUpdateMS > MAX_LOGIN_AGE_MS) {
            Log.i("Token", "Last login is more than 2 days ago. Forcing relogin")
            redirectToLogin()
        }
        val now = System.currentTimeMillis()
        val expirationDate = session.sharedPref.getLong("EXPIRATION_DATE") ?: 0L
        // Example: an expiration 90,000 ms from now clears the 60,000 ms margin and the request
        // goes out unchanged. One 30,000 ms away, or already past, forces a refresh.
        val tokenValid = (expirationDate - now >= TOKEN_REFRESH_MARGIN_MS)
        if (tokenValid) {
            return chain.proceed(originalRequest)
        }
        // compareAndSet lets exactly one thread enter the refresh branch. The gate is closed
        // before the login so that later arrivals block in the else branch.
        if (loginInProgress.compareAndSet(false, true)) {
            loginGate.close()
            val username = session.getUsername().orEmpty()
            val password = session.sharedPref.getString("PASSWORD", null).orEmpty()
            val oldToken: String? = if (token != null) token.trim() else null
            // Re-login is tried only with a non-blank old token, both credentials present and a
            // last login within two days. Otherwise the user is sent to log in.
            if (!oldToken.isNullOrEmpty() && username.isNotEmpty() && password.isNotEmpty() && (System.currentTimeMillis() - session.sharedPref.getLong("LAST_LOGIN") <= MAX_LOGIN_AGE_MS)) {
                val latch = CountDownLatch(1)
                try {
                    // The suspend login calls run on the IO dispatcher while this thread waits on
                    // the latch, which keeps the interceptor synchronous.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val loginResponse = loginApi.login(username, password)
                            if (loginResponse !is ApiResult.Success) {
                                Timber.d("cannot re-login")
                                withContext(Dispatchers.Main) {
                                    redirectToLogin()
                                }
                            } else {
                                loginResponse.body.let {
                                    sendDeviceDetails(it)
                                    sessionManager.identifyUser(session.getDriverId().toString())
                                }
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                            withContext(Dispatchers.Main) {
                                redirectToLogin()
                            }
                        } finally {
                            // Counting down in finally releases the waiting thread on success,
                            // failure or exception alike.
                            latch.countDown()
                        }
                    }
                    latch.await()
                } catch (e: Exception) {
                    latch.countDown()
                    Timber.e(e)
                    redirectToLogin()
                }
            } else {
                Timber.d("Empty password and or username")
                redirectToLogin()
            }
            // The gate opens and the flag clears after every branch, so waiters and later
            // refreshes are not held. Waiters then read whichever token is stored, new or old.
            loginGate.open()
            loginInProgress.set(false)
        } else {
            // Waiters return when the gate opens or after 20 seconds, whichever comes first.
            loginGate.block(LOGIN_WAIT_MILLIS)
        }
        // The token is read again here so the request carries the value written by the refresh
        // rather than the one read at the start.
        val newRequest = originalRequest.newBuilder().header("Authorization", "Bearer " + session.sharedPref.getString("ACCESS_TOKEN", null)).build()
        return chain.proceed(newRequest)
    }

    /**
     * Registers the device and, only when that call succeeds with a non-null body, saves the new
     * expiration and access token, sets IS_LOGGED_IN and stores the device id. The id comes from
     * preferences, falling back to the Settings.Secure ANDROID_ID.
     */
    private suspend fun sendDeviceDetails(loginResponse: Login.LoginResponse) {
        val deviceDetailsRequest = deviceDetailsBuilder.getDeviceDetails()
        val deviceId = session.sharedPref.getString("DEVICE_ID", null) ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val deviceApiResult = deviceApiProvider.get().registerDevice(deviceId!!, deviceDetailsRequest)
        if (deviceApiResult !is ApiResult.Success) {
            Timber.d("cannot re-login")
            withContext(Dispatchers.Main) { redirectToLogin() }
        } else {
            if (deviceApiResult.body != null) {
                loginResponse.data.expirationDate.let { session.sharedPref.putLong("EXPIRATION_DATE", it) }
                loginResponse.data.accessToken.let { session.sharedPref.putString("ACCESS_TOKEN", it) }
                session.sharedPref.editor?.let {
                    it.putBoolean("IS_LOGGED_IN", true)?.commit()
                }

                session.sharedPref.putString("DEVICE_ID", deviceId)
            }
        }
    }

    /**
     * Resets tracking on every call but starts LoginActivity only when no instance is registered,
     * so repeated failures do not stack login screens. NEW_TASK allows starting from a
     * non-activity context, and CLEAR_TASK drops the current back stack.
     */
    fun redirectToLogin() {
        sessionManager.resetTracking()
        if (LoginActivity.instance == null) {
            val intent = Intent(context, LoginActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            context.startActivity(intent)
        }
    }
}
