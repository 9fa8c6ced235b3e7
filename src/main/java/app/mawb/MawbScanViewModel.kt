package app.mawb

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.api.MawbApi
import co.weldadex.mmdriver.commons.model.MawbShipmentScan

/**
 * Holds the API that scanCoroutine calls, and the staff's scans that the MAWB screens share.
 */
class MawbScanViewModel(val mawbRepository: MawbApi) : ViewModel() {
    /** The staff's scans: the MAWB dashboard loads them, each scan adds one, removal clears them. */
    val scans = MutableLiveData<List<MawbShipmentScan>>()

    /** Each call sends one scan; the LiveData gives Loading, then the result. */
    fun submit(scanValue: String) = liveData { scanCoroutine(this@MawbScanViewModel, scanValue) }
}
