/*
 * Reads the toWarehouse navigation argument from a Bundle, falling back to false when the key is
 * absent.
 */
package app.callbacks

import android.os.Bundle
import androidx.navigation.NavArgs

data class DgSignOffFragmentArgs(
  val toWarehouse: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DgSignOffFragmentArgs {
      // The fragment's own class loader is set on the bundle before any value is read.
      bundle.classLoader = DgSignOffFragmentArgs::class.java.classLoader
      val __toWarehouse : Boolean
      if (bundle.containsKey("toWarehouse")) {
        __toWarehouse = bundle.getBoolean("toWarehouse")
      } else {
        __toWarehouse = false
      }
      return DgSignOffFragmentArgs(__toWarehouse)
    }
  }
}
