/*
 * Feeds a ViewPager2 hosted in a fragment with two fixed pages: hotel info at position 0 and the
 * rooms page at position 1.
 */
package media

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fendaro.info.HotelInfoFragment
import app.order.ui.RoomsFragment

class MainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            HotelInfoFragment.createFragment()
        } else {
            RoomsFragment.newInstance()
        }
    }
}
