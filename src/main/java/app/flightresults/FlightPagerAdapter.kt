/*
 * Supplies the three pages of a ViewPager2 in a fixed order: order at 0, address at 1 and cart at
 * 2. Any other position falls back to the order page.
 */
package app.flightresults

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FlightPagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> OrderFragment.newInstance()
            1 -> AddressFragment.newInstance()
            2 -> CartFragment.newInstance()
            else -> OrderFragment.newInstance()
        }
    }
}
