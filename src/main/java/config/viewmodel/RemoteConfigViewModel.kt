/*
 * Clears the session state it is given as soon as it is created.
 */
package config.viewmodel

import androidx.lifecycle.ViewModel
import app.api.SessionState

class RemoteConfigViewModel(remoteConfigRepository: SessionState) : ViewModel() {

    init {
        remoteConfigRepository.clearSession()
    }
}
