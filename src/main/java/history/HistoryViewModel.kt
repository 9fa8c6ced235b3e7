package history

import androidx.lifecycle.ViewModel
import prefs.AppPreferences
import app.api.TripApi

/**
 * Both are public so the FetchHistoryTripsSuspend extension can reach them.
 */
class HistoryViewModel(
    val tripRepository: TripApi,
    val appConfig: AppPreferences
) : ViewModel()
