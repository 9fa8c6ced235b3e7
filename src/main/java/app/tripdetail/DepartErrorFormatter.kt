/*
 * Maps a TripDetailViewModel.ErrorWrapper to one display line, acting as a one-argument function
 * from error to text.
 */
package app.tripdetail

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Lambda

class DepartErrorFormatter(
        val fragment: TripDetailFragment,
        val dateFormat: SimpleDateFormat
) : Lambda<String>(1), Function1<@ParameterName(name = "it") TripDetailViewModel.ErrorWrapper, String> {

    override fun invoke(it: TripDetailViewModel.ErrorWrapper): String = with (it) {
        // The arguments fill depart_error_item's placeholders in order, so their order must match
        // the resource; only the expected arrival time is formatted, using dateFormat.
        fragment.getString(R.string.depart_error_item, driverNames, trip.id, trip.originHubName, trip.destinationHubName, dateFormat.format(trip.expectedArrivalTime))
    }
}
