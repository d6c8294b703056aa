/*
 * Supplies ViewPager2 with one HistoryContentFragment per HistoryTab, in list order. Each tab
 * travels in the fragment arguments, so the fragment can read it again after recreation.
 */
package io.obvibex.onlala.presentation.rewards.history

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.obvibex.onlala.presentation.rewards.history.content.HistoryContentFragment

class HistoryPagerAdapter(
    fa: FragmentActivity,
    private val tabs: List<HistoryTab>
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment =
        HistoryContentFragment().apply {
            arguments = HistoryContentFragment.Extra(tabs[position]).args()
        }
}
