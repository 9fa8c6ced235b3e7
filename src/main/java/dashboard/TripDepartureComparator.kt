/*
 * Sorts trips by ascending departure time; compareValues ranks a null time, where the type allows
 * one, before any set time.
 */
package dashboard

import co.weldadex.mmdriver.commons.model.response.Trip

/**
 * Orders trips by expectedDepartureTime through compareValues.
 */
class TripDepartureComparator : Comparator<Trip> {
    override fun compare(trip1: Trip, trip2: Trip): Int = compareValues(
      trip1.expectedDepartureTime,
      trip2.expectedDepartureTime
    )
}
