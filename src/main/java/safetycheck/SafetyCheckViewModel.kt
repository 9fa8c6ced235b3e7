/*
 * Keeps state for the safety check flow: the API handle, an observable item list, and plain fields
 * for vehicle number, items and other issues.
 */
package safetycheck

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.TripSafetyApi
import co.weldadex.mmdriver.commons.model.SafetyCheckItem

class SafetyCheckViewModel(
    val safetyCheckRepository: TripSafetyApi,
) : ViewModel() {
    /**
     * Has no value until something posts one, so observers receive nothing before then.
     */
    val itemsLiveData = MutableLiveData<List<SafetyCheckItem>>()

    /**
     * These start null until a caller sets them.
     */
    var vehicleNumber: String? = null
    var items: List<SafetyCheckItem>? = null
    var otherIssues: String? = null
}
