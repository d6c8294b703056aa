/*
 * Fetches reels, episodes, playback tokens and loyalty unlocks. Feed, detail, episode and
 * related-content lookups go as GraphQL queries to one endpoint, while tokens and unlocks use REST
 * calls to the license and loyalty endpoints. Each GraphQL method builds a map of JSON variables
 * and names the operation. Every call turns a null reply into an empty or default value, so
 * callers never receive null.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.graphql.queries.getDetailReel
import com.obvibex.io.onappdata.graphql.queries.getReelEpisodesByReelIdSegment
import com.obvibex.io.onappdata.graphql.queries.getRelatedReels
import com.obvibex.io.onappdata.graphql.queries.queryGetReels
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.Reel.ReelToken
import com.obvibex.io.onappdata.model.loyalty.LoyaltyHistory
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.platform
import com.obvibex.io.onappdata.request.ClickStream
import com.obvibex.io.onappdata.response.ApiResponse
import com.obvibex.io.onappdata.serializer.JsonProvider
import com.obvibex.io.onappdata.utilities.toJsonElement

import io.ktor.client.request.setBody
import io.ktor.client.request.parameter

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement

class ReelServiceImpl(
    private val httpClient: CustomHttpClient,
    scoringService: RecommendationService
) : ReelService {
    /**
     * The cast throws ClassCastException at construction unless the injected service is a
     * RecommendationServiceImpl, which getReels needs for the not-interested ids.
     */
    private val recommendationService = (scoringService as RecommendationServiceImpl)

    /**
     * These read config on every call, so a changed config applies to the next request.
     */
    private fun getUrlGraphQL() = config.homeGraphQL
    private fun getUrlLicense() = config.drm
    private fun getUrlLoyalty() = config.loyalty

    override suspend fun getReels(pageSize: Int, pageContext: String?): ItemResult {
        val variables = buildMap {
            // The page size goes as a JSON string: 20 becomes "20", because the private String
            // overload below wraps it as a string primitive.
            put("pageSize", pageSize.toString().toJsonElement())
            put("platform", platform.name.toJsonElement())
            put("uninterestedItems", recommendationService.getNotInterestShortIds().toJsonElement())
            // With no page context the key is left out rather than sent as null, which asks for
            // the first page.
            if (pageContext != null) put("pageContext", pageContext.toJsonElement())
        }

        return httpClient.query<ItemResult>(
            getUrlGraphQL(),
            queryGetReels,
            variables,
            "getReels"
        ) ?: ItemResult()
    }

    override suspend fun getReel(id: String): Reel {
        val variables = mapOf("id" to id.toJsonElement(), "platform" to platform.name.toJsonElement())

        return httpClient.query<Reel>(
            getUrlGraphQL(),
            getDetailReel,
            variables,
            "getDetailReel"
        ) ?: Reel()
    }

    override suspend fun getEpisodes(
        seriesId: String,
        from: Int,
        to: Int
    ): List<Reel> {
        val variables = mapOf(
            "reelId" to seriesId.toJsonElement(),
            "from" to from.toJsonElement(),
            "to" to to.toJsonElement()
        )

        return httpClient.query<List<Reel>>(
            getUrlGraphQL(),
            getReelEpisodesByReelIdSegment,
            variables,
            "getReelEpisodesByReelIdSegment"
        ) ?: emptyList()
    }

    override suspend fun getReelTokens(linkPlayIds: List<String>): List<ReelToken> {
        val url = getUrlLicense() + "/v1/reels/tokens"

        return httpClient.get<ApiResponse<List<ReelToken>>?>(
            requestUrl = url,
            block = {
                this.url {
                    // All ids are sent as one comma-joined parameter: ["a","b"] becomes
                    // linkPlayIds=a,b.
                    parameter("linkPlayIds", linkPlayIds.joinToString(","))
                }
            }
        )?.data ?: listOf()
    }

    override suspend fun getUnlockedEpisodeIds(seriesId: String): List<String> {
        val url = getUrlLoyalty() + "/v1/loyalty/unlocked-reels/" + seriesId

        // The response wrapper is nullable, so either a null response or null data yields an empty
        // list.
        return httpClient.get<ApiResponse<List<String>>?>(
            requestUrl = url,
            block = {}
        )?.data ?: listOf()
    }

    override suspend fun unlockEpisode(episodeId: String, seriesId: String): LoyaltyHistory {
        // The series id is sent as reelId and the episode id as reelEpisodeId.
        val body = mapOf(
            "reelId" to seriesId,
            "reelEpisodeId" to episodeId
        )
        // A null response or missing data returns a default LoyaltyHistory.
        return httpClient.post<ApiResponse<LoyaltyHistory>>(
            requestUrl = getUrlLoyalty() + "/v1/transaction/burn",
            block = { setBody(body) },
        )?.data ?: LoyaltyHistory()
    }

    override suspend fun getRelatedContents(
        tagIds: List<String>,
        pageSize: Int,
        pageContext: String?,
        excludedIds: Set<String>
    ): ItemResult {
        val variables = buildMap {
            put("ids", tagIds.toJsonElement())
            // Ids in this set are sent so the server can leave them out of the related results.
            put("excludedIds", excludedIds.toJsonElement())
            put("pageSize", pageSize.toString().toJsonElement())
            put("platform", platform.name.toJsonElement())
            if (pageContext != null) put("pageContext", pageContext.toJsonElement())
        }

        return httpClient.query<ItemResult>(
            getUrlGraphQL(),
            getRelatedReels,
            variables,
            "getRelatedContent"
        ) ?: ItemResult()
    }

    /**
     * Inside this class, String receivers resolve to this overload, giving a plain JSON string
     * primitive.
     */
    private fun String.toJsonElement(): JsonElement = JsonPrimitive(this)
    /**
     * The value is encoded with the onTvJson configuration, and a null ClickStream becomes
     * JsonNull.
     */
    private fun ClickStream?.toJsonElement(): JsonElement =
        this?.let { JsonProvider.onTvJson.encodeToJsonElement(it) } ?: JsonNull
}
