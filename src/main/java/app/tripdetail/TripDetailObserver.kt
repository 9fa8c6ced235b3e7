/*
 * Routes one observed value to the trip detail fragment, and the constructor's type number chooses
 * how the value is cast and what it updates. Type 0 shows or hides the safety-check card. Types 1
 * to 3 copy scan lists into the shipment view model, the fragment or the scan count. Type 4
 * switches the loading, content and error layouts. Any other number treats the value as a Resource
 * holding a trip. Each branch casts without checking, so a value of the wrong kind for the given
 * type throws.
 */
package app.tripdetail

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.commons.entity.ShipmentScan
import co.weldadex.mmdriver.commons.enums.LoadingState
import co.weldadex.mmdriver.commons.enums.TripStatus
import co.weldadex.mmdriver.commons.model.response.SafetyCheckStatusResponse
import co.weldadex.mmdriver.commons.model.response.Trip
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import app.security.Resource
import app.ui.setOnClickSafe
import app.ui.setValueOnMainThread

/**
 * Observer for the trip detail screen; [type] selects which kind of value it handles.
 */
class TripDetailObserver(
    private val fragment: TripDetailFragment,
    private val type: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // A null response leaves the card as it is.
                val response = value as SafetyCheckStatusResponse?

                response?.let {
                    // For a pending trip, the card asks for the pre-departure check until that
                    // check is approved. For any other status, it asks for the final odometer only
                    // when the check is approved and no final odometer is recorded yet. Otherwise
                    // it also hides the scan adapter's button.
                    if (fragment.mTrip.status == TripStatus.PENDING) {
                        if (it.approval) {
                            fragment.binding.safetyCheckCv.visibility = View.GONE
                        } else {
                            fragment.binding.safetyCheckTv.text = fragment.getString(R.string.complete_predeparture_check)
                            fragment.binding.safetyCheckCv.visibility = View.VISIBLE
                            fragment.binding.safetyCheckCv.setOnClickSafe(TripInfoClickListener(fragment))
                        }
                    } else {
                        if (it.finalOdometer != null || !it.approval) {
                            fragment.binding.safetyCheckCv.visibility = View.GONE
                            fragment.scanAdapter?.button?.visibility = View.GONE
                        } else {
                            fragment.binding.safetyCheckTv.text = fragment.getString(R.string.record_final_odometer)
                            fragment.binding.safetyCheckCv.visibility = View.VISIBLE
                            fragment.binding.safetyCheckCv.setOnClickSafe(TripActionClickListener(fragment))
                        }
                    }
                }
            }
            1 -> {
                val list = value as List<ShipmentScan>

                // arrivedScans is one of the sources of the view model's combined scan list, so
                // this update also feeds that merge.
                fragment.shipmentViewModel.arrivedScans.setValueOnMainThread(list)
            }
            2 -> {
                val list = value as List<ShipmentScan>

                fragment.shipmentsInTrip = list
            }
            3 -> {
                val list = value as List<ShipmentScan>?

                fragment.binding.scanCountTv.text = (list?.size ?: 0).toString()
            }
            4 -> {
                val state = value as LoadingState?

                state?.let {
                    when (it) {
                        LoadingState.LOADING -> {
                            fragment.binding.progressBar.visibility = View.VISIBLE
                            fragment.binding.loadingOverlay.visibility = View.VISIBLE
                            fragment.actionContainer?.visibility = View.GONE
                            fragment.binding.contentLayout.visibility = View.GONE
                            fragment.binding.errorLayout.visibility = View.GONE
                        }
                        // A failure shows the fragment's error state and a long toast.
                        LoadingState.FAILED -> {
                            fragment.showErrorState()
                            Toast.makeText(fragment.context, fragment.getString(R.string.failed_to_get_shipment_to_add), Toast.LENGTH_LONG).show()
                        }
                        LoadingState.SUCCESS -> {
                            fragment.binding.progressBar.visibility = View.GONE
                            fragment.binding.loadingOverlay.visibility = View.GONE
                            fragment.actionContainer?.visibility = View.VISIBLE
                            fragment.binding.contentLayout.visibility = View.VISIBLE
                            fragment.binding.errorLayout.visibility = View.GONE
                        }
                        else -> Unit
                    }
                }
            }
            else -> {
                val resource = value as Resource<*>
                val resultValue = resource.data
                // Branches on the status ordinal. Ordinal 0 stores the data as the fragment's trip
                // and shares it with the shipment view model before binding. Ordinal 1 shows a
                // toast and the error state, and ordinal 2 shows loading. Any other ordinal does
                // nothing.
                when (resource.status.ordinal) {
                    0 -> {
                        // The data must be a non-null Trip here, or the cast throws.
                        fragment.mTrip = (resultValue as Trip)
                        fragment.shipmentViewModel.tripLiveData.setValueOnMainThread(fragment.mTrip)
                        fragment.binding.swipeRefresh.isRefreshing = false
                        fragment.setLoadingVisible(false)
                        fragment.bindTripDetails()
                    }
                    1 -> {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.failed_to_get_trip_details), Toast.LENGTH_LONG).show()
                        fragment.setLoadingVisible(false)
                        fragment.showErrorState()
                    }
                    2 -> {
                        fragment.setLoadingVisible(true)
                        fragment.binding.errorLayout.visibility = View.GONE
                    }
                }
            }
        }
    }
}
