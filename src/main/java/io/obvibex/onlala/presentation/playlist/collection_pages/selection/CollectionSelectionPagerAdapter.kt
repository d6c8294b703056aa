/*
 * Pages a ViewPager2 through a fixed list of content fragments, one page per entry.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.obvibex.onlala.presentation.other.EmptyFragment
import io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.base.CollectionBaseContentFragment

class CollectionSelectionPagerAdapter(
    fa: Fragment,
    private val fragments: List<CollectionBaseContentFragment>
) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        // Out-of-range positions get a blank EmptyFragment instead of an exception.
        return fragments.getOrNull(position) ?: EmptyFragment()
    }

}
