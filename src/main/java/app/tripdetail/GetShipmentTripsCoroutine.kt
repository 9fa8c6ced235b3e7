/*
 * Loads a trip's shipment lists into the view model by trip status and moves its loading state
 * from LOADING to SUCCESS or ERROR. PENDING, ARRIVED and COMPLETED first fetch the safety-check
 * status, but only PENDING stops when that fetch fails. PENDING then hands off to
 * loadMissingShipments. TRANSIT and ARRIVED build and post four scan lists. Every other status
 * only reports SUCCESS.
 */
package app.tripdetail

import android.util.Log
import api.call.ApiResult
import app.ui.setValueOnMainThread
import co.weldadex.mmdriver.commons.enums.LoadingState
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.Trip

class GetShipmentTripsCoroutine(
    val viewModel: TripDetailViewModel,
    val status: TripStatus,
    val trip: Trip,
) {
    suspend fun run() {
        viewModel.setLoadingState(LoadingState.LOADING)
        if (status == TripStatus.PENDING || status == TripStatus.ARRIVED || status == TripStatus.COMPLETED) {
            val safetyCheckStatus = viewModel.getSafetyCheckStatus(trip.id)
            // For ARRIVED and COMPLETED the safety-check result is fetched but not used by the
            // rest of this method.
            if (safetyCheckStatus !is ApiResult.Success && status == TripStatus.PENDING) {
                viewModel.setLoadingState(LoadingState.ERROR)
                return
            }
        }
        when (status) {
            // This method sets no loading state after this call.
            TripStatus.PENDING -> viewModel.loadMissingShipments(trip)
            TripStatus.TRANSIT, TripStatus.ARRIVED -> {
                // TRANSIT skips the safety check. Any exception sets ERROR, and lists already
                // posted stay. hasLoadedScans is set only after all four are posted.
                try {
                    val scans = viewModel.buildScanItems(trip)
                    viewModel.shipmentScans.setValueOnMainThread(scans)
                    viewModel.hubInboundScans.setValueOnMainThread(viewModel.buildHubInboundScans(trip))
                    viewModel.missingScans.setValueOnMainThread(viewModel.buildDepartureScans(trip))
                    viewModel.vanInboundScans.setValueOnMainThread(TripDetailViewModel.stayOverShipments(trip))
                    viewModel.hasLoadedScans = true
                    viewModel.setLoadingState(LoadingState.SUCCESS)
                } catch (e: Exception) {
                    Log.e("TripDetailViewModel", e.message ?: "Unknown Error")
                    viewModel.setLoadingState(LoadingState.ERROR)
                }
            }

            else -> viewModel.setLoadingState(LoadingState.SUCCESS)
        }
    }
}
