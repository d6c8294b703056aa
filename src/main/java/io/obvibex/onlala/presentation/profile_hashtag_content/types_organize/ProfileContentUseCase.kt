/*
 * Loads a profile's content for a tab (all, shorts or video) and publishes it as TypesOrganizeItem
 * lists through a state flow. loadContents either reuses a fresh cached list or fetches the first
 * page, fetching shorts and VOD content in parallel through loadContentFromRemote. It then stores
 * the paging tokens in the shared request and in a cache entry keyed by profile ids and format
 * contents. loadMoreContents reads that entry back to fetch and append the next page, so it only
 * works after a successful loadContents for the same key. Each short media item seen is also
 * collected per profile, without duplicate ids, for getShortContentBy.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.content.Context
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.Vod
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.constant.LayoutType
import com.obvibex.io.onappdata.request.ProfileContentRequest
import com.obvibex.io.onappdata.request.SearchOrderBy
import dagger.hilt.android.qualifiers.ApplicationContext
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postStateEmpty
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.runWithIo
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.presentation.widgets.TabBarAction
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The request, both caches and the flow are instance fields, so every caller of one instance
 * shares them and sees each other's paging state.
 */
class ProfileContentUseCase @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val itemRepository: ItemRepository,
) {

    companion object {
        /**
         * 5 * 60 * 1000 = 300000 ms, five minutes, added to the current time to give a cache
         * entry's expiredAt.
         */
        private const val VALID_CACHE_DURATION = 5 * 60 * 1000
    }

    /**
     * Keyed by generateCacheKey; each entry holds the full merged item list so far, the paging
     * tokens, the tab action and the expiry time.
     */
    private val cache = mutableMapOf<String, StudioProfileContentCacheHolder>()
    /**
     * Keyed by profile id; grows across first loads and load-mores, with duplicate short ids
     * dropped.
     */
    private val cacheStudioProfileShorts = mutableMapOf<String, StudioProfileShortContentHolder>()

    private val _profileContentFlow = mutableStateFlow<StudioProfileContentHolder>()
    val profileContentFlow = _profileContentFlow.asStateFlow()

    /**
     * Shared state between loads: loadContents rewrites formatContents and profileIds, and each
     * successful load moves pageContext to the next content token.
     */
    private var request = ProfileContentRequest(
        orderBy = SearchOrderBy.LATEST_PUBLISH
    )

    /**
     * Single clock source for every updateAt and expiry value in this class.
     */
    internal fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Errors from the remote load are caught and posted as a single LayoutError item rather than
     * thrown, and the list is always marked to scroll to the top.
     */
    suspend fun loadContents(profileId: String? = null, action: TabBarAction): Result<Unit> = runWithIo {
        val formatContents = getFormatContents(action)
        request = request.copy(
            formatContents = formatContents,
            profileIds = profileId?.let {
                listOf(it)
            } ?: request.profileIds
        )

        // Ids are sorted, so their order does not matter, but format order does: VIDEO lists
        // SERIES first while ALL lists NON_SERIES first, so the two tabs never share an entry.
        val key = generateCacheKey(
            profileIds = request.profileIds,
            formatContents = formatContents,
        )

        val cacheData = cache[key]
        // A null entry also fails this check, since null == false is false; an expired or empty
        // cached list goes to a fresh fetch.
        if (cacheData?.isExpired == false && cacheData.data.isNotEmpty()) {
            _profileContentFlow.postValue(
                StudioProfileContentHolder(
                    updateAt = getCurrentTimeMillis(),
                    data = cacheData.data,
                    action = action,
                    shouldScrollTop = true
                )
            )
        } else {
            // Clears the token so the first page is requested even when an older token is stored.
            val requestBy = request.copy(pageContext = null)
            runCatching {
                val (data, responsePageContext) = loadContentFromRemote(
                    contentRequest = requestBy,
                    shortPageContext = null,
                    action = action,
                    isLoadMore = false
                )

                // Only the content token goes into the request; the short token is kept in the
                // cache entry.
                request = request.copy(
                    pageContext = responsePageContext.contentPageContext
                )

                _profileContentFlow.postValue(
                    StudioProfileContentHolder(
                        updateAt = getCurrentTimeMillis(),
                        data = data,
                        action = action,
                        shouldScrollTop = true
                    )
                )

                // Copy the request through a JSON round trip before caching it
                val serializedRequest = json.encodeToString(request)
                val deserializedRequest = try {
                    json.decodeFromString<ProfileContentRequest?>(serializedRequest)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }


                // resetExpired is true, so a fresh first load restarts the five-minute window even
                // when an entry exists.
                cacheData(
                    cacheRequest = deserializedRequest!!,
                    pageContextResponse = responsePageContext,
                    data = data,
                    action = action,
                    resetExpired = true
                )
            }.onFailure { error ->
                _profileContentFlow.postValue(
                    StudioProfileContentHolder(
                        updateAt = getCurrentTimeMillis(),
                        data = listOf(TypesOrganizeItem.LayoutError(error)),
                        action = action,
                        shouldScrollTop = true
                    )
                )
            }

        }
    }

    /**
     * Returns the built items plus both next-page tokens; throws if either repository call fails,
     * so callers wrap it in runCatching.
     */
    private suspend fun loadContentFromRemote(
        contentRequest: ProfileContentRequest,
        shortPageContext: String?,
        action: TabBarAction,
        isLoadMore: Boolean,
    ): Pair<List<TypesOrganizeItem>, StudioProfilePageContext> = coroutineScope {
        val tempData = mutableListOf<TypesOrganizeItem>()

        // Fetch shorts and VOD contents in parallel
        val shortDeferred = async {
            // Shorts are fetched on a first ALL load and on every SHORT load; ALL load-mores and
            // VIDEO get an empty ItemResult instead.
            when {
                (!isLoadMore && action == TabBarAction.ALL) || action == TabBarAction.SHORT -> {
                    // first() needs a non-empty profileIds and throws NoSuchElementException
                    // otherwise.
                    itemRepository.getShortsByProfileId(
                        contentRequest.profileIds.first(), pageContext = shortPageContext
                    )
                }

                else -> Result.success(ItemResult())
            }

        }
        // Content is always asked for as NON_SERIES and SERIES, whatever formatContents the
        // request holds.
        val contentDeferred = async {
            when (action) {
                // A success holding null, so contentData ends up null on the SHORT tab.
                TabBarAction.SHORT -> Result.success(null)
                else -> itemRepository.getContent(
                    request = contentRequest.copy(
                        formatContents = listOf(
                            FormatContent.NON_SERIES,
                            FormatContent.SERIES,
                        )
                    )
                )
            }
        }

        val shortResponse = shortDeferred.await()
        val contentResponse = contentDeferred.await()


        // A load, first or more, fails as a whole if either call fails.
        if (shortResponse.isFailure || contentResponse.isFailure) {
            // When both calls fail, the short error is the one thrown.
            throw shortResponse.exceptionOrNull() ?: contentResponse.exceptionOrNull()
            ?: Throwable()
        }

        // Prepare short
        val shortData = shortResponse.getOrNull()
        val contentData = contentResponse.getOrNull()

        // On ALL all shorts become one layout row; on other tabs they are split into pairs by
        // toProviderGroup.
        if (action == TabBarAction.ALL) {
            shortData
                ?.data
                ?.let { generateShortLayout(it) }
                ?.let {
                    tempData += TypesOrganizeItem.LayoutContent(
                        it,
                        getCurrentTimeMillis()
                    )
                }
        } else {
            shortData?.data
                ?.filterIsInstance<ShortMedia>()
                ?.toProviderGroup()
                ?.let { tempData.addAll(it) }
        }

        // Cache short
        cacheShortContent(
            id = contentRequest.profileIds.first(),
            shorts = shortData?.data,
            pageContext = shortData?.pagingInfo?.pageContext,
        )

        // Collect the page token to pagination
        val studioProfilePageContext = StudioProfilePageContext(
            contentPageContext = contentData?.pageContext,
            shortPageContext = shortData?.pagingInfo?.pageContext
        )


        // Prepare the non-short format
        contentData?.contents?.forEachIndexed contents@{ index, result ->
            if (result.formatContent !in listOf(
                    FormatContent.NON_SERIES,
                    FormatContent.SERIES,
                )
            ) return@contents

            // Only Vod items from NON_SERIES or SERIES groups are kept; other item types are
            // dropped.
            tempData.addAll(
                result.items.mapNotNull {
                    if (it !is Vod) return@mapNotNull null

                    // isFirstItem depends on the group index, not the item index, so every item of
                    // the first content group on a first ALL load gets the flag.
                    TypesOrganizeItem.ContentItem(
                        item = it,
                        isFirstItem = index == 0 && action == TabBarAction.ALL && !isLoadMore,
                        layoutTitle = context.getString(R.string.general_newest),
                    )
                }
            )
        }
        // Short items come before content items in the returned list.
        tempData to studioProfilePageContext
    }


    /**
     * Returns silently when no cache entry exists for the current request key, for instance before
     * any successful loadContents.
     */
    suspend fun loadMoreContents() {
        val formatContents = request.formatContents
        val key = generateCacheKey(
            profileIds = request.profileIds,
            formatContents = formatContents,

            )

        val contentPageContext = cache[key]?.pageContext?.contentPageContext
        val shortPageContext = cache[key]?.pageContext?.shortPageContext
        val action = cache[key]?.action ?: return

        // SHORT pages end when the stored short token is null or blank.
        if (shortPageContext.isNullOrBlank() && action == TabBarAction.SHORT) {
            return
        }

        // ALL and VIDEO pages end on a blank content token; on ALL shorts are not fetched again
        // during load-more.
        if (contentPageContext.isNullOrBlank() && action != TabBarAction.SHORT) {
            return
        }

        // The content token comes from the cache entry, not from request, so a cache hit in
        // loadContents still resumes paging correctly.
        val (data, responseResult) = runCatching {
            loadContentFromRemote(
                isLoadMore = true,
                shortPageContext = shortPageContext,
                action = action,
                contentRequest = request.copy(pageContext = contentPageContext)
            )
        }.getOrElse { error ->
            // The cache entry and tokens stay as they were, so a later load-more can retry.
            _profileContentFlow.postValue(
                StudioProfileContentHolder(
                    updateAt = getCurrentTimeMillis(),
                    data = cache[key]?.data.orEmpty() + TypesOrganizeItem.LayoutError(error),
                    action = action,
                )
            )
            // The cache entry and tokens stay as they were, so a later load-more can retry.
            return
        }

        // Only the content token is copied into the request; the short token reaches the cache
        // through cacheData below.
        request = request.copy(
            pageContext = responseResult.contentPageContext
        )

        // The cached list holds every page so far, so the new page is appended to it and the whole
        // list is posted.
        val combine = cache[key]?.data.orEmpty() + data

        _profileContentFlow.postValue(
            StudioProfileContentHolder(
                updateAt = getCurrentTimeMillis(),
                data = combine,
                action = action,
            )
        )

        // Copy the request through a JSON round trip before caching it
        val serializedRequest = json.encodeToString(request)
        val deserializedRequest = try {
            json.decodeFromString<ProfileContentRequest?>(serializedRequest)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // resetExpired is left false, so appending pages keeps the expiry set by the first load.
        cacheData(
            cacheRequest = deserializedRequest!!,
            pageContextResponse = responseResult,
            data = combine,
            action = action,
        )
    }

    private fun cacheData(
        cacheRequest: ProfileContentRequest,
        pageContextResponse: StudioProfilePageContext,
        data: List<TypesOrganizeItem>,
        action: TabBarAction,
        resetExpired: Boolean = false,

        ) {
        val key = generateCacheKey(
            profileIds = cacheRequest.profileIds,
            formatContents = cacheRequest.formatContents
        )

        // New entries and reset calls get now + 300000 ms; otherwise the existing expiredAt is
        // kept.
        val enDate = if (cache[key] == null) {
            getCurrentTimeMillis() + VALID_CACHE_DURATION
        } else {
            if (resetExpired) {
                getCurrentTimeMillis() + VALID_CACHE_DURATION
            } else {
                cache[key]!!.expiredAt
            }
        }

        cache[key] = StudioProfileContentCacheHolder(
            profileId = cacheRequest.profileIds.firstOrNull().orEmpty(),
            data = data,
            expiredAt = enDate,
            action = action,
            pageContext = pageContextResponse
        )
    }

    /**
     * Groups shorts in pairs by index: five shorts at indices 0 to 4 give groups 0:[0,1], 1:[2,3],
     * 2:[4], so three ShortsContents of sizes 2, 2 and 1.
     */
    internal fun List<ShortMedia>.toProviderGroup(): List<TypesOrganizeItem.ShortsContents> {
        return withIndex()
            .groupBy { (index, _) -> index / 2 } // For generating layout
            .entries
            .sortedBy { it.key }
            .map { (_, items) ->
                TypesOrganizeItem.ShortsContents(
                    shorts = items.map { it.value },
                    isProfileShorts = true,
                )
            }
    }

    /**
     * The id joins the item ids, so ids a and b give "layout-a-b"; an empty list returns null
     * through takeIf.
     */
    internal fun generateShortLayout(shorts: List<Item>): Layout? {
        val randomId = "layout-${shorts.joinToString(separator = "-") { it.id }}"

        return Layout(
            id = randomId,
            name = context.resources.getString(R.string.short_content),
            layoutType = LayoutType.SHORT,
            items = ItemResult(
                data = shorts
            ),
            formatContent = shorts.firstOrNull()?.formatContent ?: FormatContent.SHORT,
        ).takeIf { shorts.isNotEmpty() }

    }

    /**
     * SHORT maps to SHORT only, VIDEO to the two series formats, and every other action to all
     * three.
     */
    private fun getFormatContents(action: TabBarAction): List<FormatContent> {
        return when (action) {
            TabBarAction.SHORT -> listOf(FormatContent.SHORT)
            TabBarAction.VIDEO -> listOf(FormatContent.SERIES, FormatContent.NON_SERIES)
            else -> listOf(
                FormatContent.NON_SERIES,
                FormatContent.SERIES,
                FormatContent.SHORT,
            )
        }
    }

    private fun generateCacheKey(
        profileIds: List<String>,
        formatContents: List<FormatContent>,
    ): String {
        // The two parts are appended without a separator between the id list and the format list.
        return StringBuilder().apply {
            append(profileIds.sorted().joinToString())
            append(formatContents.joinToString())
        }.toString()
    }

    /**
     * Clears the flow to its empty state; the caches and the request are left unchanged.
     */
    fun resetFlowContent() {
        _profileContentFlow.postStateEmpty()
    }

    internal fun cacheShortContent(
        id: String,
        shorts: List<Item>?,
        pageContext: String?,
    ) {
        // A profile with no entry yet starts from an empty list and a null token.
        val cacheData = cacheStudioProfileShorts[id]
            ?: StudioProfileShortContentHolder(emptyList(), null)

        val hashSetShorts = (cacheData.data + shorts?.filterIsInstance<ShortMedia>().orEmpty())
            .let {
                // Remove duplicate
                hashSetOf<String>().run {
                    mutableListOf<ShortMedia>().apply {
                        it.forEach {
                            // Inside the list's apply block add(it.id) reaches the hash set,
                            // because the list only takes ShortMedia; it returns false for a seen
                            // id, so the first occurrence wins and cached shorts come before new
                            // ones.
                            val result = add(it.id)
                            if (!result) return@forEach
                            add(it)
                        }
                    }
                }
            }

        // The stored token is replaced by the latest one, even when that is null.
        cacheStudioProfileShorts[id] = StudioProfileShortContentHolder(
            data = hashSetShorts,
            pageContext = pageContext,
        )
    }

    /**
     * Returns null for a profile whose shorts were never loaded.
     */
    fun getShortContentBy(id: String): StudioProfileShortContentHolder? {
        return cacheStudioProfileShorts[id]
    }

}
