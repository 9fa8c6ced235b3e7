/*
 * Each of the six overrides ignores its arguments and makes the same call, c0(0), on the fragment
 * binding's recyclerThird.
 */
package dashboard

import androidx.recyclerview.widget.RecyclerView
import co.weldadex.mmdriver.features.dashboard.DashboardFragment

/**
 * Scrolls the dashboard list back to the top whenever the adapter's data changes.
 */
class DashboardScrollObserver(val fragment: DashboardFragment) : RecyclerView.g_2() {

  override fun a() {
    // The ?. operators skip the call when binding or recyclerThird is null, so nothing is thrown
    // then.
    fragment.binding?.recyclerThird?.c0(0)
  }

  override fun b() {
    fragment.binding?.recyclerThird?.c0(0)
  }

  /**
   * The position, count and payload arguments go unused, so every override behaves alike.
   */
  override fun c(positionStart: Int, itemCount: Int, payload: Any?) {
    fragment.binding?.recyclerThird?.c0(0)
  }

  override fun d(positionStart: Int, itemCount: Int) {
    fragment.binding?.recyclerThird?.c0(0)
  }

  override fun e(fromPosition: Int, toPosition: Int) {
    fragment.binding?.recyclerThird?.c0(0)
  }

  override fun f(fromPosition: Int, toPosition: Int) {
    fragment.binding?.recyclerThird?.c0(0)
  }
}
