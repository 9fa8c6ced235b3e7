/*
 * Click handler that starts observing the driver fragment's sign-off data.
 */
package app.dgui

import android.view.View

class DgSignOffClick(private val fragment: DgDriverFragment) : (android.view.View) -> Unit {
    override fun invoke(view: View) {
        // Bound to the view lifecycle, so observation ends when the fragment's view is destroyed.
        fragment.viewModel.getToSignOff().observe(fragment.viewLifecycleOwner, DgShipmentsObserver(fragment))

    }
}
