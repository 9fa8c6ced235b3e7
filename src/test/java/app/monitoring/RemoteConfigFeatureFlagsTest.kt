/*
 * Sets the remoteconfig.ph and remoteconfig.page_limit system properties, builds
 * RemoteConfigFeatureFlags, clears its session and idles the main looper before reading flags and
 * values. clearSetting removes both properties after each test, so they cannot carry into other
 * tests.
 */
package app.monitoring

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RemoteConfigFeatureFlagsTest {

    @After
    fun clearSetting() {
        System.clearProperty("remoteconfig.ph")
        System.clearProperty("remoteconfig.page_limit")
    }

    @Test
    fun flagsAndValuesComeFromTheFetchedConfigElseDefaults() {
        System.setProperty("remoteconfig.ph", """{"DANGEROUS_GOODS":true,"MAWB":false}""")
        System.setProperty("remoteconfig.page_limit", "25")
        val flags = RemoteConfigFeatureFlags()
        flags.clearSession()
        ShadowLooper.idleMainLooper()

        val ph = flags.getFeatureFlag("PH")
        assertTrue(ph.dangerousGoods)
        assertFalse(ph.mawb)
        // 25 comes from the page_limit property. The 500 from getTimestamp has no property set
        // here.
        assertEquals(25L, flags.getVehicleId())
        assertEquals(500L, flags.getTimestamp())
        // A country with no usable value turns both flows on, as the code's fallback says.
        val sg = flags.getFeatureFlag(null)
        assertTrue(sg.dangerousGoods && sg.mawb)
    }
}
