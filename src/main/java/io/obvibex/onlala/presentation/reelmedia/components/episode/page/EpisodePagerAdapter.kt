/*
 * Feeds a ViewPager2 one EpisodePageFragment per session, in list order, each given the same click
 * listener and its own SessionItem.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode.page

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.obvibex.onlala.presentation.reelmedia.components.episode.SessionItem

class EpisodePagerAdapter(
    fa: Fragment,
    private val sessions: List<SessionItem>,
    private val onItemClickListener: EpisodeAdapter.OnItemClickListener
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = sessions.size

    /**
     * position stays within 0 until sessions.size, as getItemCount reports.
     */
    override fun createFragment(position: Int): Fragment {
        val sessionItem = sessions[position]
        return EpisodePageFragment.getInstance(onItemClickListener, sessionItem)
    }
}
