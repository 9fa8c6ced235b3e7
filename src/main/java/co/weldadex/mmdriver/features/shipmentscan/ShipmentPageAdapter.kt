/*
 * Supplies a fixed, ordered list of fragment instances as ViewPager2 pages; add appends one
 * fragment and tells the pager its page set changed.
 */
package co.weldadex.mmdriver.features.shipmentscan

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class ShipmentPageAdapter (fragment: Fragment) : FragmentStateAdapter(fragment) {

  private var fragments: MutableList<Fragment> = ArrayList()

  override fun getItemCount(): Int {
    return fragments.size
  }

  override fun createFragment(position: Int): Fragment {
    return fragments[position]
  }

  fun add(fragment: Fragment) {
    fragments.add(fragment)
    notifyDataSetChanged()
  }
}
