package safetycheck

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.SessionState
import app.api.TripSafetyApi
import co.weldadex.mmdriver.commons.model.SafetyCheckItem
import app.security.Resource

class SafetyCheckPageTwoViewModel(
    val remoteConfigRepository: SessionState,
    val safetyCheckRepository: TripSafetyApi
) : ViewModel() {
    /**
     * Flat list of external then internal items, refilled by getList. It is a plain list, so
     * changes to it are not observed.
     */
    val checkItems: ArrayList<SafetyCheckItem> = arrayListOf()
    val externalItems = MutableLiveData<List<SafetyCheckItem>?>()
    val internalItems = MutableLiveData<List<SafetyCheckItem>?>()
    var currentInput = ""
    // Starts in the loading state (status 3)
    val liveData: MutableLiveData<Resource<Any>> =
        MutableLiveData(Resource(3, null, null))
}
