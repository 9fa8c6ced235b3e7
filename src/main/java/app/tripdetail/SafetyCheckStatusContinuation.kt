/*
 * Calls getSafetyCheckStatus on the held view model for trip id zero.
 */
package app.tripdetail

class SafetyCheckStatusContinuation(
    val outerViewModel: TripDetailViewModel,
) {
    suspend fun run() = outerViewModel.getSafetyCheckStatus(0L)
}
