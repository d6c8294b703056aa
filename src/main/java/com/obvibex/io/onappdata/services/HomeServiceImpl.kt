package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.config
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.Menu
import com.obvibex.io.onappdata.model.constant.ActionType
import com.obvibex.io.onappdata.model.constant.LayoutType
import com.obvibex.io.onappdata.model.constant.Platform
import com.obvibex.io.onappdata.network.CustomHttpClient
import com.obvibex.io.onappdata.graphql.queries.getLayoutsOfMenu
import com.obvibex.io.onappdata.graphql.queries.menuQuery
import com.obvibex.io.onappdata.platform
import com.obvibex.io.onappdata.getPlatform
import com.obvibex.io.onappdata.graphql.queries.getItemsOfLayout
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.utilities.toJsonElement
import com.obvibex.io.onappdata.graphql.queries.getAppItemsOfLayout as appItemsOfLayoutQuery
import com.obvibex.io.onappdata.graphql.queries.getRelatedContent as relatedContentQuery
import com.obvibex.io.onappdata.model.MiniApp
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.MiniAppType
import com.obvibex.io.onappdata.response.PagingResponse
import kotlinx.serialization.json.JsonElement
import com.obvibex.io.onappdata.graphql.queries.getDetailEvent
import com.obvibex.io.onappdata.graphql.queries.getDetailVod
import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Vod
import com.obvibex.io.onappdata.graphql.queries.getDetailShort
import com.obvibex.io.onappdata.graphql.queries.queryGetShorts
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.graphql.queries.queryGetShortsByHashtagId
import com.obvibex.io.onappdata.graphql.queries.queryGetShortsByProfileId
import com.obvibex.io.onappdata.graphql.queries.getStoriesByProfileId
import com.obvibex.io.onappdata.graphql.queries.queryGetShortsByHashtagName
import com.obvibex.io.onappdata.model.Story
import com.obvibex.io.onappdata.graphql.models.GraphQLResponse
import com.obvibex.io.onappdata.graphql.queries.getDetailStory
import com.obvibex.io.onappdata.model.Suggestion
import com.obvibex.io.onappdata.network.queryErrorMessage
import com.obvibex.io.onappdata.network.queryResponseHeaders
import com.obvibex.io.onappdata.network.errors.DataNotFoundError
import com.obvibex.io.onappdata.network.errors.GraphQLError
import com.obvibex.io.onappdata.request.GraphQLRequest
import com.obvibex.io.onappdata.response.ApiResponse
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.util.appendIfNameAbsent
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import com.obvibex.io.onappdata.graphql.queries.getEpisodesByVodId
import com.obvibex.io.onappdata.model.SearchResult
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.graphql.queries.getVodsByPerson
import com.obvibex.io.onappdata.graphql.queries.queryGetDetailProfile
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.graphql.queries.queryGetProfileStats
import com.obvibex.io.onappdata.model.ProfileStats
import com.obvibex.io.onappdata.request.ProfileContentRequest
import com.obvibex.io.onappdata.response.ProfileContentResponse
import com.obvibex.io.onappdata.extensions.cacheAppConfig
import com.obvibex.io.onappdata.graphql.queries.queryGetTagsByItemCategory
import com.obvibex.io.onappdata.model.Tag
import com.obvibex.io.onappdata.model.configuration.AppConfiguration
import com.obvibex.io.onappdata.request.ClickStream
import com.obvibex.io.onappdata.serializer.JsonProvider
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlin.coroutines.cancellation.CancellationException


