/*
 * Checks two rules the trip lists depend on: the punctuality window around an expected departure,
 * and the dashboard's day filter. The second test starts a server from the sample data and stores
 * the driver's system in preferences. It then takes the dashboard view model from the app
 * component, feeds it trips directly, and steps the day offset. After each step it idles the main
 * looper so the filtered LiveData recomputes. The server is stopped in a finally block, so a
 * failed assertion doesn't leave it running.
 */
package co.weldadex.mmdriver.features

import android.content.Context
import android.os.Looper
import app.security.PunctualityCalculator
import co.weldadex.mmdriver.MmDriverApp
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.model.response.Trip
import dashboard.DashboardViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.nio.file.Paths
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date

/** The rules the trip lists rest on: the dashboard's days and the departure punctuality. */
@RunWith(RobolectricTestRunner::class)
class TripRulesTest {

    @Test
    fun punctualityAllowsThirtyMinutesEitherSide() {
        val expected = Date(1_700_000_000_000)
        // Each call sets the actual departure that many minutes after the expected one, at 60,000
        // ms per minute; a negative count means early.
        fun at(minutes: Long) = PunctualityCalculator.calculatePunctuality(expected, Date(expected.time + minutes * 60_000))
        // The bounds are inclusive: exactly 30 minutes late or early is still on time, while 31
        // falls outside on either side.
        assertEquals(PunctualityCalculator.PunctualityText(R.string.on_time, R.color.trip_on_time), at(30))
        assertEquals(PunctualityCalculator.PunctualityText(R.string.on_time, R.color.trip_on_time), at(-30))
        assertEquals(PunctualityCalculator.PunctualityText(R.string.too_late, R.color.trip_not_on_time), at(31))
        assertEquals(PunctualityCalculator.PunctualityText(R.string.too_early, R.color.trip_not_on_time), at(-31))
    }

    @Test
    fun theDayChipsFollowTheDriversSystemZoneNotTheDevicesOrUtc() {
        val server = StubServer(Paths.get("stubs/server/sample-data.json")).start()
        try {
            System.setProperty("mmdriver.api_url", server.baseUrl())
            val app = RuntimeEnvironment.getApplication()
            // commit() writes synchronously, so the "ph" system id is stored before the view model
            // is fetched.
            app.getSharedPreferences("MM_DRIVER", Context.MODE_PRIVATE).edit().putString("SYSTEM_ID", "ph").commit()
            val viewModel = (app as MmDriverApp).appComponent.dashboardViewModelProvider.get() as DashboardViewModel
            // Manila is UTC+8, so each of these falls on another day in UTC than in Manila.
            val manila = ZoneId.of("Asia/Manila")
            val today = LocalDate.now(manila)
            // Departure and arrival are the same instant, built from a Manila wall-clock time; for
            // example, today 00:10 in Manila is yesterday 16:10 in UTC.
            fun departing(id: Long, day: LocalDate, time: String) = Date.from(day.atTime(LocalTime.parse(time)).atZone(manila).toInstant())
                .let { Trip(id = id, expectedDepartureTime = it, expectedArrivalTime = it) }
            viewModel.trips.value = listOf(
                departing(1, today.minusDays(1), "23:50"), departing(2, today, "00:10"),
                departing(3, today, "23:30"), departing(4, today.plusDays(1), "00:30"),
            )
            var shown: List<Long> = emptyList()
            viewModel.selectedFilterLiveData.observeForever { trips -> shown = trips.map { it.id } }
            assertEquals(listOf(1L, 2L, 3L, 4L), shown)
            // In UTC, trip 2 would count as yesterday and trip 4 (00:30 tomorrow in Manila, 16:30
            // today in UTC) as today, so these groupings hold only if the filter uses the Manila
            // zone.
            for ((offset, ids) in listOf(-1 to listOf(1L), 0 to listOf(2L, 3L), 1 to listOf(4L))) {
                viewModel.dayOffset = offset
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(ids, shown)
            }
        } finally {
            server.stop()
        }
    }
}
