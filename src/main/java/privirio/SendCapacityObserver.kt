package privirio

import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.features.privirio.PriviRioFragment

/**
 * The result of sending the truck's occupied capacity: once it is recorded the trip departs, with
 * the distance to the origin hub that the location check measured; a failure shows its message.
 */
class SendCapacityObserver(
    private val fragment: PriviRioFragment,
    private val distance: Double
) : Observer<Resource<Any>> {
    override fun onChanged(resource: Resource<Any>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val viewModel = fragment.truckViewModel
                val trip = viewModel.trip!!
                liveData { emit(viewModel.departTrip(trip.id, trip.originHubId, fragment.lastLocation, distance)) }
                    .observe(fragment.viewLifecycleOwner) { fragment.onTripDeparted(it) }
            }
            Status.ERROR -> fragment.showToast(resource.message)
            Status.LOADING -> Unit
        }
    }
}
