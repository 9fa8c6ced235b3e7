/*
 * Exercises token handling on API calls through the hub API from the application component,
 * against a StubServer. Each test starts from stored credentials and a token of "stale". One test
 * stores a nearly expired real token and expects a renewal with a later expiry. The other stores a
 * login three days old and expects LoginActivity to start.
 */
package app.network

import android.content.Context
import android.os.Looper
import api.call.ApiResult
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.features.login.LoginActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.nio.file.Paths
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class TokenRefreshInterceptorTest {

    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication() as MmDriverApp
    private val prefs get() = app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE)

    @Before
    fun start() {
        server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        System.setProperty("mmdriver.api_url", server.baseUrl())
        // ACCESS_TOKEN starts as "stale". The first test replaces it with a real token before
        // calling, while the second keeps it.
        prefs.edit().putString("USERNAME", "ana.lim").putString("PASSWORD", "mm-pass-1")
            .putString("ACCESS_TOKEN", "stale").putString("SYSTEM_ID", "sg").putString("DEVICE_ID", "device-1")
            .putBoolean("IS_LOGGED_IN", true).commit()
    }

    @After
    fun stop() = server.stop()

    /**
     * Calls the API off the main thread, as the app does, while the device clock moves on (the
     * interceptor's waits are measured on it).
     */
    private fun getHub(): ApiResult<*, *> {
        val api = app.appComponent.hubApiProvider.get()
        // supplyAsync runs the blocking call on the common ForkJoinPool, which leaves the main
        // thread free to advance the looper. The loop has no deadline and ends only when the call
        // completes.
        val call = CompletableFuture.supplyAsync { runBlocking { api.getHub(1) } }
        while (!call.isDone) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            Thread.sleep(100)
        }
        return call.get()
    }

    @Test
    fun aTokenAboutToExpireIsRenewedByLoggingInAgain() {
        // A token the server still accepts, with less than the one-minute margin left on the device.
        val token = (runBlocking { app.appComponent.loginRepositoryProvider.get().login("ana.lim", "mm-pass-1") }
            as ApiResult.Success).body.data.accessToken
        val now = System.currentTimeMillis()
        // Ten seconds of validity is under the renewal margin. A LAST_LOGIN one hour back is far
        // inside two days, so only the expiry can trigger renewal.
        prefs.edit().putString("ACCESS_TOKEN", token).putLong("EXPIRATION_DATE", now + 10_000)
            .putLong("LAST_LOGIN", now - TimeUnit.HOURS.toMillis(1)).commit()

        val result = getHub()

        assertTrue(result is ApiResult.Success)
        assertNotEquals(token, prefs.getString("ACCESS_TOKEN", null))
        // The renewed expiry must lie more than an hour past the test's start, well beyond the ten
        // seconds it replaced.
        assertTrue(prefs.getLong("EXPIRATION_DATE", 0) > now + TimeUnit.HOURS.toMillis(1))
    }

    @Test
    fun aLoginOlderThanTwoDaysSendsTheDriverBackToTheLoginScreen() {
        val now = System.currentTimeMillis()
        // An expiry a day away keeps the token itself in date. Only the LAST_LOGIN three days
        // back, beyond two days, can cause the return to login.
        prefs.edit().putLong("EXPIRATION_DATE", now + TimeUnit.DAYS.toMillis(1))
            .putLong("LAST_LOGIN", now - TimeUnit.DAYS.toMillis(3)).commit()

        getHub()

        // Reads the next intent Robolectric recorded as started from the application and compares
        // the class it launches.
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
