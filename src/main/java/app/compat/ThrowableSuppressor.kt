/*
 * Sends suppressed exceptions to Throwable.addSuppressed or to the superclass helper, depending on
 * the Android SDK level read by reflection from Build.VERSION.SDK_INT.
 */
package app.compat

import app.util.SuppressionHelper

open class ThrowableSuppressor : SuppressionHelper() {

  object SdkVersion {

    val sdkInt: Int? = try {
      Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (ignored: Throwable) {
      null
    }.let {
      if (it != null && it > 0) it
      else null
    }
  }

  final override fun addSuppressed(cause: Throwable, exception: Throwable) {
    // An unknown level counts as 19 or newer: a failed lookup and a non-positive value both become
    // null.
    if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 19) {
      cause.addSuppressed(exception)
    } else {
      super.addSuppressed(cause, exception)
    }
  }
}
