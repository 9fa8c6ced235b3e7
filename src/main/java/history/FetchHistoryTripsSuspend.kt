/*
 * Fetches the driver's trips from the start of yesterday to the end of today in the system's time
 * zone. It emits loading first, then the trips sorted newest first on success, or an error on
 * failure.
 */
package history

import androidx.lifecycle.LiveDataScope
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.utils.TimeUtils
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import java.time.LocalDate
import java.time.LocalTime
import java.util.Date

suspend fun HistoryViewModel.FetchHistoryTripsSuspend(
    scope: LiveDataScope<Resource<List<Trip>?>>
) {
    scope.emit(Resource(Status.LOADING, null, null))

    val driverId: Long = appConfig.getDriverId()
    // Throws if no system id is stored.
    val systemId: String = appConfig.getSystemId()!!
    val zone = TimeUtils.getZoneFromSystemId(systemId)
    val startOfDay = LocalDate.now(zone).atStartOfDay()
    val endOfDay = LocalDate.now(zone).atTime(LocalTime.MAX)
    val endDate = endOfDay.atZone(zone).toInstant()
    // Starting at yesterday's midnight makes the window span two days, e.g. D-1 00:00 to D
    // 23:59:59.999999999.
    val startDate = startOfDay.minusDays(1).atZone(zone).toInstant()

    when (val response = tripRepository.getTripResponse(driverId, Date.from(startDate), Date.from(endDate))) {
        is ApiResult.ApiError -> scope.emit(Resource(Status.ERROR, null, "Unknown Error"))

        is ApiResult.Success -> {
            // A missing body or data list gives an empty list.
            scope.emit(
                Resource(
                    Status.SUCCESS,
                    response.body?.data?.sortedWith(CompletionTimeComparator())
                        ?: emptyList(),
                    null
                )
            )
        }

        is ApiResult.UnknownError -> scope.emit(Resource(Status.ERROR, null, "Unknown Error"))
    }
}
