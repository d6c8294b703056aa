/*
 * Holds a reel together with its link play, an episode number, and unlock and trailer flags.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.LinkPlay
import com.obvibex.io.onappdata.model.Reel.Reel

data class ReelSeriesDataHolder(
    val item: Reel,
    val linkPlay: LinkPlay,
    val episode: Int = 0,
    val unlocked: Boolean = false,
    val isTrailer: Boolean = false
) {

    val playingItem: Reel get() {
        // The random episode is used only when its linkPlay equals this holder's; otherwise the
        // series item itself is used.
        return item.randomEpisode?.takeIf { it.linkPlay == linkPlay } ?: item
    }

    fun getInteractiveId(playingItemMode: Boolean): String {
        return if (playingItemMode) playingItem.id else item.id
    }
}
