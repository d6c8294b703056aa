package io.obvibex.onlala.presentation.reelmedia

import android.webkit.URLUtil
import com.obvibex.io.onappdata.model.LinkPlay
import com.obvibex.io.onappdata.model.Reel.Reel
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.domain.usecases.ReelSeriesStatisticDataHolder
import kotlinx.serialization.Serializable

/**
 * Every property type, including Reel, LinkPlay and the statistics holder, must itself be
 * serializable for this class to compile.
 */
@Serializable
data class ReelItem(
    val item: Reel,
    val linkPlay: LinkPlay,
    val license: String? = null,
    val statisticsDataHolder: ReelSeriesStatisticDataHolder? = null,
    val isProviderFollowed: Boolean = false,
    val subtitles: Map<String, String>? = null,
    val isLoopPlayer: Boolean = false,
    val isUnlocked: Boolean = false,
    val timeWatched: Long? = null,
    val interactiveId: String,
    val subtitleSeries: String?,
    // Subtitles are off outside series detail, or when a trailer is the only item.
    val disableSubtitle: Boolean = false,
) {

    // The random episode is used only when it is the one whose link is being played.
    val playingItem get() = item.randomEpisode?.takeIf { it.linkPlay == linkPlay } ?: item
    /**
     * Unlike playingItem, this also needs a non-blank localised description, so a playing episode
     * without one still shows the reel's description.
     */
    val descriptionItem
        get() = item.randomEpisode
            ?.takeIf { it.linkPlay == linkPlay && it.localisedDescription.isNotNullOrBlank() }
            ?: item

    // Falls back to the reel's own poster when the playing item's URL is not valid.
    val posterUrl
        get() = playingItem.posterUrl
            .takeIf { URLUtil.isValidUrl(it) }
            ?: item.posterUrl
}
