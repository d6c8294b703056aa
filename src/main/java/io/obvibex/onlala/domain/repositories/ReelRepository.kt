/*
 * Each method hands one ReelService call, with its arguments unchanged, to runWithIo and returns
 * that call's result, so callers get suspend functions for reels, episodes, unlocking and related
 * content.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.services.ReelService
import io.obvibex.core.extensions.runWithIo
import javax.inject.Inject

class ReelRepository @Inject constructor(
    private val reelService: ReelService
) {
    suspend fun getEpisodes(seriesId: String, from: Int, to: Int) =
        runWithIo { reelService.getEpisodes(seriesId, from, to) }

    suspend fun getReel(id: String) =
        runWithIo {
            reelService.getReel(id)
        }
    suspend fun getReelTokens(linkPlayIds: List<String>) =
        runWithIo { reelService.getReelTokens(linkPlayIds) }

    /**
     * Only pageSize has a default, of 10; pageContext has none, so callers must pass it, even as
     * null.
     */
    suspend fun getReels(pageSize: Int = 10, pageContext: String?) =
        runWithIo { reelService.getReels(pageSize, pageContext) }

    suspend fun getUnlockedEpisodeIds(reelSeriesId: String) =
        runWithIo { reelService.getUnlockedEpisodeIds(reelSeriesId) }

    suspend fun unlockEpisode(
        episodeId: String,
        seriesId: String
    ) = runWithIo {
        reelService.unlockEpisode(episodeId, seriesId)
    }

    /**
     * The service takes these arguments in a different order (tagIds, pageSize, pageContext,
     * excludedIds), so the reorder happens here; the defaults let callers pass only tagIds.
     */
    suspend fun getRelatedContents(
        tagIds: List<String>,
        excludedIds: Set<String> = emptySet(),
        pageContext: String? = null,
        pageSize: Int = 10
    ) = runWithIo {
        reelService.getRelatedContents(tagIds, pageSize, pageContext, excludedIds)
    }
}
