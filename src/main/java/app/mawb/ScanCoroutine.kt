/*
 * Turns one shipment scan request into MawbShipmentScanResult values: Loading first, then exactly
 * one outcome chosen from the API result and its error text.
 */
package app.mawb

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.entity.MawbShipmentScanResult

/**
 * Emits loading, then the result of scanning [shipmentId].
 */
suspend fun LiveDataScope<MawbShipmentScanResult>.scanCoroutine(
    viewModel: MawbScanViewModel,
    shipmentId: String
) {
    emit(MawbShipmentScanResult.Loading)
    val response = viewModel.mawbRepository.getMawbShipmentScan(shipmentId)
    when (response) {
        is ApiResult.ApiError -> {
            val res = response.body
            // With no body or message the text is empty, matches none of the phrases below, and
            // ends as Error with an empty message.
            val message = res?.error?.message ?: ""
            // Phrases are matched ignoring case, in this order, and the first match wins: a
            // message holding both "not found for system" and "duplicate shipment manifest scan"
            // gives NotFound.
            when {
                message.contains("not found for system", true) -> {
                    emit(MawbShipmentScanResult.NotFound(shipmentId))
                }
                message.contains("doesn't have MAWB", true) -> {
                    emit(MawbShipmentScanResult.InvalidShipmentId(shipmentId))
                }
                message.contains("duplicate shipment manifest scan", true) -> {
                    emit(MawbShipmentScanResult.Duplicate(shipmentId))
                }
                else -> {
                    emit(MawbShipmentScanResult.Error(shipmentId, message))
                }
            }
        }
        is ApiResult.Success -> {
            val res = response.body
            if (res != null) {
                val resultData = res.data
                val result = MawbShipmentScanResult.Success(shipmentId, resultData)
                emit(result)
            } else {
                val reason = MawbShipmentScanResult.InvalidShipmentId(shipmentId)
                emit(reason)
            }
        }
        is ApiResult.UnknownError -> {
            // Unlike the ApiError branch, a missing message here becomes "Unknown Error".
            val message = response.error?.message ?: "Unknown Error"
            emit(MawbShipmentScanResult.Error(shipmentId, message))
        }
    }
}
