/*
 * Supplies the three dashboard tab pages to a ViewPager2, mapping positions 0, 1 and 2 to
 * StaffFragment, DriverFragment and HistoryFragment.
 */
package co.weldadex.mmdriver.features.dgdashboard

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DgShipmentsCollectionAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Return a NEW fragment instance in createFragment(int)
        val fragment: Fragment
        // Any position outside 0..2 falls back to StaffFragment.
        when (position) {
            0 -> fragment = StaffFragment()
            1 -> fragment = DriverFragment()
            2 -> fragment = HistoryFragment()
            else -> fragment = StaffFragment()
        }

        return fragment
    }
}
