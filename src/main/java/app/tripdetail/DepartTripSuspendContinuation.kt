/*
 * Calls departTripSuspend with zero ids, force off, and null location and distance.
 */
package app.tripdetail

class DepartTripSuspendContinuation(
    val outerViewModel: TripDetailViewModel,
) {
    suspend fun run() = outerViewModel.departTripSuspend(0L, 0L, false, null, null)
}
