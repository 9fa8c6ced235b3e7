/*
 * Holds only the MawbApi that removeScannedCoroutine calls for its status request.
 */
package app.mawb

import androidx.lifecycle.ViewModel
import app.api.MawbApi

class MawbScannedListViewModel(val mawbRepository: MawbApi) : ViewModel()
