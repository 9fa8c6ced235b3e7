package observers

import adapters.LoadStatus
import androidx.lifecycle.Observer
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import co.weldadex.mmdriver.features.history.HistoryFragment

/**
 * Follows a history fetch: the refresh spinner while it loads, then the trips, or an error row
 * and the message as a toast.
 */
class OnTripsFetched(private val fragment: HistoryFragment) : Observer<Resource<List<Trip>?>> {
    override fun onChanged(resource: Resource<List<Trip>?>) {
        val binding = fragment.binding ?: return
        when (resource.status) {
            Status.LOADING -> binding.contentView.isRefreshing = true
            Status.SUCCESS -> {
                binding.contentView.isRefreshing = false
                fragment.tripAdapter.loadState = LoadStatus.LOADED
                fragment.tripAdapter.submitList(resource.data)
            }
            Status.ERROR -> {
                binding.contentView.isRefreshing = false
                fragment.tripAdapter.loadState = LoadStatus.ERROR
                fragment.tripAdapter.showPlaceholders(1)
                fragment.showToast(resource.message)
            }
        }
    }
}
