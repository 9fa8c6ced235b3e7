/*
 * Loads truck types for the given isDeparting flag, emitting LOADING and then either SUCCESS with
 * the list of names or ERROR with the server message or "Unknown Error". A success also refills
 * options and truckTypeMap, which maps ids to names.
 */
package safetycheck

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status

suspend fun VehicleNumberViewModel.getList(
    liveData:  LiveDataScope<Resource<Any>>,
    isDeparting: Boolean
) {
    liveData.emit(Resource(Status.LOADING, null, null))
    val response = vehicleRepository.getTruckTypeList(isDeparting)
    when (response) {
        is ApiResult.Success -> {
            // If data or truckTypes is null, options and truckTypeMap keep their earlier contents,
            // and the earlier options are emitted as SUCCESS.
            response.body.data?.truckTypes?.let { truckTypes ->
                options = truckTypes.mapTo(arrayListOf()) { it.truckType }
                truckTypeMap.clear()
                truckTypeMap.putAll(truckTypes.map { it.id to it.truckType })
            }
            liveData.emit(Resource(Status.SUCCESS, options, null))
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
