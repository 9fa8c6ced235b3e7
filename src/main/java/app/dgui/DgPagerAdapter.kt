package app.dgui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DgPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Keep this in step with the positions handled in createFragment.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> DgShipmentsFragment()
            1 -> DgDriverFragment()
            2 -> DgHistoryFragment()
            else -> DgShipmentsFragment()
        }
    }
}
