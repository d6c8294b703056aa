/*
 * Keeps a per-content cache of like and bookmark statistics in a StateFlow map, and updates it
 * optimistically when the user likes or bookmarks an item. fetchContentStatistics fills entries
 * without a valid cached holder by combining results from three repositories. likeContent and
 * bookmarkContent flip the cached state first, then call repositories in parallel child coroutines
 * and roll the flip back if the interactive call fails, posting messages to toast. Every cache
 * write goes through one of the two updateCache overloads, which replace whole entries keyed by
 * contentId. reset empties the map.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.ContentStatistics
import com.obvibex.io.onappdata.model.FactDetail
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.FactModelType
import com.obvibex.io.onappdata.model.usergraph.ItemCollection
import com.obvibex.io.onappdata.model.usergraph.UserCollection

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.core.extensions.zip
import io.obvibex.onlala.R
import io.obvibex.onlala.common.CommonState
import io.obvibex.onlala.domain.repositories.FactRepository
import io.obvibex.onlala.domain.repositories.InteractiveRepository
import io.obvibex.onlala.domain.repositories.UserCollectionRepository
import io.obvibex.onlala.extensions.onlala.getFactModelType

import javax.inject.Inject

import kotlin.math.max

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All three repositories are injected, and the cache lives on this instance, so callers sharing an
 * instance share the cached state.
 */
