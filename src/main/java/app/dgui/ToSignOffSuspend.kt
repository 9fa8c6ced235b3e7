/*
 * Emits one SUCCESS resource listing the shipment of each entry in the view model's current
 * dgShipments. The list is empty until a driver-kind fetch fills it.
 */
package app.dgui

import androidx.lifecycle.LiveDataScope
import co.weldadex.mmdriver.commons.utils.Resource
import co.weldadex.mmdriver.commons.utils.Status

class ToSignOffSuspend(private val viewModel: DgDashboardViewModel) {
    suspend operator fun invoke(collector: LiveDataScope<Resource<*>>) {
        val dataSet = viewModel.dgShipments.map { it.shipment }
        collector.emit(Resource(Status.SUCCESS, dataSet, null))
    }
}
