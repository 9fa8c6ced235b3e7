/*
 * Holds one shipment row's binding and the item last bound to it. A click on the action button
 * passes that item to onClick, and does nothing before the first bind.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.commons.model.shared.DgShipmentDto
import app.ui.setOnClickSafe
import co.weldadex.mmdriver.databinding.DgShipmentListItemBinding

class DgShipmentViewHolder(
    val binding: DgShipmentListItemBinding,
    val deleteEnabled: Boolean,
    private val onClick: (DgShipmentDto) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    var dgShipment: DgShipmentDto? = null

    init {
        binding.btnAction.setOnClickSafe {
            dgShipment?.let(onClick)
        }
    }
}
