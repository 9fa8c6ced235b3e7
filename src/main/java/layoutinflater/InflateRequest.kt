/*
 * Carries one view inflation request through an interceptor chain: view name, context, attributes,
 * optional parent and a fallback creator; the secondary constructor sets the parent to null.
 */
package layoutinflater

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateRequest(
  val name: String,
  val context: Context,
  val attrs: AttributeSet?,
  val parent: View?,
  val fallbackViewCreator: FallbackViewCreator,
) {

  constructor(
    name: String,
    context: Context,
    attrs: AttributeSet?,
    fallbackViewCreator: FallbackViewCreator
  ) : this(name, context, attrs, null, fallbackViewCreator)
}
