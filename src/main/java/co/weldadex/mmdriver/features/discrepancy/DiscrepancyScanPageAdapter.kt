/*
 * Backs a ViewPager2 with fragment instances appended through add, which refreshes the whole
 * adapter each time.
 */
package co.weldadex.mmdriver.features.discrepancy

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DiscrepancyScanPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    private val fragments = mutableListOf<Fragment>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Returns the stored instance itself; position must be within the list.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun add(fragment: Fragment) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }

}
