/*
 * Feeds a ViewPager2 from an ordered list of fragment instances; add appends one and calls
 * notifyDataSetChanged so the pager recounts its pages and rebinds them.
 */
package co.weldadex.mmdriver.features.tripdetails

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ShipmentPageAdapter(fragment: Fragment) :
  FragmentStateAdapter(fragment) {
  var fragments: MutableList<Fragment> = mutableListOf()

  override fun getItemCount(): Int {
    return fragments.size
  }

  override fun createFragment(position: Int): Fragment {
    // Returns the stored instance rather than building a new one, so position must be below
    // fragments.size.
    return fragments[position]
  }

  fun add(fragment: Fragment) {
    fragments.add(fragment)
    notifyDataSetChanged()
  }
}
