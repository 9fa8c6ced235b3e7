/*
 * Sealed outcomes of departing a trip: the departed trip, an existing active trip, wrapped errors
 * with a message, or NoInternet, so callers can handle each case in an exhaustive when.
 */
package co.weldadex.mmdriver.commons.entity

import co.weldadex.mmdriver.commons.model.response.Trip

import app.tripdetail.TripDetailViewModel

sealed class TripDepartResult {
    data class Success(val departedTrip: Trip) : TripDepartResult()
    data class HaveActiveTrip(val activeTrip: Trip) : TripDepartResult()
    data class Error(
        val errorList: List<TripDetailViewModel.ErrorWrapper>,
        val message: String,
    ) : TripDepartResult()

    object NoInternet : TripDepartResult()
}
