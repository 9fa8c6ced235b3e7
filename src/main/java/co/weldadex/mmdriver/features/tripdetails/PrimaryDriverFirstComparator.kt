/*
 * Sorts trip drivers so that primary drivers come before the rest.
 */
package co.weldadex.mmdriver.features.tripdetails

import co.weldadex.mmdriver.commons.model.shared.TripDriver

class PrimaryDriverFirstComparator<T> : Comparator<T> {
    public override fun compare(o1: T, o2: T): Int {
        // Negating primary turns a primary driver into false, and false compares below true, so
        // primary sorts first.
        return compareValues(
            !(o1 as TripDriver).primary,
            !(o2 as TripDriver).primary
        )
    }
}
