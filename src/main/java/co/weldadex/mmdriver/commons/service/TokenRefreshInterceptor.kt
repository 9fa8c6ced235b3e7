/*
 * Runs before each outgoing OkHttp request. If the stored token has no expiry or expires within a
 * minute, it logs in again with the saved credentials and resends the request with a fresh Bearer
 * header. An AtomicBoolean lets one thread do the re-login. The ConditionVariable in the companion
 * holds other threads for up to 20 seconds meanwhile. Missing credentials, a login older than two
 * days, a non-200 reply or an exception open the login screen instead.
 */
package co.weldadex.mmdriver.commons.service

import android.content.Context
import android.content.Intent
import android.os.ConditionVariable
import android.util.Log
import co.weldadex.mmdriver.commons.repository.LoginRepository
import co.weldadex.mmdriver.config.AppConfig
import co.weldadex.mmdriver.features.login.LoginActivity
import java.net.HttpURLConnection.HTTP_OK
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class TokenRefreshInterceptor
@Inject
constructor(
    private val mAppConfig: AppConfig,
    private val loginRepository: LoginRepository,
    private val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var accessToken = mAppConfig.getAccessToken()

        // This only opens the login screen; the request still proceeds below.
        if (isLastLoginTooOld()) {
            Log.i("Token", "Last login is more than 2 days ago. Forcing relogin")
            startLoginActivity()
        }

        if (!isTokenValid()) {
            // Only one caller wins the compareAndSet and refreshes; concurrent callers go to the
            // else branch and wait.
            val isNotRefreshing = mIsRefreshing.compareAndSet(false, true)
            if (isNotRefreshing) {
                // Closed before the network call, so waiters' block() calls stall until open()
                // below.
                LOCK.close()

                val username = mAppConfig.getUsername() ?: ""
                val password = mAppConfig.getPassword() ?: ""
                val truncatedAccessToken = accessToken?.trim() as String?

                if (truncatedAccessToken.isNullOrEmpty() || username.isEmpty() || password.isEmpty() || isLastLoginTooOld()) {
                    Timber.d("Empty password and or username")
                    startLoginActivity()
                } else {
                    try {
                        val loginResponse = loginRepository.loginWithCallback(username, password).execute()

                        if (loginResponse.code() == HTTP_OK) {
                            loginResponse.body()?.let {
                                mAppConfig.setExpirationDate(it.data.expirationDate)
                                mAppConfig.setAccessToken(it.data.accessToken)
                                mAppConfig.setLogin(true)
                            }
                        } else {
                            Timber.d("cannot re-login")
                            startLoginActivity()
                        }
                    } catch (e: Exception) {
                        Timber.e(e)
                        startLoginActivity()
                    }
                }
                // Reached on every path, failures included, so waiters are always released;
                // clearing the flag afterwards lets a later expiry refresh again.
                LOCK.open()
                mIsRefreshing.set(false)
            } else {
                // Returns when the lock opens or after 20 seconds, whichever comes first; the
                // header below then uses whatever token is stored.
                LOCK.block(TOKEN_REFRESH_WAIT)
            }
            // The refresher and the waiters both reread the token from AppConfig here, so they
            // send the newly saved value.
            request =
                request
                    .newBuilder()
                    .header("Authorization", "Bearer " + mAppConfig.getAccessToken())
                    .build()
            return chain.proceed(request)
        }
        // token is valid
        return chain.proceed(request)
    }

    private fun isTokenValid(): Boolean {
        val now = System.currentTimeMillis()
        val exp = mAppConfig.getExpirationDate() ?: 0L
        // Example: an expiry 30 000 ms ahead gives 30 000 < 60 000, so the token is invalid; a
        // null expiry becomes 0, which always forces a refresh.
        return exp - now >= TIME_TOLERANCE
    }

    private fun isLastLoginTooOld(): Boolean {
        return System.currentTimeMillis() - mAppConfig.getLastLoginDate() > MAX_LAST_LOGIN
    }

    private fun startLoginActivity() {
        // Skips the launch while a LoginActivity instance exists, so repeated failures open only
        // one login screen; NEW_TASK is required when starting from a non-activity Context.
        if (LoginActivity.getInstance() == null) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        val TOKEN_REFRESH_WAIT = TimeUnit.SECONDS.toMillis(20)
        val TIME_TOLERANCE = TimeUnit.MINUTES.toMillis(1)
        val MAX_LAST_LOGIN = TimeUnit.DAYS.toMillis(2)

        /**
         * Starts open so block() returns at once; it is shared by every instance because it lives
         * in the companion.
         */
        val LOCK = ConditionVariable(true)
        val mIsRefreshing = AtomicBoolean(false)
    }
}
