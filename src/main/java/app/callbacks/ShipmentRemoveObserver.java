/*
 * Reports the result of removing one shipment on the DG summary screen. A true Boolean from
 * LiveData shows a SUCCESS toast saying the shipment ID was removed, and false shows an ERROR
 * toast saying the removal failed.
 */
package app.callbacks;

import androidx.lifecycle.Observer;

import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.commons.enums.ScanStatus;
import co.weldadex.mmdriver.commons.model.shared.ShipmentDetail;
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment;

public final class ShipmentRemoveObserver implements Observer {
    public final DgSummaryFragment fragment;
    public final ShipmentDetail shipment;

    public ShipmentRemoveObserver(DgSummaryFragment fragment, ShipmentDetail shipment) {
        this.fragment = fragment;
        this.shipment = shipment;
    }

    @Override
    public final void onChanged(Object data) {
        Boolean removed = (Boolean) data;
        ScanStatus status = removed.booleanValue() ? ScanStatus.SUCCESS : ScanStatus.ERROR;
        // The shipment ID is turned into text with String.valueOf before formatting, so an ID of
        // 42 fills the placeholder as "42".
        this.fragment.showToast(status, this.fragment.getString(removed.booleanValue() ? R.string.sid_x_has_been_removed : R.string.remove_sid_x_failed, String.valueOf(this.shipment.getId())));
    }
}
