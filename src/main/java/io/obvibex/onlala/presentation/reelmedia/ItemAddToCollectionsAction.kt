/*
 * A callback, invoked with an index, that branches on the statistic toast action. For MANAGE it
 * shows the collection bookmark for the reel now playing; for any other action it opens the detail
 * screen of the first collection it was given.
 */
package io.obvibex.onlala.presentation.reelmedia

import com.obvibex.io.onappdata.model.usergraph.UserCollection
import io.obvibex.onlala.domain.usecases.StatisticToastAction
import io.obvibex.onlala.presentation.playlist.collection_pages.detail.CollectionDetailActivity

class ItemAddToCollectionsAction(val action: StatisticToastAction, val fragment: ReelMediaFragment, val collections: List<UserCollection>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (action == StatisticToastAction.MANAGE) {
            // In search mode with an episode, the reel comes from playingReelOf() instead of
            // playingReelItem; if the chosen value is null, no bookmark is shown.
            val playingItem = if (fragment.viewModel.isInSearchModeWithEpisode())
                fragment.viewModel.playingReelOf()
            else
                fragment.viewModel.playingReelItem

            playingItem?.let { fragment.showCollectionBookmark(it) }
        } else {
            // An empty collections list opens nothing.
            val c = collections.firstOrNull()
            c?.let {
                CollectionDetailActivity.openDetail(fragment.requireContext(), it)
            }
        }
    }
}
