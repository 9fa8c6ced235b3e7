package app.mawb

import androidx.lifecycle.ViewModel
import app.api.MawbApi

/**
 * Only holds the API that scanCoroutine calls.
 */
class MawbScanViewModel(val mawbRepository: MawbApi) : ViewModel()
