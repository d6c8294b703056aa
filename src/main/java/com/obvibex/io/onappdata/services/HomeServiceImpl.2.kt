package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.getPlatform
import com.obvibex.io.onappdata.graphql.queries.getItemsOfLayout
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.utilities.toJsonElement

class HomeServiceImpl(
    private val httpClient: CustomHttpClient,
    private val recommendationService: RecommendationServiceImpl,
) : HomeService{

    // Builds the GraphQL parameters, runs the getItemsOfLayout query and records
    // the returned items for recommendations when a menu id is given.
    override suspend fun getItemsOfLayout(
        id: String,
        excludeItems: List<String>,
        pageSize: Int,
        pageContext: String?,
        menuId: String?
    ): ItemResult {
        val params = buildMap {
            put("id", id.toJsonElement())
            put("excludeItems", excludeItems.toJsonElement())
            // The page size is sent as a string, not as a number.
            put("pageSize", pageSize.toString().toJsonElement())
            put("platform", getPlatform().name.toJsonElement())
            if (pageContext != null) {
                put("pageContext", pageContext.toJsonElement())
                // The click stream is only sent together with a page context, and only for a
                // non-blank menu id.
                if (!menuId.isNullOrBlank()) {
                    put("clickStream", recommendationService.vodClickStreamRating(menuId, id).toJsonElement())
                }
            }
        }
        // On a key clash, entries from interestedParams replace the ones built above, because
        // Map.plus lets the right-hand map win.
        val itemResult = httpClient.query<ItemResult>(
            getUrlGraphQL(),
            getItemsOfLayout,
            params.plus(recommendationService.interestedParams()),
            "getItemsOfLayout"
        )
        if (itemResult != null) {
            if (!menuId.isNullOrBlank()){
                recommendationService.addVodContents(itemResult.data.map { it.id }, menuId, id, pageContext == null)
            }

            return itemResult
        } else {
            // A null query result yields an empty ItemResult and records nothing for
            // recommendations.
            return ItemResult()
        }
    }

}
