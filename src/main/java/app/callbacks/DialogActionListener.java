/*
 * One click handler shared by three dialogs, where type picks the branch and also decides how the
 * two stored objects are cast. The constructor arguments must match the type: type 0 expects an
 * AlertDialog then a DgScanFragment, type 1 an AlertDialog then a MawbScannedListFragment, and any
 * other value a TripDetailFragment then a Dialog. The fields are typed as
 * View.OnCreateContextMenuListener, which both dialogs and fragments implement, so one pair of
 * fields can carry either kind of object.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.weldadex.mmdriver.features.dgscan.DgScanFragment;
import co.weldadex.mmdriver.features.mawb.scan.MawbScannedListFragment;
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment;
import app.mawb.MawbScannedListViewModel;
import app.mawb.RemoveScannedCoroutine;
import observers.ClickObserver;
import util.Extensions;

public final class DialogActionListener implements View.OnClickListener {
    public final int type;
    public final View.OnCreateContextMenuListener first;
    public final View.OnCreateContextMenuListener second;

    public DialogActionListener(View.OnCreateContextMenuListener first, View.OnCreateContextMenuListener second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        View.OnCreateContextMenuListener second = this.second;
        View.OnCreateContextMenuListener first = this.first;
        // A pairing that does not match the type fails with ClassCastException only when the
        // button is clicked, not when the listener is built.
        switch (type) {
            case 0:
                AlertDialog alertDialog = (AlertDialog) first;
                DgScanFragment dgScanFragment = (DgScanFragment) second;
                // The dialog is dismissed first, then the scan view model is reset before the
                // fragment's nav controller is called.
                alertDialog.dismiss();
                dgScanFragment.getViewModel().reset();
                Extensions.findNavController(dgScanFragment).o();
                return;
            case 1:
                AlertDialog listDialog = (AlertDialog) first;
                MawbScannedListFragment mawbScannedListFragment = (MawbScannedListFragment) second;
                listDialog.dismiss();
                // detailViewModel is read through getValue() and cast, so it must yield a
                // MawbScannedListViewModel.
                MawbScannedListViewModel mawbScannedListViewModel = (MawbScannedListViewModel) mawbScannedListFragment.detailViewModel.getValue();
                // The removal result is observed with the fragment's view lifecycle owner and
                // handed to a ClickObserver built with 8 and this fragment.
                Extensions.liveData(new RemoveScannedCoroutine(mawbScannedListViewModel, null)).observe(mawbScannedListFragment.getViewLifecycleOwner(), new ClickObserver(8, mawbScannedListFragment));
                return;
            default:
                TripDetailFragment tripDetailFragment = (TripDetailFragment) first;
                Dialog dialog = (Dialog) second;
                // Opens the system location settings.
                tripDetailFragment.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                // In this branch the first object is the fragment and the second the dialog, the
                // reverse of the other two branches.
                dialog.dismiss();
                return;
        }
    }
}
