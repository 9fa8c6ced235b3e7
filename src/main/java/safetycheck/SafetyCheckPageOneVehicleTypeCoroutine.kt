/*
 * Looks up vehicles by number, trimming surrounding spaces first, and emits LOADING and then
 * either SUCCESS with the vehicles list, which is null when the response has none, or ERROR with
 * the server message, falling back to "Unknown Error" when none is given.
 */
package safetycheck

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status

suspend fun VehicleNumberViewModel.getVehicleType(
    liveData:  LiveDataScope<Resource<Any>>,
    vehicleNumber: String
) {
    liveData.emit(Resource(Status.LOADING, null, null))
    val response = vehicleRepository.getVehicle(vehicleNumber.trim())
    when (response) {
        is ApiResult.Success -> {
            val vehicles = response.body.data?.vehicles
            liveData.emit(Resource(Status.SUCCESS, vehicles, null))
        }
        is ApiResult.ApiError -> {
            val msg = response.body?.error?.message ?: "Unknown Error"
            liveData.emit(Resource(Status.ERROR, null, msg))
        }
        is ApiResult.UnknownError -> liveData.emit(
            Resource(
                Status.ERROR, null, response.error?.message ?: "Unknown Error"
            )
        )
    }
}
