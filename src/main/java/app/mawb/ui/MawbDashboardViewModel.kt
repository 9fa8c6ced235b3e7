package app.mawb.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import api.call.ApiResult
import app.api.MawbApi
import co.weldadex.mmdriver.commons.model.Mawb
import co.weldadex.mmdriver.commons.model.MawbShipmentScan
import co.weldadex.mmdriver.commons.utils.Resource
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * The MAWB dashboard: the staff's pending scans and the MAWBs of the last [rangeHours] hours.
 * onClosedSession and onGetBalance start a new load each time they are read, which is how the
 * dashboard refreshes; refresh() reloads only the MAWB list, after a chip changes the range.
 */
class MawbDashboardViewModel(private val mawbRepository: MawbApi) : ViewModel() {

    /** How many hours back from now the MAWB list reaches; the chips set 6 or 24. */
    var rangeHours = 24L

    /** The MAWBs of the last successful load. */
    val onEndTask = MutableLiveData<List<Mawb>>()

    /** The staff's scans that are not yet submitted in a manifest. */
    val onClosedSession: LiveData<Resource<List<MawbShipmentScan>>>
        get() = liveData {
            emit(Resource.loading(null))
            emit(when (val result = mawbRepository.getMawbShipmentScans()) {
                is ApiResult.Success -> Resource.success(result.body.data.scans)
                is ApiResult.ApiError -> Resource.error(null, result.body?.error?.message ?: "Unknown Error")
                is ApiResult.UnknownError -> Resource.error(null, result.error?.message ?: "Unknown Error")
            })
        }

    val onGetBalance: LiveData<Resource<List<Mawb>>>
        get() = liveData {
            emit(Resource.loading(null))
            emit(loadMawbs())
        }

    fun refresh() {
        viewModelScope.launch { loadMawbs() }
    }

    private suspend fun loadMawbs(): Resource<List<Mawb>> {
        val now = Date()
        val from = Date(now.time - TimeUnit.HOURS.toMillis(rangeHours))
        return when (val result = mawbRepository.getMawbList(from, now)) {
            is ApiResult.Success -> {
                onEndTask.value = result.body.data
                Resource.success(result.body.data)
            }
            is ApiResult.ApiError -> Resource.error(null, result.body?.error?.message ?: "Unknown Error")
            is ApiResult.UnknownError -> Resource.error(null, result.error?.message ?: "Unknown Error")
        }
    }
}
