/*
 * Produces the trip detail into a LiveData scope. It first decides whether the locally stored trip
 * can be shown and, if so, enriches it with scan lists from several repository calls. Otherwise it
 * falls back to the trip summary from the API. Both successful paths write the result to
 * viewModel.trip, launch updateTripStatus and call updateDepartEnabled, while the loading state
 * and hasLoadedTrip on the view model are set along the way.
 */
package app.tripdetail

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.viewModelScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.enums.LoadingState
import co.weldadex.mmdriver.commons.enums.ShipmentScanType
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.ListResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.response.TripShipmentScan
import co.weldadex.mmdriver.commons.model.response.TripShipmentScansResponse
import co.weldadex.mmdriver.commons.model.shared.Shipment
import kotlinx.coroutines.launch

/**
 * Emits the trip detail. The locally stored trip is used while the last dashboard sync is
 * still fresh; otherwise, or when a refetch is forced, the trip is loaded from the API.
 */
internal suspend fun LiveDataScope<Resource<Trip>>.getTripDetail(
    viewModel: TripDetailViewModel,
    tripId: Long,
    hasLastLegTripIssue: Boolean
) {
    val appConfig = viewModel.appConfig
    emit(Resource.loading(null))
    val tripRepository = viewModel.tripRepository
    val tripLocal = viewModel.tripLocalRepository.getTrip(tripId)
    // A local trip without drivers, or with another driver whose name is missing, has to be refetched.
    val driversNeedsRefetch =
        if (tripLocal != null) {
            // Starts true, so a trip with no drivers is refetched; it turns false once a driver
            // passes the check and back to true, ending the loop, at the first other driver with a
            // blank name, e.g. [own driver, other with ""] gives false then true.
            var needsRefetch = true
            for (driver in tripLocal.drivers.orEmpty()) {
                if (driver.driverId == appConfig.getDriverId()) {
                    // Writes the configured name into the local driver object whose id matches
                    // appConfig's driver id, so that driver never forces a refetch.
                    driver.driverName = appConfig.getDriverName()
                } else if (driver.driverName.isNullOrBlank()) {
                    needsRefetch = true
                    break
                }
                needsRefetch = false
            }
            needsRefetch
        } else {
            true
        }
    if (!hasLastLegTripIssue && !driversNeedsRefetch) {
        // The unwrap cannot fail here because driversNeedsRefetch is true whenever tripLocal is
        // null.
        var merged = tripLocal!!
        val drivers = merged.drivers
        if (drivers != null) {
            merged = merged.copy(drivers = drivers.sortedWith(PrimaryDriverComparator()))
        }
        viewModel.trip = merged
        // The local trip is emitted before freshness is checked, so with a stale cache observers
        // get the local trip first and then the API result from below.
        emit(Resource.success(merged))
        val elapsed = System.currentTimeMillis() - appConfig.sharedPref.getLong("LAST_DASHBOARD_SYNC")
        // elapsed is compared with the value from getSessionId(); e.g. a sync at 10,000 ms and now
        // at 12,500 ms gives 2,500, valid only if that value exceeds 2,500.
        val cacheValid = elapsed < viewModel.remoteConfigRepository.getSessionId()
        if (cacheValid) {
            viewModel.hasLoadedTrip = true
            viewModel.setLoadingState(LoadingState.LOADING)
            // Non-pending trips load from getTripShipmentScanList, pending ones from
            // getAllTripScans; the same status split picks the stay-over source below.
            val scansResp = if (merged.status !== TripStatus.PENDING) {
                tripRepository.getTripShipmentScanList(tripId)
            } else {
                tripRepository.getAllTripScans(tripId)
            }
            // On any failing scan call the local trip stays emitted as is; only the loading state
            // turns to ERROR and updateTripStatus is not launched.
            if (scansResp !is ApiResult.Success) {
                viewModel.setLoadingState(LoadingState.ERROR)
                return
            }
            val dataList = scansResp.body.data
            val scanListResp = tripRepository.getTripScans(tripId)
            if (scanListResp !is ApiResult.Success) {
                viewModel.setLoadingState(LoadingState.ERROR)
                return
            }
            var shipmentScanList: List<TripShipmentScan> = emptyList()
            if (merged.status !== TripStatus.PENDING) {
                val shipmentScansResp = tripRepository.getTripShipmentScans(tripId)
                if (shipmentScansResp !is ApiResult.Success) {
                    viewModel.setLoadingState(LoadingState.ERROR)
                    return
                }
                shipmentScanList = shipmentScansResp.body.data ?: emptyList()
            } else {
                // With no primary driver the stay-over list of a pending trip stays empty.
                val primaryDriverId = merged.drivers?.firstOrNull { it.primary }?.driverId
                if (primaryDriverId != null) {
                    val driverShipmentsResp = tripRepository.getTripShipments(primaryDriverId)
                    if (driverShipmentsResp !is ApiResult.Success) {
                        viewModel.setLoadingState(LoadingState.ERROR)
                        return
                    }
                    // Shipments of a pending trip's primary driver count as van inbound scans.
                    val shipments = driverShipmentsResp.body.data
                    shipmentScanList = shipments.map { shipment ->
                        TripShipmentScan(0L, ShipmentScanType.SHIPMENT_VAN_INBOUND, shipment)
                    }
                }
            }
            val tripScansResponse = scanListResp.body
            // dataList fills tripShipmentScans, the getTripScans data fills missingTripShipments
            // and the built list fills stayOverTripShipments.
            val enriched = merged.copy(
                tripShipmentScans = dataList,
                missingTripShipments = tripScansResponse.data,
                stayOverTripShipments = shipmentScanList
            )
            viewModel.trip = enriched
            emit(Resource.success(enriched))
            val status = enriched.status
            // Launched in viewModelScope and not awaited, so the liveData block returns without
            // waiting for the status update.
            viewModel.viewModelScope.launch { viewModel.updateTripStatus(status, enriched) }
            viewModel.updateDepartEnabled()
            return
        }
    }
    // Reached when there is a last-leg issue, the drivers need a refetch, or the cache is stale.
    viewModel.setLoadingState(LoadingState.LOADING)
    val apiResult = tripRepository.getTripSummary(tripId)
    // A failed summary clears hasLoadedTrip and refreshes the depart state before emitting an
    // error with no data.
    if (apiResult !is ApiResult.Success) {
        viewModel.hasLoadedTrip = false
        viewModel.updateDepartEnabled()
        emit(Resource.error(null, "Failed to get trip"))
        return
    }
    viewModel.hasLoadedTrip = true
    viewModel.updateDepartEnabled()
    val tripResult = apiResult.body
    // Drivers from the API are ordered primary first like the local ones; a trip without drivers
    // is emitted as received.
    val tripApiMerged = if (tripResult?.drivers != null) {
        val apiTrip = apiResult.body
        apiTrip.copy(drivers = apiTrip.drivers!!.sortedWith(PrimaryDriverComparator()))
    } else {
        apiResult.body
    }
    viewModel.trip = tripApiMerged
    emit(Resource.success(tripApiMerged))
    val fetchedTrip = apiResult.body!!
    val status = fetchedTrip.status
    viewModel.viewModelScope.launch { viewModel.updateTripStatus(status, fetchedTrip) }
}
