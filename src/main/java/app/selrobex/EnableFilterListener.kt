/*
 * One-argument view callback that ignores the view and calls the fragment's dispatchScanRequest
 * with true.
 */
package app.selrobex

import android.view.View
import co.weldadex.mmdriver.features.mawb.detail.SelroBexFragment
import kotlin.jvm.internal.Lambda

internal class EnableFilterListener(private val fragment: SelroBexFragment) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        fragment.dispatchScanRequest(true)
    }
}
