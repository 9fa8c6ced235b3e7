/*
 * Navigates the summary fragment to its shipment list for a given MawbScanSummary, converting the
 * shipment ids to a LongArray and leaving isScanned at its default of true.
 */
package app.mawb.summary

import co.weldadex.mmdriver.commons.model.MawbScanSummary
import co.weldadex.mmdriver.features.mawb.summary.MawbScanSummaryFragment

class ShipmentListNavigation(private val fragment: MawbScanSummaryFragment) : Function1<MawbScanSummary, Unit> {
	
	override operator fun invoke(it: MawbScanSummary) {
		fragment.navigate(
			ActionToShipmentList(
				it.shipmentIds.toLongArray(),
				it.mawbRef
			)
		)
	}
}
