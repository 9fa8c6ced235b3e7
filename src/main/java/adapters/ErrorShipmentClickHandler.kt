/*
 * Acts as a click listener in the form of a function value. Each tap passes the stored shipment,
 * cast to a path DTO, to the optional path listener; with a null listener a tap does nothing.
 */
package adapters

import android.view.View
import co.weldadex.mmdriver.commons.model.ErrorShipmentDto
import co.weldadex.mmdriver.commons.model.ErrorShipmentPathDto

class ErrorShipmentClickHandler(
        private val callback: ErrorShipmentAdapter.PathListener?,
        private val shipment: ErrorShipmentDto) : (View) -> Unit {
    override
    fun invoke(v: View) {
        callback?.onPathClicked(shipment as ErrorShipmentPathDto)
    }
}
