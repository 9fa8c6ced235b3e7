package app.approval

import android.graphics.Bitmap
import androidx.lifecycle.w_2
import app.security.Resource
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.model.shared.TripDriver

/**
 * Emits a loading state, then the result of ending the hub inbound for [trip],
 * or an error when the view model has no trip.
 */
internal class EndHubInboundSuspend(
    val viewModel: ApprovalViewModel,
    val trip: Trip,
    val shipments: List<ShipmentScan>,
    val destinationHubid: Long,
    val destinationHubSystemId: String,
    val approverName: String,
    val bitmap: Bitmap,
) : suspend (w_2<Any?>) -> Unit {

    override suspend fun invoke(scope: w_2<Any?>) {
        // Loading is emitted first, so observers see it even when the flow ends early.
        scope.a(Resource<Any?>(3, null, null))
        // This checks the view model's trip, not the trip passed in. When it is absent, an error
        // ends the flow and depart is never called.
        if (viewModel.trip == null) {
            scope.a(Resource<Any?>(2, null, "Unknown Error"))
            return
        }
        // The driver of this trip matching the logged-in driver, or an empty one
        val tripDriver: TripDriver = trip.drivers
            ?.firstOrNull { driver -> driver.driverId == viewModel.appConfig.driverId }
            ?: TripDriver(0L, 0L, "", false)
        // depart still runs when only the fallback driver with zero ids was found. Its result is
        // emitted as the final state.
        val result = viewModel.depart(
            shipments,
            trip,
            destinationHubid,
            destinationHubSystemId,
            approverName,
            bitmap,
            tripDriver
        )
        scope.a(result)
    }
}