internal class HomeServiceImpl(
  private val httpClient: CustomHttpClient,
  scoringService: RecommendationService,
) : HomeService {

  /**
   * The cast throws ClassCastException if any other RecommendationService implementation is
   * passed; interestedParams is only reachable through RecommendationServiceImpl.
   */
  private val recommendationService: RecommendationServiceImpl = scoringService as RecommendationServiceImpl

  /**
   * These getters re-read config on every access, so config changes apply to later calls.
   */
  private val urlV1 get() = "${config.home}/v1"
  private val urlV2 get() = "${config.home}/v2"
  private val urlGraphQL get() = config.homeGraphQL
  /* -------------------------------------------------------------------------------------------- */
  // region - Public Methods

  override suspend fun getMenus(): List<Menu> {
    val result: List<Menu>? = httpClient.query(
      urlGraphQL,
      menuQuery,
      mapOf("platform" to platform.name.toJsonElement()),
      "getMenus",
    )
    return (result ?: listOf()).filter {
      // Menus with UNKNOWN action types are kept only on smart TV.
      it.actionType != ActionType.UNKNOWN || platform == Platform.SMART_TV
    }.filter {
      // Shopping landing page menus are dropped when they have no usable referralId.
      it.actionType != ActionType.SHOPPING_LANDING_PAGE || !it.referralId.isNullOrBlank()
    }
  }

  override suspend fun getLayoutsOfMenu(menuId: String): List<Layout> {
    val result: List<Layout>? = httpClient.query(
      urlGraphQL,
      getLayoutsOfMenu,
      mapOf("menuId" to menuId.toJsonElement(), "platform" to platform.name.toJsonElement()) +
        recommendationService.interestedParams(),
      "getLayoutsOfMenuV2",
    )
    // A null result becomes an empty list, and distinctBy keeps the first layout seen for each id.
    return (result ?: listOf())
      .filter { it.layoutType != LayoutType.UNKNOWN }
      .distinctBy { it.id }
  }

  // endregion
  /* -------------------------------------------------------------------------------------------- */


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
            urlGraphQL,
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

    // Loads a single video; an absent result yields an empty Vod.
    override suspend fun getDetailVod(id: String): Vod {
		// Each lookup sends the current platform name alongside the id, not the id alone.
		val variables = mapOf(
			"id" to id.toJsonElement(),
			"platform" to platform.name.toJsonElement()
		)
        // Because null becomes a default Vod, callers cannot tell a missing video from an empty
        // one.
        return httpClient.query<Vod>(
			urlGraphQL,
			getDetailVod,
			variables,
			"getDetailVod"
		) ?: Vod()
	}
	
    // Loads a single event; an absent result yields an empty Event.
    override suspend fun getDetailEvent(id: String): Event {
		val variables = mapOf(
			"id" to id.toJsonElement(),
			"platform" to platform.name.toJsonElement()
		)
        return httpClient.query<Event>(
			urlGraphQL,
			getDetailEvent,
			variables,
			"getDetailEvent"
        ) ?: Event()
    }
    

    /**
     * Get Detail of Short.
     *
     * @param id The ID.
     */
    override suspend fun getDetailShort(id: String): ShortMedia {
        val variables = mapOf(
            "id" to id.toJsonElement(),
            "platform" to getPlatform().name.toJsonElement(),
        )
        // A null response becomes an empty ShortMedia, not an error.
        return httpClient.query<ShortMedia>(urlGraphQL, getDetailShort, variables, "getDetailShort")
            ?: ShortMedia()
    }

    /**
     * get shorts from server.
     *
     * @param pageSize The number of items to be returned by the fetch event.
     * @param pageContext Each page of the results returned by the fetch request will include a
     * pageContext field, which can be used to fetch the next page.
     */
    override suspend fun getShorts(
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        // pageSize is sent as a string, not a number.
        val variables = mutableMapOf(
            "pageSize" to pageSize.toString().toJsonElement(),
            "platform" to getPlatform().name.toJsonElement(),
            "excludeItems" to recommendationService.getNotInterestShortIds().toJsonElement()
        )
        // Only later pages send pageContext and the click-stream rating; a blank but non-null
        // pageContext is still sent.
        pageContext?.let {
            variables["pageContext"] = it.toJsonElement()
            variables["clickStream"] =
                recommendationService.shortClickStreamRating().toJsonElement()
        }
        // Keys from interestedParams override same-named keys above. Returned ids are recorded,
        // flagged as a first page when pageContext is null or blank; a null response yields an
        // empty ItemResult.
        return httpClient.query<ItemResult>(
            urlGraphQL,
            queryGetShorts,
            variables + recommendationService.interestedParams(),
            "getShorts"
        )?.also { result ->
            recommendationService.addShortContents(result.data.map { it.id }, pageContext.isNullOrBlank())
        } ?: ItemResult()
    }

    override suspend fun getShortsByHashtagId(
        hashtagId: String,
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        val params = buildMap {
            // pageSize goes out as a JSON string, not a number, so 20 is sent as "20".
            put("pageSize", pageSize.toString().toJsonElement())
            put("platform", getPlatform().name.toJsonElement())
            put("hashtagId", hashtagId.toJsonElement())
            // A null pageContext leaves the key out of the map entirely rather than sending a JSON
            // null.
            pageContext?.let {
                put("pageContext", it.toJsonElement())
            }
        }
        // A missing or empty result falls back to an empty ItemResult
        return httpClient.query<ItemResult>(
            urlGraphQL,
            queryGetShortsByHashtagId,
            params,
            "getShortsByHashtagId"
        ) ?: ItemResult()
    }

    /**
     * Same variables as the hashtag query, with profileId in place of hashtagId.
     */
    override suspend fun getShortsByProfileId(
        profileId: String,
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        val params = buildMap {
            // Same string encoding as the hashtag query: pageSize 20 becomes "20".
            put("pageSize", pageSize.toString().toJsonElement())
            put("platform", getPlatform().name.toJsonElement())
            put("profileId", profileId.toJsonElement())
            pageContext?.let {
                put("pageContext", it.toJsonElement())
            }
        }
        // A missing or empty result falls back to an empty ItemResult
        return httpClient.query<ItemResult>(
            urlGraphQL,
            queryGetShortsByProfileId,
            params,
            "getShortsByProfileId"
        ) ?: ItemResult()
    }

    override suspend fun getShortsByHashtagName(
        hashtagName: String,
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        val query = queryGetShortsByHashtagName
        // pageSize goes out as its decimal string, so 20 is sent as "20", not as a number.
        val variables = mutableMapOf(
            "pageSize" to pageSize.toString().toJsonElement(),
            "platform" to getPlatform().name.toJsonElement(),
            "hashtagName" to hashtagName.toJsonElement(),
        )
        // On the first page pageContext is null and the variable is left out entirely rather than
        // sent as null, which is why the map is mutable.
        pageContext?.let { variables["pageContext"] = it.toJsonElement() }
        // query yields null when the response carries no data for the operation
        return httpClient.query<ItemResult>(urlGraphQL, query, variables, "getShortsByHashtagName")
            ?: ItemResult()
    }

    override suspend fun getStoriesByProfileId(id: String): List<Story> {
        val query = getStoriesByProfileId
        val variables = mapOf(
            "id" to id.toJsonElement(),
            "platform" to getPlatform().name.toJsonElement(),
        )
        // A null result becomes an empty list, so callers see no stories and no data alike.
        return httpClient.query<List<Story>>(urlGraphQL, query, variables, "getStoriesByProfileId")
            ?: emptyList()
    }
    /**
     * Sends the story id and the current platform name as GraphQL variables in a POST body.
     */
    override suspend fun getStoryDetailBy(id: String): Story? {
        val variables = mapOf(
            "id" to id.toJsonElement(),
            "platform" to getPlatform().name.toJsonElement(),
        )
        val urlGraphQL = urlGraphQL

        try {
            val builder = HttpRequestBuilder().apply {
                url(urlGraphQL)
                queryResponseHeaders()
                httpClient.appendAcceptLanguage(this)
                contentType(ContentType.Application.Json)
                setBody(GraphQLRequest(getDetailStory, variables))
                method = HttpMethod.Post
            }
            val httpResponse = HttpStatement(builder, httpClient.httpClient).execute()
            // Non-2xx statuses are turned into an error before the body is decoded, so decoding
            // only runs on success responses.
            if (!httpResponse.status.isSuccess()) throw httpClient.parseHttpError(httpResponse)

            val response = httpResponse.body<GraphQLResponse<JsonObject>>()

            // Any reported GraphQL error fails the whole call even when data is also present; the
            // messages are joined one per line.
            if (response.errors?.isNotEmpty() == true) {
                throw GraphQLError(
                    response.errors.joinToString("\n", transform = ::queryErrorMessage)
                )
            }

            // A missing "getDetailStory" key, or no data at all, yields null, while an explicit
            // JSON null below is treated as not found and throws.
            val storyElement =
                response.data?.get("getDetailStory") ?: return null
            if (storyElement is JsonNull) throw DataNotFoundError()
            // The element is re-serialized and decoded with the client's own Json configuration
            // rather than the one used for the response body.
            return httpClient.jsonFormat.decodeFromString<Story?>(storyElement.toString())
        } catch (cause: Throwable) {
            throw httpClient.handleError(cause)
        }
    }

    override suspend fun getTrendingSuggestions(
        limit: Int?,
        formatContents: List<FormatContent>?,
    ): List<Suggestion> {
        val builder = HttpRequestBuilder().apply {
            url.trendingSuggestionsBlock(limit, formatContents)
            url("${urlV2}/trending/keyword")
            method = HttpMethod.Get
        }

        val response = try {
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(
                    HttpHeaders.ContentType,
                    ContentType.Application.Json.toString(),
                )
            }
            httpClient.appendAcceptLanguage(builder)
            val httpResponse = HttpStatement(builder, httpClient.httpClient).execute()
            if (!httpResponse.status.isSuccess()) throw httpClient.parseHttpError(httpResponse)
            httpResponse.body<ApiResponse<List<Suggestion>>?>()
        } catch (cause: Throwable) {
            throw httpClient.handleError(cause)
        }

        // A null body or null data gives an empty list instead of an error.
        return response?.data ?: listOf()
    }

    override suspend fun getTrendingContent(
        formatContents: List<FormatContent>?,
        pageSize: Int?,
        pageContext: String?,
    ): ItemResult {
        val builder = HttpRequestBuilder().apply {
            url.trendingContentBlock(formatContents, pageSize, pageContext)
            url("${urlV2}/trending/content")
            method = HttpMethod.Get
        }

        val response = try {
            if (builder.method != HttpMethod.Get) {
                builder.headers.appendIfNameAbsent(
                    HttpHeaders.ContentType,
                    ContentType.Application.Json.toString(),
                )
            }
            httpClient.appendAcceptLanguage(builder)
            val httpResponse = HttpStatement(builder, httpClient.httpClient).execute()
            if (!httpResponse.status.isSuccess()) throw httpClient.parseHttpError(httpResponse)
            httpResponse.body<ApiResponse<ItemResult>?>()
        } catch (cause: Throwable) {
            throw httpClient.handleError(cause)
        }

        // A null body or null data gives a default ItemResult.
        return response?.data ?: ItemResult()
    }

    override suspend fun searchByKeywordAndTag(
        keyword: String,
        tagNames: List<String>?,
        excludeTagNames: List<String>?,
        pageSize: Int?,
        pageContext: String?,
        suggestionKeywordsLimit: Int?,
        formatContents: List<FormatContent>?,
        itemCategory: Category?,
    ): SearchResult {
        /**
         * keyword string Query to search in the title, description or tag names. Accepts two wildcards: ? or *.
         * Allows searching for multiple synonyms by joining them with OR, e.g. elephant OR "baby elephant" OR large*.
         * Allows excluding words from the search using a - sign before the word you want to exclude, e.g. video -YouTube. Optional.
         *
         * tagNames array List of keywords (tags) associated with videos or series. If more than one keyword is set,
         * it returns results related to all the keywords at the same time (AND). Optional.
         *
         * excludeTagNames array List of tag names which should be excluded from the results. Optional.
         *
         * pageSize integer The maximum number of items to return in the response. Optional.
         *
         * pageContext string If there are more results to display than can fit in one page, you will find the mark
         * in the results labeled pageContext. Use this mark in the next query to get the next results. Optional.
         *
         * suggestionKeywordsLimit integer Determines how many suggestions you get in a response. Optional.
         */
        val response = httpClient.get<ApiResponse<SearchResult>>("${urlV2}/search") {
            url {
                // Null arguments are left out of the query entirely, so the server never receives
                // an empty value for them.
                keyword?.let { parameters.append("keyword", it) }
                // Each tag becomes its own repeated "tagNames" parameter rather than one joined
                // value; an empty list adds nothing, the same as null.
                tagNames?.forEach { parameters.append("tagNames", it) }
                excludeTagNames?.forEach { parameters.append("excludeTagNames", it) }
                pageSize?.let { parameters.append("pageSize", it.toString()) }
                pageContext?.let { parameters.append("pageContext", it) }
                suggestionKeywordsLimit?.let { parameters.append("suggestionKeywordsLimit", it.toString()) }
                // The enum constant's name is what is sent, so renaming a FormatContent or
                // Category constant changes the request.
                formatContents?.forEach { parameters.append("formatContents", it.name) }
                itemCategory?.let { parameters.append("itemCategory", it.name) }
            }
        }
        // A null response and a response without data both give an empty SearchResult, so callers
        // cannot tell a failed call from no matches.
        return response?.data ?: SearchResult()
    }

    /**
     * Fetches the list of episode for a vod.
     *
     * @param vodId The identifier of the video the client want to get the related item details.
     *
     * @param pageSize integer The maximum number of items to return in the response. Optional.
     *
     * @param pageContext string If there are more results to display than can fit in one page, you will find the mark
     * in the results labeled pageContext. Use this mark in the next query to get the next results. Optional.
     *
     * @return [ItemResult] The result from the server.
     */
    override suspend fun getEpisodeOfVod(
        vodId: String,
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        val variables = buildMap {
            put("vodId",        vodId.toJsonElement())
            // pageSize goes out as a JSON string, not a number, e.g. 20 is sent as "20".
            put("pageSize",     pageSize.toString().toJsonElement())
            put("platform",     platform.name.toJsonElement())
            // With no pageContext the variable is omitted rather than sent as null, which asks for
            // the first page.
            if (pageContext != null) {
                put("pageContext",  pageContext.toJsonElement())
            }
        }

        val result = httpClient.query<ItemResult>(
            url           = urlGraphQL,
            query         = getEpisodesByVodId,
            queryName = "getEpisodesByVodId",
            variables     = variables,
        )

        // A null query result is turned into an empty ItemResult, so this never returns null.
        return result ?: ItemResult()
    }
    /**
     * Get videos by person.
     */
    override suspend fun getVodsByPerson(
        personId: String,
        pageSize: Int,
        pageContext: String?
    ): ItemResult {
        // This map is mutable so pageContext can be added below.
        val variables: MutableMap<String, JsonElement?> = mutableMapOf(
            "personId" to personId.toJsonElement(),
            "pageSize" to pageSize.toString().toJsonElement(),
            "platform" to platform.name.toJsonElement(),
        )
        // The pageContext key is added only when a context is given, so a first-page request omits
        // it instead of sending null.
        pageContext?.let { variables["pageContext"] = it.toJsonElement() }
        val request = GraphQLRequest(
            query = getVodsByPerson,
            variables = variables
        )

        // A null response becomes an empty ItemResult, so callers always get a value and never
        // have to null-check this call.
        return httpClient.query<ItemResult>(request, "getVodsByPerson", urlGraphQL) ?: ItemResult()
    }

    /**
     * Get detail provider profile.
     */
    override suspend fun getDetailProfile(id: String): Provider? {
        val variables: MutableMap<String, JsonElement?> = mutableMapOf(
            "id" to id.toJsonElement()
        )
        val request = GraphQLRequest(
            query = queryGetDetailProfile,
            variables = variables
        )

        // Unlike getVodsByPerson, a null response is passed on to the caller as is.
        return httpClient.query<Provider>(request, "getDetailProfile", urlGraphQL)
    }

    override suspend fun getProfileStats(id: String): ProfileStats? {
        // The key "id" must match the variable name declared in the profile stats GraphQL query.
        val variables = mutableMapOf("id" to id.toJsonElement())

        // The result can be null, so callers must handle missing profile stats.
        return httpClient.query(
            url = urlGraphQL,
            query = queryGetProfileStats,
            variables = variables,
            queryName = "getProfileStats"
        )
    }


    override suspend fun getProfileContent(request: ProfileContentRequest): ProfileContentResponse {
        return httpClient.post("${urlV1}/search-profile-content") {
            setBody(request)
        }
    }


    // MARK: - Tag API operations

    /**
     * Retrieves a paginated list of tags filtered by the given [category].
     *
     * This method performs a GraphQL query to fetch tags based on the specified [category].
     * It supports pagination using the [pageSize] and [pageContext] parameters, allowing you
     * to retrieve large datasets in chunks.
     *
     * @param category The category used to filter the tags.
     * @param pageSize The maximum number of tags to retrieve per page.
     * @param pageContext Optional pagination context for the query. If `null`, it is not sent.
     * @return A [PagingResponse] containing the paginated list of [Tag] objects, or an empty
     * [PagingResponse] if the server returned no data.
     *
     */
    override suspend fun getTagsByItemCategory(
        category: Category,
        pageSize: Int,
        pageContext: String?
    ): PagingResponse<Tag>  {
        // Both values are sent as JSON strings, so a pageSize of 20 goes out as "20", not as a
        // number.
        val queryVariables = mutableMapOf(
            "itemCategory" to category.name.toJsonElement(),
            "pageSize" to pageSize.toString().toJsonElement()
        )
        // When pageContext is null the key is left out entirely rather than sent as JSON null.
        pageContext?.let { queryVariables["pageContext"] = it.toJsonElement() }
        // A null response becomes an empty PagingResponse, so callers never receive null.
        return httpClient.query<PagingResponse<Tag>>(
            urlGraphQL,
            queryGetTagsByItemCategory,
            queryVariables,
            "getTags"
        ) ?: PagingResponse()
    }

    /**
     * Fetches the current app configuration from the server.
     *
     * This function performs an HTTP GET request to the `/app-configurations` endpoint.
     * If the request succeeds, it caches the retrieved configuration.
     * If the request fails or no new configuration is available, it returns the cached configuration.
     *
     * @return An instance of [AppConfiguration] if available, or `null` if no configuration is set.
     */
    override suspend fun getAppConfiguration(): AppConfiguration?  {
        var result: AppConfiguration?  = null
        try {
            val apiResult =  httpClient.executeGet<ApiResponse<AppConfiguration>?>(
                "${urlV1}/app-configurations"
            )
            result = apiResult?.data
        }catch (e: CancellationException){
            throw e
        }catch (e: Exception){
            // The error is only printed, so a failed request falls through to the cached
            // configuration rather than propagating.
            e.printStackTrace()
        }
        // A null result (failed call, or no data) never overwrites the cache, so the last stored
        // configuration is returned instead. The cache is written only when a non-null value
        // differs from it, so an unchanged configuration is not stored again.
        if(result == null || result == cacheAppConfig){
            result = cacheAppConfig
        }else{
            cacheAppConfig = result
        }
        return result
    }

    private fun String.toJsonElement(): JsonElement = this.let {
        JsonPrimitive(value = it)
    }

    private fun ClickStream?.toJsonElement(): JsonElement = this?.let {
        JsonProvider.onTvJson.encodeToJsonElement(value = it)
    } ?: JsonNull


}
