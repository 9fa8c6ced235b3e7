/*
 * Supplies the three dashboard tabs to a ViewPager2 and lists their title resources in the same
 * order, so a tab at a given index gets both its fragment and its title from matching positions.
 */
package app.dgui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import co.weldadex.mmdriver.R

class DgPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Any position outside 0 to 2 falls back to the position 0 fragment.
        return when (position) {
            0 -> DgShipmentsFragment()
            1 -> DgDriverFragment()
            2 -> DgHistoryFragment()
            else -> DgShipmentsFragment()
        }
    }

    companion object {
        /**
         * Tab titles by position, as many as getItemCount.
         */
        val TAB_TITLES = intArrayOf(R.string.staff, R.string.driver, R.string.history)
    }
}
