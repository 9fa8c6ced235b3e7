/*
 * Sets the default locale to Arabic (Egypt) and checks that GsonUTCDateAdapter still writes the
 * ISO-8601 UTC text with Latin digits and reads it back to the same Date. restoreLocale puts back
 * the device's locale after each test.
 */
package co.weldadex.mmdriver.commons.utils

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import java.util.Locale

class GsonUTCDateAdapterTest {
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    @Test
    fun aDeviceInArabicStillSendsAndReadsWireDatesInLatinDigits() {
        Locale.setDefault(Locale("ar", "EG"))
        val adapter = GsonUTCDateAdapter()
        val date = Date(1_641_031_200_000)
        assertEquals("2022-01-01T10:00:00Z", adapter.serialize(date, null, null).asString)
        assertEquals(date, adapter.deserialize(adapter.serialize(date, null, null), null, null))
    }
}
