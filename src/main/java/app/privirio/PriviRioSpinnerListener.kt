/*
 * Turns a spinner selection into an integer, stores it as the truck view model's selectedIndex,
 * and then refreshes whether submit is enabled.
 */
package app.privirio

import android.util.Log
import android.view.View
import android.widget.AdapterView
import co.weldadex.mmdriver.features.privirio.PriviRioFragment

class PriviRioSpinnerListener(
    private val items: ArrayList<String>,
    private val fragment: PriviRioFragment
) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {}

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            val selectedItem = items[position]
            // Only a trailing percent sign is removed, so "75%" gives 75.
            val intValue = Integer.parseInt(selectedItem.removeSuffix("%"))

            with(fragment.truckViewModel) {
                selectedIndex = intValue
                updateSubmitEnabled()
            }
        } catch (exception: Exception) {
            Log.e(fragment.logTag, "Failed to convert item to" + "Int", exception)
        }
    }
}
