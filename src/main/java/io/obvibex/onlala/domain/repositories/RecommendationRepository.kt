/*
 * Sends cold-start tags to the recommendation service through runWithIo and returns the outcome as
 * a Result<Unit>.
 */
package io.obvibex.onlala.domain.repositories

import com.obvibex.io.onappdata.model.Tag
import com.obvibex.io.onappdata.services.RecommendationService
import io.obvibex.core.extensions.runWithIo
import javax.inject.Inject

class RecommendationRepository @Inject constructor(
    private val recommendationService: RecommendationService
) {
    /**
     * The tag list is passed on unchanged, with no filtering or deduplication.
     */
    suspend fun setColdStartTags(tags: List<Tag>): Result<Unit> = runWithIo {
        recommendationService.setColdStartTags(tags)
    }
}
