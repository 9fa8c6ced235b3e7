/*
 * Click handler that builds a TripDetailToSafetyCheck1Action from the nav args trip, the
 * fragment's isMainDriver flag and the nav args isDeparting flag, and passes it with the nav
 * controller to invokeSafely.
 */
package app.tripdetail

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.invokeSafely
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment

class TripInfoClickListener(val fragment: TripDetailFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val action = TripDetailToSafetyCheck1Action(
            fragment.navArgs.trip,
            fragment.isMainDriver,
            fragment.navArgs.isDeparting
        )
        invokeSafely(fragment.findNavController(), action)
    }
}
