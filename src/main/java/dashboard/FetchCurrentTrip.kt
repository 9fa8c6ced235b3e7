/*
 * Loads trips from the local repository, stores them in dgTrips and emits them at once, then
 * decides whether the server must be asked. A stamp of the last dashboard sync plus a wait time
 * marks a window in which a non-empty local list counts as synced and no call is made. Outside
 * that window, the server result is routed by its ApiResult type to emitResult or mergeTrips. Any
 * exception goes to emitFallback, which keeps showing the list in dgTrips when it has entries.
 */
package dashboard

import androidx.lifecycle.LiveDataScope
import api.call.ApiResult
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import co.weldadex.mmdriver.commons.model.response.Trip

suspend fun DashboardViewModel.fetchCurrentTrip(scope: LiveDataScope<Resource<Any?>>,
                                                isForceRefresh: Boolean) {
    // Resets the dashboard sync stamp to 0 so the wait check below fails on a forced or
    // configured server reload.
    if (isForceRefresh || dashboardConfig.forceServerReload) appConfig.setLastDashboardSync(0L)
    tripLocalRepository.getTrips().let { tripList ->
        val tripResultList = tripList ?: emptyList()
        dgTrips.value = tripResultList
        scope.emit(Resource.success(data = tripResultList))

        // With reload off, only the local list is published and the server is never called.
        if (!dashboardConfig.reload) {
            return
        }

        // The freshness window applies only when local trips exist, so an empty list always goes
        // on to the server.
        if (tripResultList.isNotEmpty()) {
            val currentTimestamp = System.currentTimeMillis()
            val lastSyncTimestamp: Long = appConfig.sharedPref.getLong("LAST_DASHBOARD_SYNC")
            val waitTime: Long = remoteConfigRepository.getSessionId()

            // The last dashboard sync is still recent enough, so the server is not asked again
            if (currentTimestamp <= (lastSyncTimestamp + waitTime)) {
                tripsSynced = true
                // Reload is switched off only once trips are both fetched and synced.
                if (tripsFetched) {
                    dashboardConfig.reload = false
                }

                return
            }
        }

        try {
            // Loading is emitted only when nothing is cached or a refresh was asked for, so a
            // background sync keeps the shown list.
            if (tripResultList.isEmpty() || isForceRefresh
                || dashboardConfig.forceServerReload
            ) {
                scope.emit(Resource.loading(null))
            }

            tripsSynced = false
            val tripResult: ApiResult<Trip.TripResponse, *> = tripRepository.getTrip(appConfig.getDriverId())

            when (tripResult) {
                is ApiResult.UnknownError -> emitResult(scope, tripResult.error,
                        tripResult.error?.message)
                is ApiResult.ApiError -> {
                    // The error body is cast to DepartErrorResponse, and a null body leaves the
                    // message null.
                    val errorMessage: String? =
                            (tripResult.body as DepartErrorResponse?)?.error?.message
                    emitResult(scope, null, errorMessage)
                }
                is ApiResult.Success -> scope.emit(mergeTrips(tripResult.body?.data))
                else -> {
                }
            }
        } catch (e: Exception) {
            emitFallback(scope, e)
        }
    }
}

private suspend fun DashboardViewModel.emitFallback(scope: LiveDataScope<Resource<Any?>>,
                                                    exception: Exception) {
    val errorMessage = exception.message ?: "Unknown Error"
    val currentList = dgTrips.value
    // An error is emitted only when no trips are held; otherwise the old list is emitted again as
    // a success.
    if (currentList.isNullOrEmpty()) {
        scope.emit(Resource.error(null, errorMessage))
    } else {
        scope.emit(Resource.success(data = currentList))
    }
}
