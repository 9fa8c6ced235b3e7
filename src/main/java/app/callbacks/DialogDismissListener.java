/*
 * Click handler that closes a single AlertDialog. Types 0 through 5 call dismiss(). Any other
 * value, including negative ones, calls cancel(), which runs the dialog's cancel listener before
 * dismissing.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

// Closes the dialog it was created for; the last type cancels instead of dismissing.
public final class DialogDismissListener implements View.OnClickListener {
    public final int type;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The six numbered cases behave identically, so type only matters for choosing between
        // dismiss and cancel.
        switch (type) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
