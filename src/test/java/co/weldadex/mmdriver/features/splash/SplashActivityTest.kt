/*
 * Robolectric tests of where the splash screen goes next. The splash is built, the paused main
 * looper is advanced by 2000 ms so its delayed task runs, and the started intent then shows login
 * when no login is saved, or the main screen when the IS_LOGGED_IN flag and an access token are
 * stored.
 */
package co.weldadex.mmdriver.features.splash

import android.content.Context
import android.os.Looper
import co.weldadex.mmdriver.features.login.LoginActivity
import co.weldadex.mmdriver.features.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun nextScreenAfterDelay(): Pair<SplashActivity, String?> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The main looper clock stays paused until it is advanced, so `idleFor` moving it 2000 ms
        // is what lets the delayed task run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // The result is null if nothing was started, which then fails the `assertEquals` that
        // follows.
        return splash to shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun withoutSavedLoginTheSplashOpensLoginAfterTwoSeconds() {
        val (splash, next) = nextScreenAfterDelay()
        assertEquals(LoginActivity::class.java.name, next)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withSavedLoginTheSplashOpensTheMainScreen() {
        // The preferences must be written before `nextScreenAfterDelay` builds the splash, because
        // the splash reads them when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit()
            .putBoolean("IS_LOGGED_IN", true).putString("ACCESS_TOKEN", "token").commit()
        assertEquals(MainActivity::class.java.name, nextScreenAfterDelay().second)
    }
}
