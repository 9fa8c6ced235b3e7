/*
 * Comparator over TripDriver elements, cast from the generic type.
 */
package app.tripdetail

import co.weldadex.mmdriver.commons.model.shared.TripDriver

/** Orders primary drivers before the others. */
class PrimaryDriverComparator<T> : Comparator<T> {
    override fun compare(obj1: T, obj2: T): Int {
        val driver1 = obj1 as TripDriver
        val driver2 = obj2 as TripDriver
        // Negating the flag puts primary drivers first because false orders before true; equal
        // flags give 0, so the stable sortedWith keeps their order.
        return compareValues(!driver1.primary, !driver2.primary)
    }
}
