/*
 * Click handler that ignores the tapped view, closes the given dialog and then opens the
 * fragment's safety check.
 */
package app.tripdetail

import android.view.View
import androidx.appcompat.app.AlertDialog
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment
import kotlin.jvm.internal.Lambda

class DialogDismissListener(
        val dialog: AlertDialog,
        val fragment: TripDetailFragment
) : Lambda<Unit>(1), Function1<@ParameterName(name = "it") View, Unit> {

    override fun invoke(it: View) = with (dialog) {
        dismiss()
        // Runs only after dismiss(), so the dialog is already closed when the safety check opens.
        fragment.openSafetyCheck()
    }
}
