package app.tripdetail

import android.location.Location
import androidx.lifecycle.LiveDataScope
import app.security.Resource
import co.weldadex.mmdriver.commons.model.response.DepartErrorResponse
import api.call.ApiResult

/**
 * Sends the trip location with an odometer reading and emits the outcome as a Resource.
 */
class ArriveTripCoroutine(private val viewModel: TripDetailViewModel,
                          private val tripId: Long,
                          private val stopId: Long,
                          private val location: Location,
                          private val odometerReading: Double,
) {

    suspend fun execute(emitter: LiveDataScope<Resource<Any>>) {
        // Loading is emitted before the network call.
        emitter.emit(Resource.loading())

        viewModel.setDeparting(true)
        // Falls back to "sg" when no country code is set.
        val country = viewModel.appConfig.countryCode ?: "sg"

        val departingResult = viewModel.tripRepository.updateTripLocation(
                tripId,
                stopId,
                country,
                location.latitude,
                location.longitude,
                odometerReading
        )


        when (departingResult) {
               // API success block
               is ApiResult.Success -> {
                   val departResult = departingResult.value
                   // On success, the dashboard is marked to reload from the server and the last
                   // sync time is reset to 0.
                   viewModel.dashboardConfig.reload = true
                   viewModel.dashboardConfig.forceServerReload = true
                   viewModel.appConfig.lastSyncTime = 0L

                   // The departing flag is cleared after success is emitted; on errors it is
                   // cleared before the failure is emitted.
                   emitter.emit(Resource.success(departResult))
                   viewModel.setDeparting(false)
               }

               is ApiResult.ApiError -> {
                   viewModel.setDeparting(false)
                   // The body cast is nullable. A missing body gives a null message and the log
                   // text "Unknown Error".
                   val departErrorResponse = departingResult.body as DepartErrorResponse?
                   val errorMessage = departErrorResponse?.error?.message
                   val logMessage = departErrorResponse?.error?.message ?: "Unknown Error"

                   emitter.emit(Resource.failure(errorMessage, logMessage))
               }

               is ApiResult.UnknownError -> {
                   viewModel.setDeparting(false)
                   // The error object itself is passed as the failure message.
                   val errorMessage = departingResult.error
                   val logMessage = departingResult.error?.message ?: "Unknown Error"

                   emitter.emit(Resource.failure(errorMessage, logMessage))
               }
           }
        }
}
