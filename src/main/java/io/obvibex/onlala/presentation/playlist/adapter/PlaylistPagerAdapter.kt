/*
 * Serves a fixed list of content fragments as ViewPager2 pages, one page per list entry.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.obvibex.onlala.presentation.other.EmptyFragment
import io.obvibex.onlala.presentation.playlist.base.BaseContentFragment

class PlaylistPagerAdapter(
    fa: Fragment,
    private val fragments: List<BaseContentFragment>
) :
    FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = fragments.size
    override fun createFragment(position: Int): Fragment {
        // If the position lies outside the list, getOrNull returns null and an EmptyFragment is
        // shown instead of throwing.
        return fragments.getOrNull(position) ?: EmptyFragment()
    }
}
