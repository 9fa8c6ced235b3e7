/*
 * Holds the vehicle-number screen's state in LiveData fields and exposes loaders as LiveData built
 * on demand. onListResult copies options into vehicleListState once a load stops loading.
 * getVehicleType maps a loaded vehicle list down to one truck type string.
 */
package safetycheck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import app.api.VehicleApi
import co.weldadex.mmdriver.commons.model.Vehicle
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status
import prefs.AppPreferences

class VehicleNumberViewModel(
    val vehicleRepository: VehicleApi,
    val appConfig: AppPreferences
) : ViewModel() {

    /**
     * selectedId starts at -1, and both flags start false.
     */
    val selectedId = MutableLiveData(-1L)
    val isValid = MutableLiveData(false)
    var options: List<String> = emptyList()
    val startButtonEnabled = MutableLiveData(false)
    val vehicleListState = MutableLiveData<List<String>>()
    val truckTypeMap: HashMap<Long, String> = HashMap()
    /**
     * The system id is read from preferences once, when the view model is created, and is not
     * refreshed later.
     */
    val systemId: LiveData<String?> = MutableLiveData(appConfig.getSystemId())

    private val vehicleNumberCache: HashMap<Long, String> = HashMap()
    /**
     * Plate patterns keyed by two-letter country code. None is anchored at the end, so only a
     * whole-string match such as matches rejects trailing characters.
     */
    val patternsByCountry: Map<String, Regex> = mapOf(
        "id" to """^[A-Z]{1,3}\d{4}[A-Z]{1,3}""".toRegex(),
        "my" to """(^[A-Z]{2}\d{4}[A-Z])|(^[A-Z]{2,3}\d{1,4})""".toRegex(),
        "th" to """([\u0E00-\u0E7F]{2}\d{3,4})|(\d{6})|(\d[\u0E00-\u0E7F]{2}\d{3,4})""".toRegex(),
        "vn" to """^\d{2}[A-Z]{1,2}\d{4,5}""".toRegex(),
        "ph" to """^[A-Z]{3}\d{3,4}""".toRegex(),
    )

    fun getVehicleList(fromRefresh: Boolean): LiveData<Resource<Any>> = liveData { getList(this, fromRefresh) }

    /**
     * A finished load, failed or not, publishes the truck types held so far.
     */
    fun onListResult(result: Resource<Any>) {
        if (result.status != Status.LOADING) {
            vehicleListState.value = options
        }
    }

    /**
     * The truck type of the first vehicle found under the number, or "" while loading and when
     * none is found.
     */
    fun getVehicleType(vehicleNumber: String): LiveData<String> =
        liveData<Resource<Any>> { getVehicleType(this, vehicleNumber) }.map { resource ->
            ((resource.data as List<*>?)?.firstOrNull() as Vehicle?)?.truckType ?: ""
        }
}
