/*
 * Fetches a hub through the view model's repository and emits the rounded distance between the
 * given location and that hub into a LiveData scope. It always emits LOADING first, then exactly
 * one ERROR or SUCCESS. The view model's loading flag is set before the lookup and cleared once
 * the API result arrives.
 */
package app.privirio

import android.location.Location
import androidx.lifecycle.LiveDataScope
import co.weldadex.mmdriver.commons.utils.DistanceUtils
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import api.call.ApiResult
import java.math.BigDecimal
import java.math.RoundingMode

suspend fun calculateDistanceToOriginHub(
    collector: LiveDataScope<Resource<Double?>>,
    viewModel: PriviRioViewModel,
    hubId: Long,
    location: Location
) {
    viewModel.setLoading(true)
    collector.emit(Resource(Status.LOADING, null, null))

    when (val result = viewModel.sortRepository.getHub(hubId)) {
        is ApiResult.ApiError, is ApiResult.UnknownError -> {
            viewModel.setLoading(false)
            collector.emit(Resource(Status.ERROR, null, "Unable to calculate distance"))
        }
        is ApiResult.Success -> {
            viewModel.setLoading(false)

            if (result.body != null) {
                val distance = DistanceUtils.getDistanceFromLatLongInKM(
                    location.latitude,
                    location.longitude,
                    result.body!!.latitude,
                    result.body!!.longitude
                )
                // The absolute value is rounded to two places with HALF_EVEN, so 0.125 becomes
                // 0.12; the threshold check below uses this rounded value.
                val roundedDistance = BigDecimal(Math.abs(distance)).setScale(2, RoundingMode.HALF_EVEN).toDouble()

                // Farther than 0.1 from the origin hub counts as an inaccurate location
                if (roundedDistance > 0.1) {
                    collector.emit(Resource(Status.ERROR, roundedDistance, "Location not accurate"))
                } else {
                    collector.emit(Resource(Status.SUCCESS, roundedDistance, null))
                }
            } else {
                // A successful response without a body still ends as ERROR, and loading has
                // already been cleared above.
                collector.emit(Resource(Status.ERROR, null, "Unable to calculate distance"))
            }
        }
    }
}
