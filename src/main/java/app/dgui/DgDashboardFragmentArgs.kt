/*
 * Reads the dashboard's tab position out of a navigation Bundle, falling back to 0 when the key is
 * absent.
 */
package app.dgui

import android.os.Bundle
import androidx.navigation.NavArgs

data class DgDashboardFragmentArgs(
    val tabPosition: Int = 0
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DgDashboardFragmentArgs {
            bundle.setClassLoader(DgDashboardFragmentArgs::class.java.classLoader)
            // A missing key and a stored 0 both give tab 0.
            val tabPosition: Int = if (bundle.containsKey("tabPosition")) {
                bundle.getInt("tabPosition")
            } else {
                0
            }
            return DgDashboardFragmentArgs(tabPosition)
        }
    }
}
