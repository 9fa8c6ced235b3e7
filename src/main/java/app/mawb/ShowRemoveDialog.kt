/*
 * Shows a confirmation dialog before scanned shipments are removed, and it can be passed wherever
 * a (View) -> Unit click handler is taken. The dismiss and cancel buttons only close the dialog.
 * The submit button closes it and then calls the fragment's removeScannedShipments.
 */
package app.mawb

import android.view.View
import androidx.appcompat.app.AlertDialog
import co.weldadex.mmdriver.databinding.CustomDialogSubmitScanConfirmationBinding
import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.mawb.scan.MawbScannedListFragment

class ShowRemoveDialog(private val fragment: MawbScannedListFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val scanDialogBinding = CustomDialogSubmitScanConfirmationBinding.inflate(fragment.layoutInflater)
        val builder = AlertDialog.Builder(fragment.requireContext())
        builder.setView(scanDialogBinding.root)
        builder.setCancelable(true)
        // The dialog is created before the listeners are set so that each click handler can
        // dismiss it.
        val dialog = builder.create()
        scanDialogBinding.dialogTitleText.text = fragment.getString(R.string.confirm_removal)
        scanDialogBinding.dialogBodyText.text =
            fragment.getString(R.string.confirm_removal_message, fragment.adapter.itemCount)
        scanDialogBinding.dismissButton.setOnClickListener {
            dialog.dismiss()
        }
        scanDialogBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        scanDialogBinding.btnSubmit.setOnClickListener {
            dialog.dismiss()
            fragment.removeScannedShipments()
        }
        dialog.show()
    }
}
