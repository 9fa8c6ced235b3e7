/*
 * Serves as one click listener for several screens: the type code picks a branch, and target and
 * payload are cast to the types that branch expects. Dialog branches dismiss the dialog first,
 * then set a fragment flag, navigate to the scan summary, or run a supplied callback. Other
 * branches open a vehicle format dialog, open the system location settings, or pass a scan summary
 * to a view holder's handler.
 */
package dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import co.weldadex.mmdriver.commons.model.MawbScanSummary;
import co.weldadex.mmdriver.features.dashboard.DashboardFragment;
import co.weldadex.mmdriver.features.dgscan.DgScanFragment;
import co.weldadex.mmdriver.features.safetycheck.SafetyCheckPageOneFragment;
import co.weldadex.mmdriver.features.privirio.PriviRioFragment;

import adapters.MawbScanSummaryAdapter;
import app.callbacks.ActionDgParcelScanToSummary;
import app.dialog.VehicleFormatDialog;
import app.navigation.DgScanDirections;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Picks the branch in onClick; any value other than 0 to 4 falls through to the view-holder
     * branch.
     */
    public final int type;
    public final Object target;
    /**
     * Second object for the branch: a fragment, callback, system id, dialog or scan summary,
     * depending on type.
     */
    public final Object payload;

    public ClickDispatcher(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                androidx.appcompat.app.b_2 dialog = (androidx.appcompat.app.b_2) target;
                final DashboardFragment dashboardFragment = (DashboardFragment) payload;
                dialog.dismiss();
                // Set only after the dialog is dismissed.
                dashboardFragment.resumed = true;
                return;
            case 1:
                androidx.appcompat.app.b_2 alertDialog = (androidx.appcompat.app.b_2) target;
                final DgScanFragment dgScanFragment = (DgScanFragment) payload;
                alertDialog.dismiss();
                // Navigates with the fragment's trip id and the fixed value 6, after the dialog is
                // dismissed.
                ActionDgParcelScanToSummary directions = DgScanDirections.actionDgParcelScanToSummary(dgScanFragment.getArgs().tripId, 6);
                b1.a_2.s(dgScanFragment).n(directions);
                return;
            case 2:
                androidx.appcompat.app.b_2 confirmDialog = (androidx.appcompat.app.b_2) target;
                bb.a_2 onClick = (bb.a_2) payload;
                confirmDialog.dismiss();
                onClick.invoke();
                return;
            case 3:
                SafetyCheckPageOneFragment safetyCheckFragment = (SafetyCheckPageOneFragment) target;
                String systemId = (String) payload;
                new VehicleFormatDialog(safetyCheckFragment.c0(), systemId).show();
                return;
            case 4:
                final PriviRioFragment priviRioFragment = (PriviRioFragment) target;
                Dialog settingsDialog = (Dialog) payload;
                // The settings screen is launched through the fragment's h0 before the dialog is
                // dismissed.
                priviRioFragment.h0(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                settingsDialog.dismiss();
                return;
            default:
                MawbScanSummaryAdapter.MawbViewHolder viewHolder = (MawbScanSummaryAdapter.MawbViewHolder) target;
                MawbScanSummary scanSummary = (MawbScanSummary) payload;
                viewHolder.onClick.invoke(scanSummary);
                return;
        }
    }
}
