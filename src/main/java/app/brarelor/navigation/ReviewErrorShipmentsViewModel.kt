package app.brarelor.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import api.call.ApiResult
import app.api.SessionState
import app.api.ShipmentSearchApi
import co.weldadex.mmdriver.commons.utils.Resource

/**
 * Approves shipments for a trip in chunks whose size comes from remoteConfigRepository.
 */
class ReviewErrorShipmentsViewModel(
    val remoteConfigRepository: SessionState,
    val shipmentRepository: ShipmentSearchApi
) : ViewModel() {

    fun approveShipments(shipmentIds: List<Long>, tripId: Long): LiveData<Resource<Any?>> = liveData {
        // Loading state before the first request
        emit(Resource.loading(null))
        // chunked needs a size of at least 1. For example, 250 ids with size 100 give chunks of
        // 100, 100 and 50.
        val chunks = shipmentIds.chunked(remoteConfigRepository.getVehicleId().toInt())
        emit(loopApproveShipments(tripId, chunks, 0))
    }

    // Sends the chunks one after another and stops at the first failure
    suspend fun loopApproveShipments(tripId: Long, shipmentIds: List<List<Long>>, i: Int): Resource<Any?> {
        // Each call waits for the previous one. A failure stops the loop, but chunks already sent
        // stay assigned.
        val response = shipmentRepository.assignShipments(tripId, shipmentIds[i])
        when (response) {
            is ApiResult.ApiError -> {
                // Error state with the server's message
                return Resource.error(null, response.body?.error?.message ?: "Unknown Error")
            }
            is ApiResult.Success -> {
                // i reaches the last index only after every earlier chunk has succeeded.
                if (i == shipmentIds.size - 1) {
                    // Success state once the last chunk is approved
                    return Resource.success(null)
                }
                return loopApproveShipments(tripId, shipmentIds, i + 1)
            }
            is ApiResult.UnknownError -> {
                // Falls back to a fixed text when the error or its message is null.
                return Resource.error(null, (response.error)?.message
                    ?: "Unknown Error")
            }
        }
    }
}
