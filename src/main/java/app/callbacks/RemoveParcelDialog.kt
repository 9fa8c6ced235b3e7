/*
 * Shows a confirmation dialog for removing one parcel, naming its value in the message, and passes
 * RemoveParcelCallback as the continuation.
 */
package app.callbacks

import co.weldadex.mmdriver.R
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment

class RemoveParcelDialog(
    private val fragment: DgSummaryFragment
) : (String) -> Unit {
    override fun invoke(parcelValue: String) {
        // The positive button carries the common cancel label, and the callback receives the same
        // parcel value that the message shows.
        fragment.showConfirmDialog(
            title = fragment.getString(R.string.remove_parcel),
            message = fragment.getString(R.string.do_you_want_to_remove_the_parcel_x, parcelValue),
            positiveButtonTitle = fragment.getString(R.string.common_cancel),
            continuation = RemoveParcelCallback(fragment, parcelValue)
        )
    }
}
