/*
 * Click handler that ignores the tapped view and opens the safety check through the fragment's
 * openSafetyCheck.
 */
package app.tripdetail

import android.view.View
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment

class TripActionClickListener(val fragment: TripDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.openSafetyCheck()
    }
}
