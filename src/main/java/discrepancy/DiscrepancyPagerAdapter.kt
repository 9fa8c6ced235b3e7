/*
 * Feeds a ViewPager2 from a list of fragments added one at a time; the page count and each page
 * come straight from that list.
 */
package discrepancy

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DiscrepancyPagerAdapter(private val which: Int,
                                private val activity: Fragment)
    : FragmentStateAdapter(activity) {

    private val fragments: ArrayList<Fragment> = ArrayList()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Appending notifies a full data change so the pager sees the new page; positions follow the
     * order of the add calls.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        notifyDataSetChanged()
    }



}
