/*
 * Orders trips newest completion first; swapping the compareValues arguments also puts null times
 * last.
 */
package history

import co.weldadex.mmdriver.commons.model.response.Trip
import java.util.Comparator

class CompletionTimeComparator : Comparator<Trip> {
    override fun compare(o1: Trip, o2: Trip): Int {
        return compareValues(o2.completionTime, o1.completionTime)
    }
}
