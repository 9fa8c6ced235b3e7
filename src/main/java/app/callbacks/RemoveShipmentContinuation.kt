/*
 * Replaces the shipments value with a copy that drops every entry whose id equals shipmentId, then
 * emits true. Any exception, such as a null list hitting !!, is logged and emits false.
 */
package app.callbacks

import android.util.Log
import androidx.lifecycle.LiveDataScope

// Removes every scanned shipment with the given id and emits whether it worked.
internal class RemoveShipmentContinuation(
    private val viewModel: DgSignOffViewModel,
    private val shipmentId: Long
) : suspend (LiveDataScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Boolean>) {
        try {
            val shipmentDetails = viewModel.shipments
            shipmentDetails.value = shipmentDetails.value!!.filter { it.id != shipmentId }.toMutableList()
            scope.emit(true)
        } catch (e: Exception) {
            Log.e("Shipment Scan remove", e.message ?: "Unknown Error")
            scope.emit(false)
        }
    }
}
