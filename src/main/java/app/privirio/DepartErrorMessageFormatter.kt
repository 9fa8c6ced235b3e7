/*
 * Formats one depart error as display text by filling a string resource with the driver names,
 * trip id, origin and destination hub names and the formatted expected arrival time.
 */
package app.privirio

import app.tripdetail.TripDetailViewModel
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.privirio.PriviRioFragment
import java.text.SimpleDateFormat

class DepartErrorMessageFormatter(
    private val fragment: PriviRioFragment,
    private val dateFormat: SimpleDateFormat
) : (Any) -> String {

    override fun invoke(wrapper: Any): String {
        // Any argument that is not an ErrorWrapper throws ClassCastException here.
        val data = wrapper as TripDetailViewModel.ErrorWrapper
        return fragment.getString(
            R.string.depart_error_item,
            data.driverNames,
            data.trip.id,
            data.trip.originHubName,
            data.trip.destinationHubName,
            dateFormat.format(data.trip.expectedArrivalTime)
        )
    }
}
