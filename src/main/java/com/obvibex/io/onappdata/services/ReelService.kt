/*
 * Declares suspending reel operations: paged feed and related-content queries, episode and
 * single-reel lookup, token fetching by play id, and episode unlocking. Every method may throw
 * ONError, or CancellationException when its coroutine is cancelled.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.Reel.ReelToken
import com.obvibex.io.onappdata.model.loyalty.LoyaltyHistory
import com.obvibex.io.onappdata.network.errors.ONError
import kotlin.coroutines.cancellation.CancellationException

interface ReelService {
    @Throws(ONError::class, CancellationException::class)
    suspend fun getReels(pageSize: Int = 10, pageContext: String? = null): ItemResult
    /**
     * excludedIds defaults to an empty set, so no content is excluded unless the caller passes
     * ids.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getRelatedContents(tagIds: List<String>, pageSize: Int = 10, pageContext: String? = null, excludedIds: Set<String> = setOf()): ItemResult
    @Throws(ONError::class, CancellationException::class)
    suspend fun getEpisodes(seriesId: String, from: Int, to: Int): List<Reel>
    @Throws(ONError::class, CancellationException::class)
    suspend fun getReel(id: String): Reel
    @Throws(ONError::class, CancellationException::class)
    suspend fun getReelTokens(linkPlayIds: List<String>): List<ReelToken>
    @Throws(ONError::class, CancellationException::class)
    suspend fun getUnlockedEpisodeIds(seriesId: String): List<String>
    /**
     * Takes both the episode and series ids and returns a LoyaltyHistory record for the unlock.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun unlockEpisode(episodeId: String, seriesId: String): LoyaltyHistory
}
