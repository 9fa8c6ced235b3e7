package history

import androidx.lifecycle.LiveDataScope
import co.weldadex.mmdriver.commons.model.response.Trip
import extensions.toZoneId
import api.call.ApiResult
import app.security.Resource
import java.time.LocalDate
import java.time.LocalTime
import java.util.Date

// Resource status codes: 1 = success, 2 = error, 3 = loading
suspend fun HistoryViewModel.FetchHistoryTripsSuspend(
    scope: LiveDataScope<Resource<List<Trip>?>>
) {
    scope.emit(Resource(3, null, null))

    val driverId: Long = appConfig.driverId
    // Throws if systemId is unset, after loading was already emitted.
    val systemId: String = appConfig.systemId!!
    val zone = systemId.toZoneId()
    val startOfDay = LocalDate.now(zone).atStartOfDay()
    val endOfDay = LocalDate.now(zone).atTime(LocalTime.MAX)
    val endDate = endOfDay.atZone(zone).toInstant()
    // The window runs from the start of yesterday to the last instant of today in the system's
    // zone, e.g. 00:00 on the 4th through 23:59:59.999999999 on the 5th.
    val startDate = startOfDay.minusDays(1).atZone(zone).toInstant()

    when (val response = tripRepository.getTripResponse(driverId, Date.from(startDate), Date.from(endDate))) {
        is ApiResult.ApiError -> scope.emit(Resource(2, null, "Unknown Error"))

        is ApiResult.Success -> {
            scope.emit(
                Resource(
                    1,
                    response.value?.data?.sortedWith(CompletionTimeComparator())
                        ?: emptyList(),
                    null
                )
            )
        }

        is ApiResult.NetworkError -> scope.emit(Resource(2, null, "Unknown Error"))
    }
}
