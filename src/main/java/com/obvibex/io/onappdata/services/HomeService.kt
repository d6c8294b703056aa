/*
 * Declares the suspend read operations a client uses to fetch app configuration, menus and their
 * layouts, layout items, detail records, profile and hashtag feeds, trending data, search results,
 * related content and tags. Every method is annotated to throw ONError or CancellationException,
 * so each must be called from a coroutine and callers must handle both. Feed-style methods take a
 * pageSize and a nullable pageContext and return ItemResult, PagingResponse or SearchResult, while
 * the detail lookups by id return nullable values.
 */
package com.obvibex.io.onappdata.services

import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.Menu
import com.obvibex.io.onappdata.model.MiniApp
import com.obvibex.io.onappdata.model.ProfileStats
import com.obvibex.io.onappdata.model.Provider
import com.obvibex.io.onappdata.model.SearchResult
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.Story
import com.obvibex.io.onappdata.model.Suggestion
import com.obvibex.io.onappdata.model.Tag
import com.obvibex.io.onappdata.model.Vod
import com.obvibex.io.onappdata.model.configuration.AppConfiguration
import com.obvibex.io.onappdata.model.constant.Category
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.network.errors.ONError
import com.obvibex.io.onappdata.request.ProfileContentRequest
import com.obvibex.io.onappdata.response.PagingResponse
import com.obvibex.io.onappdata.response.ProfileContentResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * Callers depend only on these signatures; the search and trending methods take the same
 * parameters, in the same order, as SearchByKeywordParameters, TrendingContentParameters and
 * TrendingSuggestionsParameters.
 */
interface HomeService {
    @Throws(ONError::class, CancellationException::class)
    suspend fun getAppConfiguration(): AppConfiguration?

    // Layouts & Menus
    @Throws(ONError::class, CancellationException::class)
    suspend fun getMenus(): List<Menu>

    /**
     * Takes the id of one menu and returns a plain list, so layouts come back whole with no
     * pageSize or pageContext.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getLayoutsOfMenu(menuId: String): List<Layout>

    /**
     * Pages mini apps of one layout as PagingResponse<MiniApp>, a different result type from
     * getItemsOfLayout; omitting the last two arguments passes 10 and null.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getAppItemsOfLayout(
        id: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ): PagingResponse<MiniApp>

    /**
     * excludeItems defaults to an empty list and menuId to null, so a call with only id passes no
     * exclusions, pageSize 10, pageContext null and no menu.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getItemsOfLayout(
        id: String,
        excludeItems: List<String> = emptyList(),
        pageSize: Int = 10,
        pageContext: String? = null,
        menuId: String? = null
    ): ItemResult

    // VODs
    @Throws(ONError::class, CancellationException::class)
    suspend fun getDetailVod(id: String): Vod?
    @Throws(ONError::class, CancellationException::class)
    suspend fun getEpisodeOfVod(
        vodId: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ): ItemResult

    // Event
    @Throws(ONError::class, CancellationException::class)
    suspend fun getDetailEvent(id: String): Event?

    // Shorts, Stories & Profiles
    @Throws(ONError::class, CancellationException::class)
    suspend fun getShorts(
        pageSize: Int = 10,
        pageContext: String? = null
    ): ItemResult

    /**
     * Stories for a profile come back as one list without paging arguments, unlike
     * getShortsByProfileId below.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getStoriesByProfileId(id: String): List<Story>
    /**
     * Like the other lookups by id here, the result is nullable, so a null must be handled apart
     * from a thrown ONError.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getStoryDetailBy(id: String): Story?
    @Throws(ONError::class, CancellationException::class)
    suspend fun getDetailProfile(id: String): Provider?
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProfileContent(request: ProfileContentRequest): ProfileContentResponse?
    @Throws(ONError::class, CancellationException::class)
    suspend fun getDetailShort(id: String): ShortMedia?
    @Throws(ONError::class, CancellationException::class)
    suspend fun getProfileStats(id: String): ProfileStats?
    @Throws(ONError::class, CancellationException::class)
    suspend fun getShortsByProfileId(
        profileId: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ): ItemResult
    /**
     * Keyed by a person id rather than a profile id, and paged like the shorts feeds, with
     * defaults of 10 and null.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getVodsByPerson(
        personId: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ): ItemResult

    // Hashtags
    @Throws(ONError::class, CancellationException::class)
    suspend fun getShortsByHashtagId(
        hashtagId: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ): ItemResult
    /**
     * Same paging as getShortsByHashtagId but keyed by the hashtag's name instead of its id.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun getShortsByHashtagName(
        hashtagName: String,
        pageSize: Int = 10,
        pageContext: String? = null
    ): ItemResult

    // Suggestions
    @Throws(ONError::class, CancellationException::class)
    suspend fun getTrendingSuggestions(
        limit: Int?,
        formatContents: List<FormatContent>?
    ): List<Suggestion>

    // Trending Content
    @Throws(ONError::class, CancellationException::class)
    suspend fun getTrendingContent(
        formatContents: List<FormatContent>?,
        pageSize: Int?,
        pageContext: String?
    ): ItemResult

    /**
     * None of the nullable parameters here or in the two trending methods has a default, so every
     * argument must be written out, even as null; getTagsByItemCategory likewise needs pageContext
     * passed while pageSize defaults to 10, and getRelatedContent instead defaults formatContents
     * and excludedIds to empty collections.
     */
    @Throws(ONError::class, CancellationException::class)
    suspend fun searchByKeywordAndTag(
        keyword: String,
        tagNames: List<String>?,
        excludeTagNames: List<String>?,
        pageSize: Int?,
        pageContext: String?,
        suggestionKeywordsLimit: Int?,
        formatContents: List<FormatContent>?,
        itemCategory: Category?
    ): SearchResult

    // Related Content
    @Throws(ONError::class, CancellationException::class)
    suspend fun getRelatedContent(
        tagIds: List<String>,
        hasAnyTags: Boolean,
        pageSize: Int = 10,
        pageContext: String? = null,
        formatContents: List<FormatContent> = emptyList(),
        excludedIds: Set<String> = emptySet()
    ): ItemResult

    // Tags
    @Throws(ONError::class, CancellationException::class)
    suspend fun getTagsByItemCategory(
        category: Category,
        pageSize: Int = 10,
        pageContext: String?
    ): PagingResponse<Tag>
}