class ReelSeriesInteractiveUseCase @Inject constructor(
    private val interactiveRepository: InteractiveRepository,
    private val factRepository: FactRepository,
    private val userCollectionRepository: UserCollectionRepository
) {
    private val _toast: MutableStateFlow<StateData<StatisticToastMessage>> = mutableStateFlow()
    val toast: StateFlow<StateData<StatisticToastMessage>> = _toast.asStateFlow()

    /**
     * Public and mutable, so observers collect it and writers outside this class can also replace
     * it; entries are keyed by content id.
     */
    val contentStatisticCache =
        MutableStateFlow<Map<String, ReelSeriesStatisticDataHolder>>(emptyMap())

    suspend fun fetchContentStatistics(ids: Set<String>){
        // Only ids whose cached holder reports isValid as true are skipped; missing entries and
        // null results are fetched again.
        val emptyContentStatisticIds = ids.filter {
            contentStatisticCache.value[it]?.isValid != true
        }
        //If cache is alive, don't fetch
        if (emptyContentStatisticIds.isEmpty()) return
        coroutineScope {
            zip(
                {
                    interactiveRepository.getContentStatistics(emptyContentStatisticIds)
                },
                {
                    factRepository.getLike(emptyContentStatisticIds)
                },
                {
                    userCollectionRepository.getCollectionsByItemIds(emptyContentStatisticIds)
                }
            ) { statisticsResult, factsResult, idsToCollectionResult ->
                val deterioratedStatistic = statisticsResult.getOrNull()
                    ?.map {
                    // The liked flag is true when the content id is among the modelIds of the like
                    // facts. The saved flag is true when it is among the itemIds that have at
                    // least one collection. A failed facts or collections result counts as no
                    // match, so the flag becomes false.
                    it.copy(
                        liked = factsResult.getOrNull()
                            ?.map { it.modelId }
                            ?.contains(it.contentId) ?: false,
                        isSavedContent = idsToCollectionResult.getOrNull()
	                        ?.filter { it.collections.isNotEmpty() }
	                        ?.mapNotNull {
	                            it.itemId
                            }
                            ?.contains(it.contentId) ?: false
                    )
                }?.takeIf { it.isNotEmpty() } ?: return@zip
                // This runs only when the statistics result succeeded with a non-empty list.
                // Otherwise the cache is left unchanged for these ids.
                updateCache(deterioratedStatistic, idsToCollectionResult.getOrNull())
            }
        }
    }

    suspend fun likeContent(item: Item, isNotify: Boolean = false) {
        val cache = contentStatisticCache.value[item.id]
        // This toggles against the cached state, and a missing entry counts as not liked. For
        // example, with liked=false and likeCount=5, isLike becomes true and likeCount becomes 6,
        // written to the cache before any network call.
        val isLike = !(cache?.liked ?: false)
        val likeCount = (cache?.likeCount?: 0) + if (isLike) 1 else -1
        updateLikedCache(item.id, isLike, likeCount)

        // coroutineScope waits for both launched children, so the method returns only after the
        // toggle call and the fact update have both finished.
        coroutineScope {
            launch {
                val result =
                    interactiveRepository.toggleLikeContent(item, isLike)
                result
                    .getOrNull()
                    ?.let {
                        if (isNotify) {
                            if (isLike) {
                                _toast.postValueOnce(
                                    StatisticToastMessage(
                                        stringId = R.string.add_liked_content,
                                        drawableId = R.drawable.ic_green_check_circle
                                    )
                                )
                            }
                        }
                    }
                // On failure the cache is restored to the previous flag, and the count is moved
                // back by one and clamped at 0. In the example above, liked becomes false and the
                // count returns to max(5,0)=5.
                result
                    .exceptionOrNull()
                    ?.let {
                        updateLikedCache(
                            item.id,
                            !isLike,
                            max(if (isLike) likeCount - 1 else likeCount + 1, 0)
                        )
                        if (isNotify) {
                            _toast.postValueOnce(
                                StatisticToastMessage(
                                    stringId = R.string.error_try_again,
                                    drawableId = R.drawable.ic_warning
                                )
                            )
                        }
                    }
            }
            // This fact-side update runs alongside the toggle and is not rolled back when the
            // toggle fails.
            launch {
                if (isLike) {
                    // When the item's format content maps to no fact model type, the like is
                    // recorded as REEL_SERIES.
                    val postType = item.formatContent.getFactModelType() ?: FactModelType.REEL_SERIES
                    factRepository.likeItem(item, postType)
                } else {
                    factRepository.dislikeItem(item.id)
                }
            }
        }
    }

    suspend fun bookmarkContent(item: Item, collection: UserCollection?) {
        val cache = contentStatisticCache.value[item.id]
        // Passing a collection forces a bookmark. Without one, the cached saved state is toggled.
        // For example, with collection=null, isSavedContent=true and savedContentCount=3,
        // isBookmark is false and the count becomes 2.
        val isBookmark =
            collection != null || !(cache?.isSavedContent?:false)
        var savedContentCount = (cache?.savedContentCount ?: 0) + if (isBookmark) 1 else -1
        // A missing or blank collection id falls back to CommonState.getUserId() for the cache entry.
        val collectionId = collection?.id?.takeIf { it.isNotBlank() } ?: CommonState.getUserId()
        updateSavedContentCache(item.id, collectionId, isBookmark, savedContentCount)

        coroutineScope {
            launch {
                interactiveRepository
                    .toggleSavedContent(item.id, isBookmark)
                    .onSuccess {
                        // The success toast appears only for bookmarks. Its action is MANAGE when
                        // no collection was given and SEE otherwise. Unlike likeContent, this path
                        // posts toasts without an isNotify flag.
                        if (isBookmark) {
                            _toast.postValueOnce(
                                StatisticToastMessage(
                                    stringId = R.string.added_to,
                                    drawableId = R.drawable.ic_green_check_circle,
                                    action = if(collection == null) StatisticToastAction.MANAGE else StatisticToastAction.SEE,
                                    collection = collection
                                )
                            )
                        }
                    }
                    .onFailure {
                        // The rollback reverses the optimistic step for the same collectionId and
                        // clamps the count at 0.
                        updateSavedContentCache(
                            item.id,
                            collectionId,
                            !isBookmark,
                            max(if (isBookmark) savedContentCount - 1 else savedContentCount + 1, 0)
                        )
                        _toast.postValueOnce(
                            StatisticToastMessage(
                                stringId = R.string.error_try_again,
                                drawableId = R.drawable.ic_warning
                            )
                        )
                    }
            }
            launch {
                if (isBookmark) {
	                // The item is cast to FactDetail, so a non-FactDetail Item throws
	                // ClassCastException inside this child coroutine.
	                userCollectionRepository.addToCollection(
		                item.id,
		                collection?.id?.takeIf { it.isNotBlank() } ?: CommonState.getUserId(),
		                item as FactDetail
	                )
	                } else {
                    // An unbookmark only removes the item from the default collection, whichever
                    // collection id was taken off the cache entry.
                    userCollectionRepository.removeItemFromDefaultCollection(item.id)
                }
            }
        }
    }

    /**
     * Only the collection list changes, and the statistics are reused. If the id has no cached
     * entry, statistic is null and updateCache does nothing.
     */
    fun updateItemCollectionsCache(id: String, addedCollections: Set<String>, removedCollection: Set<String>) {
        val item = contentStatisticCache.value[id]
        updateCache(
            statistic = item?.statistics,
            itemCollectionIds = item?.collectionsOfItem.orEmpty()
                .plus(addedCollections)
                .minus(removedCollection)
        )
    }

    suspend fun unSaveAllCollection(itemId: String){
        coroutineScope {
            zip(
                {
                    interactiveRepository.toggleSavedContent(itemId, false)
                },
                {
                    userCollectionRepository.removeItemFromDefaultCollection(itemId, true)
                }
            ){result1, result2 ->
                    val savedContentCount = (contentStatisticCache.value[itemId]?.savedContentCount?:0) -1
                // Both repository results are ignored. The cache is cleared of all collections and
                // marked unsaved, with the count reduced by one and clamped at 0, whether or not
                // the calls succeeded.
                removeAllSavedContentFromCache(
                    itemId,
                    false,
                    max(savedContentCount, 0)
                )
            }
        }
    }

    private fun updateSavedContentCache(
        contentId: String,
        collectionId: String?,
        isSavedContent: Boolean,
        savedContentCount: Int
    ) {
        val item = contentStatisticCache.value[contentId]
        // With no cached entry, a minimal ContentStatistics is built, with id set to
        // contentId.
        val statistic = item?.statistics?.copy(
            isSavedContent = isSavedContent,
            savedContentCount = savedContentCount
        ) ?: ContentStatistics(
            contentId = contentId,
            id = contentId,
            isSavedContent = isSavedContent,
            savedContentCount = savedContentCount
        )
        // When saving, the collection id is appended to the item's list. When unsaving, every
        // occurrence of it is removed. A null collectionId leaves the list as it is.
        updateCache(
            statistic = statistic,
            itemCollectionIds = if (isSavedContent) {
                item?.collectionsOfItem.orEmpty()
                    .plus(listOfNotNull(collectionId))
            } else {
                item?.collectionsOfItem.orEmpty()
                    .minus(listOfNotNull(collectionId).toSet())
            }
        )
    }

    private fun removeAllSavedContentFromCache(
        contentId: String,
        isSavedContent: Boolean,
        savedContentCount: Int
    ) {
        val item = contentStatisticCache.value[contentId]
        // With no cached entry, the statistic is null and nothing is written.
        updateCache(
            statistic = item?.statistics?.copy(
                isSavedContent = isSavedContent,
                savedContentCount = savedContentCount
            ),
            itemCollectionIds = emptyList()
        )
    }

    private fun updateLikedCache(contentId: String, isLiked: Boolean, likeCount: Int) {
        val item = contentStatisticCache.value[contentId]
        // As with saved content, a missing entry yields a minimal ContentStatistics, so a like on
        // uncached content still creates an entry.
        val statistic = item?.statistics?.copy(liked = isLiked, likeCount = likeCount)?: ContentStatistics(
            contentId = contentId,
            id = contentId,
            liked = isLiked,
            likeCount = likeCount
        )
        updateCache(
            statistic = statistic,
            itemCollectionIds = item?.collectionsOfItem
        )
    }

    private fun updateCache(statistic: ContentStatistics?, itemCollectionIds: List<String>?) {
        // A null statistic is ignored, which is what makes the callers above no-ops for uncached
        // items.
        statistic ?: return
        // update applies the copy-and-put atomically against concurrent writers, and the entry is
        // replaced wholesale rather than merged.
        contentStatisticCache.update {
            it.toMutableMap().apply {
                put(
                    statistic.contentId,
                    ReelSeriesStatisticDataHolder(
                        statistics = statistic,
                        collectionsOfItem = itemCollectionIds.orEmpty(),
                    )
                )
            }
        }
    }

    private fun updateCache(
        data: List<ContentStatistics>,
        itemCollections: List<ItemCollection>?
    ) {
        contentStatisticCache.update {
            // Map plus replaces existing keys with fresh holders and keeps all other entries. Each
            // holder takes the collections of the first ItemCollection with a matching itemId, or
            // an empty list if there is none.
            it + data.associate { item ->
                item.contentId to ReelSeriesStatisticDataHolder(
                    statistics = item,
                    collectionsOfItem = itemCollections?.firstOrNull { it.itemId == item.contentId }?.collections.orEmpty()
                )
            }
        }
    }

    /**
     * Clearing the map makes every id count as not cached, so the next fetchContentStatistics call
     * fetches all requested ids.
     */
    fun reset(){
        contentStatisticCache.value = mutableMapOf()
    }

    companion object {
        const val CACHE_ALIVE_IN = 60_000
    }
}
