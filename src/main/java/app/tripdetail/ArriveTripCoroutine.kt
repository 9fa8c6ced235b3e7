/*
 * Runs one trip-location update as a suspend call that emits into a LiveData scope. It emits a
 * loading resource and sets the view model's departing flag. It then sends the trip, stop, system
 * id, coordinates and odometer reading through the trip repository. Each of the three ApiResult
 * outcomes becomes a success or error resource, and each one clears the flag.
 */
package app.tripdetail

import android.location.Location
import androidx.lifecycle.LiveDataScope
import co.weldadex.mmdriver.commons.utils.Resource
import api.call.ApiResult

class ArriveTripCoroutine(private val viewModel: TripDetailViewModel,
                          private val tripId: Long,
                          private val stopId: Long,
                          private val location: Location,
                          private val odometerReading: Double,
) {

    suspend fun execute(emitter: LiveDataScope<Resource<Any>>) {
        emitter.emit(Resource.loading(null))

        viewModel.setDeparting(true)
        // Falls back to "sg" when the app config returns no system id.
        val country = viewModel.appConfig.getSystemId() ?: "sg"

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
                   val departResult = departingResult.body
                   // Before the success is emitted, marks the dashboard for a reload from the
                   // server and resets its last sync time to 0.
                   viewModel.dashboardConfig.reload = true
                   viewModel.dashboardConfig.forceServerReload = true
                   viewModel.appConfig.setLastDashboardSync(0L)

                   emitter.emit(Resource.success(departResult))
                   viewModel.setDeparting(false)
               }

               is ApiResult.ApiError -> {
                   viewModel.setDeparting(false)
                   // The body cast is nullable. A missing body gives the message "Unknown Error".
                   val departErrorResponse = departingResult.body
                   val logMessage = departErrorResponse?.error?.message ?: "Unknown Error"

                   emitter.emit(Resource.error(null, logMessage))
               }

               is ApiResult.UnknownError -> {
                   viewModel.setDeparting(false)
                   val logMessage = departingResult.error?.message ?: "Unknown Error"

                   emitter.emit(Resource.error(null, logMessage))
               }
           }
        }
}
