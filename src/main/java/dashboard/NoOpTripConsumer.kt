/*
 * Trip callback that ignores the trip it receives, shared through one INSTANCE.
 */
package dashboard

import co.weldadex.mmdriver.commons.model.response.Trip

class NoOpTripConsumer : (Trip) -> Unit {
  override fun invoke(it: Trip) {
    // The trip is ignored.
  }

  companion object {
    @JvmField
    val INSTANCE: NoOpTripConsumer = NoOpTripConsumer()
  }
}
