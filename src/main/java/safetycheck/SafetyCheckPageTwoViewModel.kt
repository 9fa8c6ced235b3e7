/*
 * Holds the second safety-check page's state: the combined checkItems list, the external and
 * internal groups as observable lists, the current input text, and a liveData status that stays at
 * LOADING until getList replaces it.
 */
package safetycheck

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.SessionState
import app.api.TripSafetyApi
import co.weldadex.mmdriver.commons.model.SafetyCheckItem
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status

class SafetyCheckPageTwoViewModel(
    val remoteConfigRepository: SessionState,
    val safetyCheckRepository: TripSafetyApi
) : ViewModel() {
    val checkItems: ArrayList<SafetyCheckItem> = arrayListOf()
    val externalItems = MutableLiveData<List<SafetyCheckItem>?>()
    val internalItems = MutableLiveData<List<SafetyCheckItem>?>()
    var currentInput = ""
    // Starts in the loading state
    val liveData: MutableLiveData<Resource<Any>> =
        MutableLiveData(Resource(Status.LOADING, null, null))
}
