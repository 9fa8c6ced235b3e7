/*
 * Click handler for a removal confirmation dialog on the DG summary screen. On click it wraps a
 * ConfirmRemoveBlock, built from the fragment's view model, in LiveData through
 * Extensions.liveData. It then observes that LiveData with a ConfirmRemoveObserver, which is
 * handed the dialog binding, the dialog and the fragment.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.ExitScanDialogBinding;
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment;
import util.Extensions;

public final class ConfirmRemoveClickListener implements View.OnClickListener {
    public final DgSummaryFragment fragment;
    public final ExitScanDialogBinding confirmationDialog;
    public final AlertDialog alertDialog;

    public ConfirmRemoveClickListener(DgSummaryFragment fragment, ExitScanDialogBinding confirmationDialog, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.confirmationDialog = confirmationDialog;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        DgSummaryFragment dgSummaryFragment = this.fragment;
        ExitScanDialogBinding exitScanDialogBinding = this.confirmationDialog;
        AlertDialog dialog = this.alertDialog;
        DgSignOffViewModel viewModel = dgSummaryFragment.getViewModel();
        // Observing with the view lifecycle owner ties the observer to the fragment's view, so it
        // is removed when that view is destroyed instead of outliving it.
        Extensions.liveData(new ConfirmRemoveBlock(viewModel, null)).observe(dgSummaryFragment.getViewLifecycleOwner(), new ConfirmRemoveObserver(exitScanDialogBinding, dialog, dgSummaryFragment, 0));
    }
}
