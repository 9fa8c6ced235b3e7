/*
 * Turns a truck-type spinner choice into an id on the view model, and for a real choice refreshes
 * the start button and hides the error and hint labels.
 */
package safetycheck

import android.view.View
import android.widget.AdapterView
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageOneFragment

class SafetyCheckPageOneTruckTypeListener(private val fragment: SafetyCheckPageOneFragment) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Position 0 clears the selection (-1)
        if (position == 0) {
            fragment.vehicleViewModel.selectedId.value = -1L
        } else {
            // pendingItems is indexed by spinner position, so its order must match the spinner's
            // entries.
            val selectedValue = fragment.pendingItems[position] as String?
            fragment.vehicleViewModel.selectedId.value =
                fragment.vehicleViewModel.truckTypeMap.entries.firstOrNull {
                    it.value == selectedValue
                }?.key ?: -1L
            fragment.updateStartButtonState()
            fragment.binding.truckTypeError.visibility = View.INVISIBLE
            if (fragment.binding.truckTypeSpinner.isEnabled) {
                fragment.binding.truckTypeHint.visibility = View.INVISIBLE
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) { }
}
