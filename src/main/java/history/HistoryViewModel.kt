package history

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.commons.utils.Resource
import prefs.AppPreferences
import app.api.TripApi

/**
 * Both are public so the FetchHistoryTripsSuspend extension can reach them.
 */
class HistoryViewModel(
    val tripRepository: TripApi,
    val appConfig: AppPreferences
) : ViewModel() {
    /**
     * Each call fetches the trips completed from yesterday to today anew when observed.
     */
    fun trips(): LiveData<Resource<List<Trip>?>> = liveData { FetchHistoryTripsSuspend(this) }
}
