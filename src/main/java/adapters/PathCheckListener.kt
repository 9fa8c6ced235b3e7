package adapters

import android.widget.CompoundButton
import co.weldadex.mmdriver.commons.model.ErrorShipmentPathDto

/**
 * Keeps a path row's check state on its item and the adapter's selectedPaths in step with the
 * checkbox, then tells the listener.
 */
class PathCheckListener(
    private val path: ErrorShipmentPathDto,
    private val selectedPaths: MutableList<ErrorShipmentPathDto>,
    private val listener: ErrorShipmentAdapter.PathListener,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        path.isChecked = isChecked
        if (isChecked) selectedPaths.add(path) else selectedPaths.remove(path)
        listener.onPathChecked(isChecked, path)
    }
}
