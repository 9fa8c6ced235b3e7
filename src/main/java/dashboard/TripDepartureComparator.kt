package dashboard

import co.weldadex.mmdriver.commons.model.response.Trip
import util.LocalizationUtils

/**
 * Orders trips by expectedDepartureTime through LocalizationUtils.compareValues.
 */
class TripDepartureComparator : Comparator<Trip> {
    override fun compare(trip1: Trip, trip2: Trip): Int = LocalizationUtils.compareValues(
      trip1.expectedDepartureTime,
      trip2.expectedDepartureTime
    )
}
