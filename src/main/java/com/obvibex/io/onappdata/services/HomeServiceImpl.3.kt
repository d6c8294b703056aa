package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.graphql.queries.getAppItemsOfLayout as appItemsOfLayoutQuery
import com.obvibex.io.onappdata.graphql.queries.getRelatedContent as relatedContentQuery
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.MiniApp
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.MiniAppType
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.platform
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.utilities.toJsonElement
import kotlinx.serialization.json.JsonElement

class HomeServiceImpl(private val httpClient: CustomHttpClient) : HomeService {

  override suspend fun getAppItemsOfLayout(
    id: String,
    pageSize: Int,
    pageContext: String?,
  ): PagingResponse<MiniApp> {
    // pageSize is sent as a string, not a number.
    val params =
      mutableMapOf<String, JsonElement?>("id" to id.toJsonElement(), "pageSize" to pageSize.toString().toJsonElement())
    // The pageContext key is always present here, even when null, unlike getRelatedContent, which
    // leaves it out.
    params["pageContext"] = pageContext.toJsonElement()

    val result = httpClient.query<PagingResponse<MiniApp>>(
      url = urlGraphQL,
      query = appItemsOfLayoutQuery,
      queryName = "getAppItemsOfLayout",
      variables = params,
    )
    // Unknown apps and shopping landing pages without a referral id are dropped.
    return result?.run {
      // Only data is replaced, so the paging fields stay as the server sent them; a filtered page
      // can hold fewer than pageSize items, even none.
      copy(
        data = data.filter {
          it.type != MiniAppType.UNKNOWN &&
            !(it.type == MiniAppType.SHOPPING_LANDING_PAGE && it.referralId.isNullOrBlank())
        },
      )
    } ?: PagingResponse<MiniApp>()
  }

  override suspend fun getRelatedContent(
    tagIds: List<String>,
    hasAnyTags: Boolean,
    pageSize: Int,
    pageContext: String?,
    formatContents: List<FormatContent>,
    excludedIds: Set<String>,
  ): ItemResult {
    val params = mutableMapOf<String, JsonElement?>(
      "ids" to tagIds.toJsonElement(),
      "excludedIds" to excludedIds.toJsonElement(),
      "hasAnyTags" to hasAnyTags.toJsonElement(),
      "pageSize" to pageSize.toString().toJsonElement(),
      "platform" to platform.name.toJsonElement(),
      "formatContents" to formatContents.toJsonElement(),
    )
    // The key is left out when pageContext is null.
    if (pageContext != null) params["pageContext"] = pageContext.toJsonElement()

    val result = httpClient.query<ItemResult>(
      url = urlGraphQL,
      query = relatedContentQuery,
      queryName = "getRelatedContent",
      variables = params,
    )
    // A null query result becomes an empty ItemResult, so callers never receive null.
    return result ?: ItemResult()
  }
}
