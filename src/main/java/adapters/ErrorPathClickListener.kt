/*
 * Turns a click callback into a View handler that ignores the clicked view and always passes this
 * fixed list of error paths.
 */
package adapters

import android.view.View
import co.weldadex.mmdriver.commons.model.ErrorShipmentPathDto

class ErrorPathClickListener(
    private val onClick: (List<ErrorShipmentPathDto>) -> Unit,
    private val errorPaths: ArrayList<ErrorShipmentPathDto>,
) : (View) -> Unit {
    override fun invoke(it: View) {
        onClick(errorPaths)
    }
}
