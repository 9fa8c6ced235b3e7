package startup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.ApiCall
import app.api.SessionState
import app.api.SuccessDataApi
import co.weldadex.mmdriver.commons.model.FeatureFlag
import dashboard.DashboardConfig
import kotlinx.coroutines.Dispatchers
import prefs.AppPreferences

/**
 * The main screen's state: the feature flags of the driver's country, the dashboard's flow state,
 * and logout.
 */
class StartupViewModel(
    private val appConfig: AppPreferences,
    private val dbRepository: ApiCall,
    val flowState: DashboardConfig,
    private val logoutRepository: SuccessDataApi,
    private val sessionState: SessionState
) : ViewModel() {

    // Holds its value from the start, so a screen can read it without observing.
    val countryCode: LiveData<String> = MutableLiveData(appConfig.getSystemId() ?: "sg")

    val featureFlags: LiveData<FeatureFlag> = liveData(Dispatchers.IO) {
        emit(sessionState.getFeatureFlag(appConfig.getSystemId()))
    }

    /**
     * Tells the server, then forgets the login and empties the local database whatever the server
     * answered, so the driver is always logged out.
     */
    fun logout(): LiveData<Boolean> = liveData(Dispatchers.IO) {
        logoutRepository.logout()
        appConfig.sharedPref.putString("ACCESS_TOKEN", null)
        appConfig.sharedPref.putString("PASSWORD", null)
        appConfig.sharedPref.putLong("EXPIRATION_DATE", 0L)
        appConfig.sharedPref.putLong("LAST_LOGIN", 0L)
        appConfig.sharedPref.editor?.putBoolean("IS_LOGGED_IN", false)?.commit()
        dbRepository.clearAllTables()
        flowState.reload = true
        emit(true)
    }
}
