/*
 * Keeps the state of a vertical reel feed: it turns reels from series episode pages, search, reel
 * lists or shorts into ReelSeriesDataHolder entries and publishes them through StateFlows,
 * alongside episode sessions, similar contents and unlock results. Every list change is an
 * assignment to _reelSeriesDataHolder, whose setter pushes the list to reelSeries and rebuilds the
 * id index that isUnlocked reads. One pagingInfo carries the page context for getReelSeries,
 * searchCrossContent, getShorts and episode loading, and reset, setInitialShorts or the setInitial
 * calls restart it. For a series detail, setInitialReelSeries must run first: it sets initReel and
 * builds the sessions that getReelSeriesEpisode then loads one range at a time.
 */
package io.obvibex.onlala.domain.usecases

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.ItemResult
import com.obvibex.io.onappdata.model.LinkPlay
import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.ShortMedia
import com.obvibex.io.onappdata.model.loyalty.LoyaltyHistory
import com.obvibex.io.onappdata.request.PageContentRequest
import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.json
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.core.extensions.zip
import io.obvibex.onlala.domain.repositories.ItemRepository
import io.obvibex.onlala.domain.repositories.ReelRepository
import io.obvibex.onlala.domain.repositories.SearchRepository
import io.obvibex.onlala.extensions.onlala.isValid
import io.obvibex.onlala.extensions.onlala.latestPublishedEpisode
import io.obvibex.onlala.extensions.onlala.trailerVideos
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class ReelSeriesUseCase @Inject constructor(
    private val searchRepository: SearchRepository,
    private val reelRepository: ReelRepository,
    private val licenseUseCase: ReelSeriesLicenseUseCase,
    private val unlockReelEpisodeUseCase: UnlockReelEpisodeUseCase,
    private val itemRepository: ItemRepository
) {

    companion object {
        /**
         * Number of episodes in each session range built by generateSession.
         */
        const val EPISODE_SIZE = 50
    }

    private val _reelSeries = MutableStateFlow<List<ReelSeriesDataHolder>>(emptyList())
    val reelSeries = _reelSeries.asStateFlow()

    private val _isReadyUnlock = MutableStateFlow(true)
    val isReadyUnlock = _isReadyUnlock.asStateFlow()

    private val _similarContents = MutableStateFlow<List<Item>>(emptyList())
    val similarContents = _similarContents.asStateFlow()
    private var similarContentPageContext = PagingInfo()

    /**
     * Maps each listed item's id to its holder; isUnlocked looks up a parent series' free episode
     * count here, so only series present in the current list count.
     */
    private var _idToReels = mapOf<String, ReelSeriesDataHolder>()
    private var _reelSeriesDataHolder = emptyList<ReelSeriesDataHolder>()
        set(value) {
            field = value
            _reelSeries.update { _reelSeriesDataHolder }
            _idToReels = field.associateBy { it.item.id }
        }

    private val _session = MutableStateFlow<List<SessionDataHolder>>(emptyList())
    val session = _session.asStateFlow()

    val reelUnlocked = unlockReelEpisodeUseCase.reelUnlocked
    private val _unlockData = mutableStateFlow<LoyaltyHistory>()
    val unlockData = _unlockData.asStateFlow()

    var initEpisodeNumber: Int? = null
        private set
    var initReel: Reel? = null
        private set
    /**
     * Free episodes of the initial reel, or 0 when no initial reel is set; isUnlocked applies this
     * to every reel it checks.
     */
    private val freeEpisodes: Int
        get() = initReel?.freeEpisodes ?: 0

    var pagingInfo = PagingInfo()
        private set

    fun getReelSeriesId(): String? {
        return initReel?.id
    }

    fun isReelSeriesDetail(): Boolean {
        return initReel != null
    }

    fun isUpcomingSeries() : Boolean {
        if (initReel == null || initReel?.publishAt == null) return false
        // publishAt is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds; a missing value counts as not upcoming.
        return initReel?.publishAt!! > System.currentTimeMillis()
    }

    /**
     * Only the list and paging are cleared; initReel, sessions and similar contents keep their
     * values.
     */
    fun reset() {
        _reelSeriesDataHolder = emptyList()
        pagingInfo = PagingInfo()
    }

    suspend fun setInitialReelSeries(
        id: String?,
        item: Reel?,
        isInitialWithSeries: Boolean,
        episodeNumber: Int? = null
    ): Reel? {
        if (id.isNullOrEmpty() && item == null) return null
        // A non-null id is preferred over item.id.
        val reelId = id ?: item?.id ?: return null
        if (reelId.isBlank()) return null
        // The repository is asked only when no item is passed; a failed fetch leaves initReel
        // null, and the method then returns null.
        val reel = item ?: reelRepository.getReel(reelId).getOrNull()
        initReel = reel
        initEpisodeNumber = episodeNumber
        // Without a surrounding series list, the feed restarts with this reel alone under NONE
        // selection, so a reel with no valid link play leaves the list empty.
        if (!isInitialWithSeries) {
            pagingInfo = PagingInfo()
            setInitialReelSeries(listOfNotNull(initReel))
        }
        // coroutineScope returns only after the launched unlock fetch completes; its result is not
        // used here.
        coroutineScope {
            launch { getUnlockedEpisodeIds(reelId) }
        }
        val latestEpisode = initReel?.latestPublishedEpisode ?: 0
        // Sessions follow the latest published episode; with 0 episodes no sessions are created.
        generateSession(latestEpisode)
        return initReel
    }


    private fun generateSession(totalEpisode: Int) {
        // Worked example: 120 episodes gives last = 2, so sessions 1-50, 51-100 and 101-120; 100
        // gives last = 1, so 1-50 and 51-100; 0 gives last = -1 and an empty list.
        val last = if (totalEpisode % EPISODE_SIZE > 0) {
            totalEpisode / EPISODE_SIZE // ตัดเศษ
        } else {
            (totalEpisode / EPISODE_SIZE) - 1 // ตัดเศษ แล้ว -1 สำหรับ lastIndex
        }

        val session = (0..last).map {
            val from = (it * EPISODE_SIZE)
            val to = minOf(from + EPISODE_SIZE, totalEpisode)
            SessionDataHolder(from = from + 1, to = to)
        }
        _session.update { session }
    }

    suspend fun setInitialReelSeriesForSearch(
        initReels: List<Reel>,
        searchParams: ReelMediaFragment.SearchParams
    ) {
        // isReadyUnlock stays false until the list is built and prefetchUnlockEpisodes returns.
        _isReadyUnlock.value = false
        // hasNextPage is true only when the search page context is not blank.
        pagingInfo = PagingInfo(searchParams.pageContext.isNotNullOrBlank(), searchParams.pageContext)
        val linkPlaySelection =
            if (searchParams.isEpisode) LinkPlaySelection.EPISODE else LinkPlaySelection.TRAILER_PRIORITY
        setInitialReelSeries(
            initReels, linkPlaySelection, true
        )
        prefetchUnlockEpisodes(initReels)
        _isReadyUnlock.value = true
    }

    private fun setInitialReelSeries(
        items: List<Reel>,
        linkPlaySelection: LinkPlaySelection = LinkPlaySelection.NONE,
        withNoLinkItem: Boolean = false
    ) {
        // Reels with no valid link play are dropped unless withNoLinkItem, which keeps them with
        // an empty LinkPlay.
        val reels = items.mapNotNull {
            it.convertToModelCache(linkPlaySelection, withNoLinkItem)
        }
        _reelSeriesDataHolder = reels
    }

    /**
     * For example Pair(51, 100) becomes "51-100".
     */
    private fun Pair<Int, Int>.toKey() = "${first}-${second}"

    suspend fun getReelSeriesEpisode(
        reelSeriesId: String,
        pageInfo: Pair<Int, Int>? = null
    ): Result<ItemResult> {
        // Without a range, the first session not yet loaded is fetched; when none is left, or no
        // sessions exist, the method only makes sure the first item is present and returns an
        // empty result.
        if (pageInfo == null) {
            val holder = session.value.firstOrNull { !it.loaded }
                ?: run {
                    applyFirstItem()
                    return Result.success(ItemResult())
                }
            return getReelSeriesEpisode(reelSeriesId, holder.from, holder.to)
        }
        // A range matching no session is fetched directly; a matching one is fetched only when its
        // shouldLoad is true.
        val holder = session.value.firstOrNull { it.key == pageInfo.toKey() }
            ?: return getReelSeriesEpisode(reelSeriesId, pageInfo.first, pageInfo.second)
        return if (holder.shouldLoad) {
            getReelSeriesEpisode(reelSeriesId, holder.from, holder.to)
        } else {
            Result.success(ItemResult())
        }
    }

    suspend fun getRelatedContents(isReload: Boolean) {
        val tagIds = initReel?.tags?.map { it.id }.orEmpty()
        val excludeIds = setOfNotNull(initReel?.id)
        // Without reload, paging stops once the last page reported no next page; a reload starts
        // with no page context and replaces the list instead of appending.
        if (!isReload && !similarContentPageContext.hasNextPage) return
        val pageContext = if (isReload) null else similarContentPageContext.pageContext
        reelRepository.getRelatedContents(tagIds, excludeIds, pageContext)
            .onSuccess { itemResult ->
                similarContentPageContext = itemResult.pagingInfo
                _similarContents.update { if (isReload) itemResult.data else it + itemResult.data }
            }
    }

    private suspend fun getReelSeriesEpisode(
        reelSeriesId: String,
        from: Int,
        to: Int
    ): Result<ItemResult> {
        val data = reelRepository.getEpisodes(
            seriesId = reelSeriesId,
            from = from,
            to = to
        ).getOrElse { return Result.failure(it) }
        // The next page context is the last requested episode number as text, such as "100", and
        // hasNextPage is always true here.
        val result = ItemResult(PagingInfo(true, to.toString()), data)
        val pageKey = Pair(from, to).toKey()
        // The fetched episodes are stored on the session whose key equals this range's key.
        _session.update {
            it.map {
                if (it.key == pageKey) it.copy(it.from, it.to, true, data) else it
            }
        }

        val newList = reelSeries.value.toMutableList()
        // An empty list first gets the trailer or upcoming placeholder, so it stays ahead of the
        // episodes.
        if (newList.isEmpty()) {
            getFirstItem()?.let { newList.add(it) }
        }
        newList.addAll(data.mapNotNull { it.convertToModelCache() })
        // Entries sharing a playingItem id keep only the first, so fetching a range again adds no
        // duplicates.
        _reelSeriesDataHolder = newList.distinctBy { it.playingItem.id }
        pagingInfo = result.pagingInfo
        return Result.success(result)
    }

    private fun applyFirstItem() {
        val newList = reelSeries.value.toMutableList()
        if (newList.isEmpty()) {
            getFirstItem()?.let { newList.add(it) }
        }
        _reelSeriesDataHolder = newList
    }

    private fun getFirstItem(): ReelSeriesDataHolder? {
        val reel = initReel ?: return null
        // The first related video's link play becomes a trailer entry; without one, an upcoming
        // series gets an empty LinkPlay placeholder, otherwise there is no first item.
        return reel.relatedVideos.firstOrNull()
            ?.linkPlay
            ?.let { ReelSeriesDataHolder(reel, it, isTrailer = true) }
            ?: if (isUpcomingSeries()) ReelSeriesDataHolder(
                reel,
                LinkPlay(),
                isTrailer = false
            )
            else null

    }

    suspend fun searchCrossContent(
        keyword: String,
        groupContent: PageContentRequest,
        pageSize: Int
    ): Result<ItemResult> {
        val data = searchRepository.searchCrossContent(
            keyword = keyword,
            pageContents = listOf(groupContent.copy(pageContext = pagingInfo.pageContext)),
            pageSize = pageSize
        ).getOrElse {
            return Result.failure(it)
        }

        // Only the first paged result is used; with none, an empty ItemResult's paging info
        // replaces the current one.
        val result = data.firstOrNull()?.let { pagedResult ->
            val newList = reelSeries.value.toMutableList()
            val selection =
                if (groupContent.isEpisode) LinkPlaySelection.EPISODE else LinkPlaySelection.TRAILER_PRIORITY
            newList.addAll(pagedResult.items.mapNotNull { item ->
                item.convertToModelCache(
                    selection, true
                )
            })
            _reelSeriesDataHolder = newList
            ItemResult(
                PagingInfo(pagedResult.hasNextPage, pagedResult.pageContext), pagedResult.items
            )
        } ?: ItemResult()
        pagingInfo = result.pagingInfo
        return Result.success(result)
    }

    suspend fun getReelSeries(): Result<ItemResult> {
        val result = reelRepository.getReels(pageContext = pagingInfo.pageContext)
            .getOrElse { return Result.failure(it) }
        pagingInfo = result.pagingInfo
        val newList = reelSeries.value.toMutableList().apply {
            // RANDOM picks one valid link play among the random episode and the random related
            // video.
            addAll(result.data.mapNotNull { it.convertToModelCache(LinkPlaySelection.RANDOM) })
        }
        _reelSeriesDataHolder = newList
        return Result.success(result)
    }

    /**
     * Starts a studio profile's or hashtag's shorts over, paging on from the page's own paging
     * state.
     */
    fun setInitialShorts(pagingInfo: PagingInfo?) {
        // A null pagingInfo starts from the first page.
        _reelSeriesDataHolder = emptyList()
        this.pagingInfo = pagingInfo ?: PagingInfo()
    }

    /**
     * The next page of the profile's shorts, or of the hashtag's when there is no profile id. Each
     * short joins the list as a Reel with the same fields, so it plays as a reel does.
     */
    suspend fun getShorts(profileId: String?, hashtagName: String?): Result<ItemResult> {
        val pageContext = pagingInfo.pageContext
        // The profile id wins; the hashtag is used only when profileId is null, and a null hashtag
        // becomes an empty string.
        val result = (profileId?.let { itemRepository.getShortsByProfileId(it, pageContext = pageContext) }
            ?: itemRepository.getShortsByHashtagName(hashtagName.orEmpty(), pageContext = pageContext))
            .getOrElse { return Result.failure(it) }
        pagingInfo = result.pagingInfo
        // Items other than ShortMedia are skipped; each short is encoded to JSON and decoded as a
        // Reel, so only fields whose serialized names match carry over.
        _reelSeriesDataHolder = reelSeries.value + result.data.filterIsInstance<ShortMedia>().mapNotNull {
            json.decodeFromString<Reel>(json.encodeToString(it)).convertToModelCache()
        }
        return Result.success(result)
    }

    suspend fun unlockEpisode(
        episodeId: String,
        seriesId: String,
        linkPlayId: String?
    ): Result<LoyaltyHistory> {
        // Only on success is the unlock record posted and the license for the link play fetched
        // again; a failure passes through with neither.
        return unlockReelEpisodeUseCase.unlockEpisode(episodeId, seriesId, linkPlayId).onSuccess {
            _unlockData.postValueOnce(it)
            fetchLicenseBy(linkPlayId)
        }
    }

    private suspend fun fetchLicenseBy(linkPlayId: String?) {
        if (linkPlayId == null) return
        licenseUseCase.fetchLicense(listOf(linkPlayId), true)
    }

    fun isUnlocked(reel: Reel?, episode: Int, unlockedIds: Set<String>): Boolean {
        // Worked example: with 3 free episodes on the initial reel, episode 2 is unlocked at once;
        // otherwise the reel's own id in unlockedIds, then its parent series' free count, decide,
        // so a parent with 5 free episodes rejects episode 6.
        if (freeEpisodes >= episode) return true
        if (reel == null) return false
        if (unlockedIds.contains(reel.id)) return true
        val seriesId = reel.seriesRef ?: return false
        val freeEpisode = _idToReels[seriesId]?.item?.freeEpisodes ?: 0
        return freeEpisode >= episode
    }

    suspend fun reloadUnlockEpisode() {
        // Nothing is fetched when there is no initial reel or its id is blank; the result is
        // dropped.
        initReel?.id?.takeIf { it.isNotNullOrBlank() }?.let {
            getUnlockedEpisodeIds(it)
        }
    }

    private suspend fun getUnlockedEpisodeIds(reelSeriesId: String): Result<List<String>> {
        return unlockReelEpisodeUseCase.getUnlockedEpisodeIds(reelSeriesId)
    }

    private fun Item.convertToModelCache(
        linkPlaySelection: LinkPlaySelection = LinkPlaySelection.NONE,
        withNoLinkItem: Boolean = false
    ): ReelSeriesDataHolder? {
        // Callers must pass Reel items; the cast throws for any other Item.
        val item = this as Reel
        var reelLinkPlay = when (linkPlaySelection) {
            LinkPlaySelection.EPISODE -> item.randomEpisode?.linkPlay
            LinkPlaySelection.TRAILER_PRIORITY -> item.trailerVideos?.firstOrNull { it.isValid }
                ?: item.randomEpisode?.linkPlay ?: item.linkPlay

            LinkPlaySelection.RANDOM -> listOfNotNull(
                item.randomEpisode?.linkPlay,
                item.randomRelatedVideo?.linkPlay
            )
                .filter { it.isValid }
                .randomOrNull()

            LinkPlaySelection.NONE -> item.linkPlay
        }

        // fall back to any valid link play of the reel
        reelLinkPlay = reelLinkPlay?.takeIf { it.isValid }
            ?: (listOfNotNull(
                item.linkPlay,
                item.randomEpisode?.linkPlay,
                item.randomRelatedVideo?.linkPlay
            ) + (item.trailerVideos ?: listOf()))
                .filter { it.isValid }
                .randomOrNull()
        // With withNoLinkItem, a reel that has no valid link play still gets an entry with an
        // empty LinkPlay.
        if (reelLinkPlay == null && withNoLinkItem) reelLinkPlay = LinkPlay()
        // Building the entry mutates the shared Reel: under EPISODE or TRAILER_PRIORITY its random
        // episode takes this reel's series info, and the reel itself always takes initReel's
        // fields, or nulls without one.
        return reelLinkPlay?.let { linkPlay ->
            if (linkPlaySelection in listOf(
                    LinkPlaySelection.EPISODE,
                    LinkPlaySelection.TRAILER_PRIORITY
                )
            ) item.randomEpisode?.insertSeriesInfo(item)
            item.insertSeriesInfo(initReel)
            ReelSeriesDataHolder(
                item,
                linkPlay,
                item.episode,
                isTrailer = item.trailerVideos?.any { it == linkPlay } ?: false
            )
        }
    }

    /**
     * All four series fields are overwritten, and set to null when reel is null.
     */
    private fun Reel.insertSeriesInfo(reel: Reel?) {
        this.seriesPoster = reel?.posterUrl
        this.seriesAttributes = reel?.attributes
        this.seriesTitle = reel?.title
        this.seriesMediaAssets = reel?.mediaAssets
    }

    suspend fun prefetchUnlockEpisodes(reels: List<Reel>) {
        // Episodes are grouped under their series ref, and standalone reels use their own id;
        // distinct avoids fetching the same series twice.
        val seriesIds = reels.map{ it.seriesRef ?: it.id }.distinct()
        val notFetchSeries = seriesIds.filter { !unlockReelEpisodeUseCase.isFetchedForSeries(it) }
        if (notFetchSeries.isEmpty()) return
        // coroutineScope returns only after the fetches handed to zip complete; the empty combiner
        // ignores their results.
        coroutineScope {
            zip(notFetchSeries.map { reelId ->
                suspend { getUnlockedEpisodeIds(reelId) }
            }) { }
        }
    }

}
