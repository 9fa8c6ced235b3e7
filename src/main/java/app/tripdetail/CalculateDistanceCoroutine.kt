/*
 * Measures how far the device location is from a hub and emits the outcome into a LiveData scope
 * as a Resource. run sets the view model's departing flag, emits LOADING, fetches the hub through
 * sortRepository, clears the flag, then emits one final SUCCESS or ERROR. The distance is rounded
 * to two decimals. A distance above 0.1 km is an ERROR that still carries the distance.
 */
package app.tripdetail

import android.location.Location
import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.DistanceUtils
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/**
 * Holds the view model whose repository and departing flag are used, the hub to measure against,
 * and the device location to measure from.
 */
class CalculateDistanceCoroutine(
    val viewModel: TripDetailViewModel,
    val hubId: Long,
    val location: Location,
) {
    suspend fun run(scope: LiveDataScope<Resource<Double>>) {
        viewModel.setDeparting(true)
        scope.emit(Resource(Status.LOADING, null, null))
        // The do/while(false) runs the body once, and break@result only leaves it early. The
        // over-threshold branch has no break, but it ends the same way because the loop condition
        // is false.
        result@ do {
            when (val hubResult = viewModel.sortRepository.getHub(hubId)) {
                is ApiResult.ApiError,
                is ApiResult.UnknownError,
                -> {
                    // The departing flag is cleared before the emit on both the failure path and
                    // the success path.
                    viewModel.setDeparting(false)
                    scope.emit(Resource(Status.ERROR, null, "Unable to calculate distance"))
                    break@result
                }

                is ApiResult.Success -> {
                    viewModel.setDeparting(false)
                    val hub = hubResult.body
                    if (hub != null) {
                        val distance =
                                DistanceUtils.getDistanceFromLatLongInKM(location.latitude, location.longitude, hub.latitude, hub.longitude)

                        // abs drops any sign. For example, -0.126 becomes 0.126 and rounds with
                        // HALF_EVEN to 0.13, which is over the threshold, so the result is ERROR.
                        val doubleValue = BigDecimal(abs(distance))
                            .setScale(2, RoundingMode.HALF_EVEN)
                            .toDouble()
                        // Only values above 0.1 fail, so 0.104 rounds to 0.10 and succeeds.
                        if (doubleValue > 0.1) {
                            // if distance > 0.1 return error
                            scope.emit(Resource(Status.ERROR, doubleValue, "Location not accurate"))
                        } else {
                            scope.emit(Resource(Status.SUCCESS, doubleValue, null))
                            break@result
                        }
                    } else {
                        // A successful call with a null body reports the same message as a failed
                        // call.
                        scope.emit(Resource(Status.ERROR, null, "Unable to calculate distance"))
                        break@result
                    }
                }
            }
        } while (false)
    }
}
