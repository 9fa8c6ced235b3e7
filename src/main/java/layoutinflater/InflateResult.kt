/*
 * Holds the outcome of inflation: a view, which may be null, and the name, context and attributes
 * it came from.
 */
package layoutinflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateResult(
  val view: View?,
  val name: String,
  val context: Context,
  val attrs: AttributeSet?
) {

  class Builder {
    var view: View? = null
    var context: Context? = null
    var attrs: AttributeSet? = null
  }

}
