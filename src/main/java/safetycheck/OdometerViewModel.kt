/*
 * Holds the trip safety API, which odometer submission reaches through this view model.
 */
package safetycheck

import androidx.lifecycle.ViewModel
import app.api.TripSafetyApi

class OdometerViewModel(val safetyCheckRepository: TripSafetyApi) : ViewModel()
