/*
 * Drives a vertically paged reel player over the list of series holders kept by ReelSeriesUseCase.
 * An init call picks the source: initForSearch, initForShorts and initForReelSeriesDetail set
 * state that loadReels reads to choose search, shorts, series episodes or the general list, and
 * loadMore pages further. The init block combines that list with the licence, statistics, fact and
 * unlock caches into ReelItems, and picks the first playing reel. Assigning playingReelItem
 * fetches statistics, licences, unlock state, reminders and related contents for the items near
 * it, and may try to unlock it. Errors and one-shot toasts go out through state flows, and
 * bottomActionState derives the bottom bar from the playing reel and the reminder map.
 */
package io.obvibex.onlala.presentation.reelmedia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.Fact
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.PagingInfo
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.constant.FormatContent
import com.obvibex.io.onappdata.model.loyalty.constant.MissionType
import com.obvibex.io.onappdata.model.usergraph.UserCollection
import com.obvibex.io.onappdata.request.PageContentRequest

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.domain.models.stateData
import io.obvibex.core.extensions.collectData
import io.obvibex.core.extensions.launchInDefault
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postStateEmpty
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.core.extensions.greatThan
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.domain.usecases.ItemRemindUseCase
import io.obvibex.onlala.domain.usecases.ReelSeriesDataHolder
import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase
import io.obvibex.onlala.domain.usecases.ReelSeriesFactUseCase
import io.obvibex.onlala.domain.usecases.ReelSeriesInteractiveUseCase
import io.obvibex.onlala.domain.usecases.ReelSeriesLicenseUseCase
import io.obvibex.onlala.domain.usecases.ReelSeriesUseCase
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.extensions.onlala.hasEpisode
import io.obvibex.onlala.extensions.onlala.isEpisode
import io.obvibex.onlala.extensions.onlala.isUpcoming
import io.obvibex.onlala.extensions.onlala.latestPublishedEpisode
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.reelmedia.ReelMediaFragment.SearchParams
import io.obvibex.onlala.tracking.SourceContext

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ReelSeriesViewModel @Inject constructor(
    internal val reelSeriesUseCase: ReelSeriesUseCase,
    private val reelSeriesLicenseUseCase: ReelSeriesLicenseUseCase,
    private val reelSeriesInteractiveUseCase: ReelSeriesInteractiveUseCase,
    private val reelSeriesFactUseCase: ReelSeriesFactUseCase,
    private val dataSharingUseCase: ReelSeriesDetailSharingUseCase,
    private val rewardRepository: RewardRepository,
    private val remindUseCase: ItemRemindUseCase,
    private val preferencesRepository: PreferencesRepository,
) :
    ViewModel() {
    companion object {
        /**
         * Extra episodes loaded past the initial episode on the first page when that episode lies
         * beyond the session's last episode; getPageInfoInCaseLoadWithInitialEpisode shows the
         * arithmetic.
         */
        private const val OFFSET_LOAD_EPISODE = 2
        /**
         * Radius of the window itemAroundOf takes around the playing reel, and the cap on how many
         * ids from a freshly loaded page get statistics prefetched.
         */
        private const val PRE_LOAD = 4
    }

    /**
     * Set only by initForReelSeriesDetail; when it is not blank and no search or shorts source is
     * set, loadReels fetches this series' episodes.
     */
    private var reelSeriesId: String? = null
    /**
     * Written by updateReelItems from the init collector and by updateSubtitleCurrent.
     * itemPosition returns indexes into this list, and playingReelOf, itemAroundOf and moveToOther
     * then use them on _reelSeries.
     */
    internal val _reelItems = MutableStateFlow<List<ReelItem>>(emptyList())
    val reelItems = _reelItems.asStateFlow()

    /**
     * Guards loadReels against overlapping requests; true while a request runs, reset on both
     * success and failure.
     */
    private val _loadingState = MutableStateFlow<Boolean>(false)
    val loadingState = _loadingState.asStateFlow()

    /**
     * Carries an error only while no holders are loaded; a successful load with data clears it to
     * the empty state.
     */
    private val _fetchErrorFlow = mutableStateFlow<AppErrors>()
    val fetchErrorFlow = _fetchErrorFlow.asStateFlow()

    /**
     * One-shot unlock outcomes posted by autoUnlockEpisode: the first-time confirmation, locked,
     * insufficient balance or the unlock failure.
     */
    private val _toastUnlockError = mutableStateFlow<AppErrors>()
    val toastUnlockError = _toastUnlockError.asStateFlow()

    val unlockData = reelSeriesUseCase.unlockData
    val toastMessage = remindUseCase.toast

    /**
     * Position the UI should scroll to, posted once by moveToOther and by the episode-sharing
     * collector in init.
     */
    internal val _selectedPosition = mutableStateFlow<Int>()
    val selectedPosition = _selectedPosition.asStateFlow()

    /**
     * Posted once when moveToOther is already on the last holder.
     */
    private val _unResolveError = mutableStateFlow<Boolean>()
    val unResolveError = _unResolveError.asStateFlow()

    /**
     * Mirrors playingReelItem so bottomActionState can react to it; empty when no reel plays.
     */
    private val _playingItemFlow = mutableStateFlow<Reel>()
    private val wallet = rewardRepository.wallet

    /**
     * Non-null means search mode, which changes the load source, the ids used for statistics and
     * how a locked episode is handled.
     */
    private var searchParams: SearchParams? = null

    // The studio profile id and hashtag name whose shorts are listed, set by initForShorts.
    private var shortsOf: Pair<String?, String?>? = null

    // The short tapped on the studio or hashtag page, which plays first.
    internal var initItemId: String? = null

    /**
     * Starts with the saved subtitle language when auto subtitles are enabled, otherwise with an
     * empty string.
     */
    private val _subtitleSelected = MutableStateFlow<String>(getSubtitleDefault())
    val subtitleSelected = _subtitleSelected.asStateFlow()

    private fun getSubtitleDefault(): String {
        return if (autoSubEnable) preferencesRepository.subtitleLanguage else ""
    }

    /**
     * loadExtraDataForContent runs on every assignment, even of the same reel; the other fetches
     * run only when the reel changes. The second argument to autoUnlockEpisode is true only for
     * the reel whose episode equals the use case's initial episode number and passes
     * greatThan(-1), so that episode skips the first-time confirmation and is unlocked even with
     * auto unlock off.
     */
    var playingReelItem: Reel? = null
        set(value) {
            loadExtraDataForContent(value)
            if (field != value) {
                fetchLicense(value)
                fetchUnlockForSeriesInSearch(value)
                autoUnlockEpisode(value, reelSeriesUseCase.initEpisodeNumber == value?.episode && (value?.episode).greatThan(-1))
                fetchRemind(value)
                getRelativeContents(value)
            }
            field = value
            // Posting the empty state makes bottomActionState fall back to all nulls.
            value?.apply { _playingItemFlow.postValue(this) } ?: _playingItemFlow.postStateEmpty()
        }

    /**
     * Read from preferences on each access, so toggleAutoUnlockEpisode takes effect on the next
     * unlock attempt.
     */
    val isAutoUnlockEpisode get() = preferencesRepository.autoUnlockEnabled

    private val autoSubEnable get() = preferencesRepository.autoSubEnable

    fun getPagingInfo(): PagingInfo = reelSeriesUseCase.pagingInfo

    /**
     * Reads the use case's current list on each access; two reads within one method may see
     * different lists.
     */
    private val _reelSeries get() = reelSeriesUseCase.reelSeries.value

    fun isInSearchMode() = searchParams != null
    /**
     * True only for a search whose parameters ask for episodes; this narrows the random-episode id
     * rule inside loadReels.
     */
    fun isInSearchModeWithEpisode(): Boolean {
        return isInSearchMode() && searchParams?.isEpisode == true
    }

    val interactiveToast = reelSeriesInteractiveUseCase.toast

    val hasSimilarContents
        get() = reelSeriesUseCase.similarContents.value.isNotEmpty()

    val notificationEnable get() = preferencesRepository.notificationEnabled

    /**
     * Prefetches statistics for the given id and the reel's id before the first page arrives; null
     * entries are dropped and duplicates collapse in the set passed to the use case.
     */
    fun loadReelWithInitial(reelId: String?, reel: Reel?) {
        viewModelScope.launch {
            reelSeriesUseCase.setInitialReelSeries(reelId, reel, false)
            loadExtraDataForContents(listOfNotNull(reelId, reel?.id))
            loadReels()
        }
    }

    /**
     * -1 means no requested start position. Setting -1 also marks the first selection as done, so
     * the init collector never overrides the playing reel afterwards.
     */
    var initReelPosition: Int = -1
        set(value) {
            field = value
            if (value == -1) hasResetInitReelPosition = true
        }

    /**
     * Once true, new list emissions no longer choose playingReelItem.
     */
    internal var hasResetInitReelPosition = false
    /**
     * Read and written by combineReelItems.
     */
    internal var lastCombineFact: Fact? = null

    /**
     * Call before anything reads search mode: searchParams is assigned first so getInteractiveId
     * below already uses random episode ids. No load is triggered here.
     */
    fun initForSearch(
        reel: Reel,
        initReels: List<Reel>,
        searchParams: SearchParams
    ) {
        this.searchParams = searchParams
        // The start reel must match on both series id and random episode id; with no match,
        // indexOfFirst gives -1 and position 0 is used.
        initReelPosition =
            initReels.indexOfFirst { it.id == reel.id && it.randomEpisode?.id == reel.randomEpisode?.id }
                .let { if (it < 0) 0 else it }
        viewModelScope.launch { reelSeriesUseCase.setInitialReelSeriesForSearch(initReels, searchParams) }
        loadExtraDataForContents(initReels.map { getInteractiveId(it) })
    }

    /**
     * Also resets paging through setInitialShorts before loading; a search set earlier still takes
     * priority in loadReels.
     */
    fun initForShorts(itemId: String?, pagingInfo: PagingInfo?, profileId: String?, hashtagName: String?) {
        shortsOf = profileId to hashtagName
        initItemId = itemId
        reelSeriesUseCase.setInitialShorts(pagingInfo)
        loadReels()
    }

    /**
     * The time-watched request, the initial series setup and the first load run in that order
     * inside one coroutine. A null id falls back to the given reel's id.
     */
    fun initForReelSeriesDetail(reelSeriesId: String?, reelSeries: Reel?, episodeNumber: Int?, enableFact: Boolean) {
        viewModelScope.launch {
            this@ReelSeriesViewModel.reelSeriesId = reelSeriesId ?: reelSeries?.id
            if (enableFact) reelSeriesFactUseCase.getTimeWatchedOf(this@ReelSeriesViewModel.reelSeriesId)
            reelSeriesUseCase.setInitialReelSeries(reelSeriesId, reelSeries, true, episodeNumber)
            loadReels()
        }
    }

    /**
     * Refreshes the wallet on the default dispatcher; autoUnlockEpisode calls it after a
     * successful unlock.
     */
    fun fetchUserWallet() = viewModelScope.launchInDefault { rewardRepository.getUser() }

    /**
     * Clears paging and the statistics cache before loading; if a load is already running,
     * loadReels returns without starting another.
     */
    fun reloadReels() {
        reelSeriesUseCase.reset()
        reelSeriesInteractiveUseCase.reset()
        loadReels()
    }

    /**
     * Only LIKE is handled; every other action type is ignored.
     */
    fun interactReelItem(reel: Item, actionType: ItemActionType) {
        when (actionType) {
            ItemActionType.LIKE -> like(reel)
            else -> {}
        }
    }

    /**
     * Loads only while the paging info reports a next page.
     */
    fun loadMore() {
        if (reelSeriesUseCase.pagingInfo.hasNextPage) loadReels()
    }

    fun reloadUnlockEpisode() {
        viewModelScope.launch { reelSeriesUseCase.reloadUnlockEpisode() }
    }

    /**
     * Clears the statistics cache, then refetches it for every loaded holder; the set drops
     * duplicate ids, and nothing is requested for an empty list.
     */
    fun reloadInteractiveAndFact() {
        reelSeriesInteractiveUseCase.reset()
        viewModelScope.launch {
            val ids = _reelSeries.map { it.getInteractiveId(isInSearchMode()) }.toSet()
            if (ids.isNotEmpty()) reelSeriesInteractiveUseCase.fetchContentStatistics(ids)
        }
    }

    /**
     * Reports a share against the item's id as the episode id.
     */
    fun updateUserMissionProgress(item: Item) {
        viewModelScope.launch {
            rewardRepository.updateUserMissionProcess(
                MissionType.SHARE_VIDEO,
                mapOf("reelEpisodeId" to item.id)
            )
        }
    }

    /**
     * With skipAuto true, the first-time confirmation is skipped and the unlock proceeds even when
     * auto unlock is off.
     */
    fun requestUnlockCurrentItem(skipAuto: Boolean) {
        autoUnlockEpisode(playingReelItem, skipAuto)
    }

    /**
     * Example: with 10 holders and the playing reel at 7, position 8 is posted and, since 8 equals
     * 10 - 2, the next page is requested; at 9 unResolveError is posted instead. A reel not found
     * gives -1, which selects position 0.
     */
    fun moveToOther() = viewModelScope.launchInDefault {
        val currentPos = itemPosition(playingReelItem)
        if (currentPos >= _reelSeries.size - 1) _unResolveError.postValueOnce(true)
        else {
            _selectedPosition.postValueOnce(currentPos + 1)
            if (currentPos + 1 == _reelSeries.size - 2) loadMore()
        }
    }

    /**
     * Returns the holder's playingItem at the reel's position, or the reel itself when it is not
     * in the list.
     */
    fun playingReelOf(reel: Reel): Reel {
        return _reelSeries.getOrNull(itemPosition(reel))?.playingItem ?: reel
    }

    fun playingReelOf(): Reel? = playingReelItem?.let { playingReelOf(it) }

    /**
     * Always tags the reminder with the search source context.
     */
    fun toggleRemind(item: Item) =
        viewModelScope.launch { remindUseCase.toggleRemind(item, sourceContext = SourceContext.SEARCH) }

    fun toggleAutoUnlockEpisode(autoUnlockEnabled: Boolean) {
        preferencesRepository.autoUnlockEnabled = autoUnlockEnabled
    }

    /**
     * Every item gets the new language; the item whose episode matches the playing reel also takes
     * the playing reel's timeWatched. A null language is stored as an empty string in
     * subtitleSelected but as null on the items.
     */
    fun updateSubtitleCurrent(language: String?) {
        _subtitleSelected.value = language.orEmpty()
        _reelItems.value = reelItems.value.map {
            if (it.item.episode == playingReelItem?.episode) it.copy(
                timeWatched = playingReelItem?.timeWatched,
                subtitleSeries = language
            ) else it.copy(subtitleSeries = language)
        }
    }

    /**
     * Combines the reel's own id with the ids of its window, with duplicates removed.
     */
    private fun loadExtraDataForContent(reel: Reel?) {
        val additional = itemAroundOf(reel).map { it.getInteractiveId(isInSearchMode()) }
        loadExtraDataForContents(
            (listOfNotNull(reel?.let { getInteractiveId(it) }) + additional)
                .distinct()
        )
    }

    /**
     * In search mode a reel with a random episode is identified by that episode's id; otherwise by
     * its own id.
     */
    private fun getInteractiveId(reel: Reel): String {
        return (reel.randomEpisode?.id?.takeIf { isInSearchMode() }
            ?: reel.id)
    }

    private fun loadExtraDataForContents(ids: List<String>) {
        if (ids.isEmpty()) return
        viewModelScope.launch {
            reelSeriesInteractiveUseCase.fetchContentStatistics(ids.toSet())
        }
    }

    /**
     * Only episode searches prefetch unlock state, for the items in the window around the reel.
     */
    private fun fetchUnlockForSeriesInSearch(reel: Reel?) = viewModelScope.launch {
        val searchParams = this@ReelSeriesViewModel.searchParams
        if (searchParams?.isEpisode == true) {
            val reelItems = itemAroundOf(reel).map {
                it.item
            }
            reelSeriesUseCase.prefetchUnlockEpisodes(reelItems)
        }
    }

    /**
     * Requests licences for the window's play links, skipping items whose link has no id.
     */
    private fun fetchLicense(reel: Reel?): Job {
        return viewModelScope.launch {
            val reelItems = itemAroundOf(reel).mapNotNull {
                it.linkPlay.id
            }
            reelSeriesLicenseUseCase.fetchLicense(reelItems)
        }
    }

    /**
     * Only upcoming items that are not episodes can be reminded, so only their ids are checked, as
     * reel series.
     */
    private fun fetchRemind(reel: Reel?) = viewModelScope.launchInDefault {
        val remindIds = itemAroundOf(reel).mapNotNull {
            val item = it.item
            val id = item.id
            if (item.isUpcoming && !item.isEpisode) id else null
        }
        if (remindIds.isNotEmpty()) remindUseCase.getReminding(
            formatContent = FormatContent.REEL_SERIES,
            ids = *remindIds.toTypedArray()
        )
    }

    // Holders within PRE_LOAD positions around the given reel.
    private fun itemAroundOf(reel: Reel?): List<ReelSeriesDataHolder> {
        // A reel not found centres the window on position 0. Example with 10 holders: position 6
        // gives subList(2, 10); position 1 gives subList(0, 5). The end is exclusive, so up to
        // four holders before and three after are included.
        val currentPos = itemPosition(reel).let { if (it >= 0) it else 0 }
        return _reelSeries.let { reelSeries ->
            runCatching {
                reelSeries.subList(
                    (currentPos - PRE_LOAD).coerceAtLeast(0),
                    (currentPos + PRE_LOAD).coerceAtMost(reelSeries.size)
                )
            }.getOrDefault(emptyList())
        }
    }

    /**
     * Nothing happens until unlocking is ready, or for a reel not in the list or already unlocked.
     * Example of the balance branch: 50 points against a price of 80 but 5 coins against a price
     * of 3 still posts REEL_EPISODE_LOCKED, since either currency suffices.
     */
    internal fun autoUnlockEpisode(episode: Reel?, skipAuto: Boolean = false) =
        viewModelScope.launchInDefault {
            if (!reelSeriesUseCase.isReadyUnlock.value) return@launchInDefault
            episode ?: return@launchInDefault
            val reelItem = _reelItems.value.getOrNull(itemPosition(episode)) ?: return@launchInDefault
            if (reelItem.isUnlocked) return@launchInDefault
            // The first-time confirmation is shown at most once: the flag is cleared before
            // posting. It is skipped in search mode or when skipAuto is set.
            if ((preferencesRepository.autoUnlockFirstTime && !isInSearchMode()) and !skipAuto) {
                preferencesRepository.autoUnlockFirstTime = false
                _toastUnlockError.postValueOnce(AppErrors.CONFIRM_AUTO_UNLOCK)
            } else {
                // Episode searches never unlock here; they only report the lock.
                if (searchParams?.isEpisode == true) {
                    _toastUnlockError.postValueOnce(AppErrors.REEL_EPISODE_LOCKED)
                } else if (isAutoUnlockEpisode or skipAuto) {
                    val result = reelSeriesUseCase.unlockEpisode(
                        episodeId = episode.id, seriesId = episode.seriesRef.orEmpty(), linkPlayId = reelItem.linkPlay.id
                    )
                    if (result.isSuccess) fetchUserWallet()
                    result.onFailure {
                        _toastUnlockError.postValueOnce(it.toAppError)
                    }
                } else {
                    if (wallet.value.point >= reelItem.playingItem.priceInPoint || wallet.value.coin >= reelItem.playingItem.priceInCoin) {
                        _toastUnlockError.postValueOnce(AppErrors.REEL_EPISODE_LOCKED)
                    } else _toastUnlockError.postValueOnce(AppErrors.INSUFFICIENT_BALANCE)
                }
            }
        }

    /**
     * Related contents are requested only once, when the playing reel is the initial reel's latest
     * published episode and none are loaded yet.
     */
    private fun getRelativeContents(reel: Reel?) {
        reel ?: return
        val hasNotLoadedYet = reelSeriesUseCase.similarContents.value.isEmpty()
        if (reelSeriesUseCase.initReel?.latestPublishedEpisode == reel.episode && hasNotLoadedYet)
            viewModelScope.launch { reelSeriesUseCase.getRelatedContents(true) }
    }

    /**
     * A list that is empty or holds only a trailer counts as the first episode load, which may
     * widen the requested page.
     */
    private fun loadReels() {
        if (_loadingState.value) return
        val isFirstLoadEpisode = _reelSeries.isEmpty() || _reelSeries.run {
            firstOrNull()?.isTrailer == true && size == 1
        }
        viewModelScope.launch {
            // Uses the random episode id only for an episode search, whereas getInteractiveId uses
            // it in any search mode.
            fun loadReelsInteractiveId(item: Item) =
                (item as? Reel)?.randomEpisode?.id?.takeIf { isInSearchModeWithEpisode() } ?: item.id

            _loadingState.value = true
            // Search takes priority over a page's shorts and a series id. Without any, the general
            // list is loaded.
            val result = when {
                searchParams != null -> {
                    // Page size falls back to 9 when the search parameters give none.
                    reelSeriesUseCase.searchCrossContent(
                        searchParams?.keyword.orEmpty(),
                        PageContentRequest(
                            formatContents = setOf(FormatContent.REEL_SERIES),
                            isEpisode = searchParams?.isEpisode == true
                        ), pageSize = searchParams?.pageSize ?: 9
                    )
                }

                shortsOf != null -> reelSeriesUseCase.getShorts(shortsOf?.first, shortsOf?.second)

                reelSeriesId.isNotNullOrBlank() -> reelSeriesUseCase.getReelSeriesEpisode(
                    reelSeriesId!!,
                    getPageInfoInCaseLoadWithInitialEpisode(isFirstLoadEpisode)
                )

                else -> reelSeriesUseCase.getReelSeries()
            }
            // A failed page keeps whatever is already shown; the error is surfaced only when
            // nothing has loaded.
            result.onFailure {
                if (_reelSeries.isEmpty()) _fetchErrorFlow.postValue(it.toAppError)
                _loadingState.value = false
            }
            result.onSuccess {
                _loadingState.value = false
                // Statistics are prefetched only for the first PRE_LOAD ids of the returned page,
                // and not at all for an empty page.
                it.data.map { item -> loadReelsInteractiveId(item) }.ifEmpty { null }
                    ?.let { ids -> loadExtraDataForContents(ids.take(PRE_LOAD)) }
                // Clears any earlier error once holders exist; an empty result after a successful
                // call reports EMPTY.
                if (_reelSeries.isNotEmpty()) _fetchErrorFlow.value = StateData.Empty()
                else _fetchErrorFlow.postValue(AppErrors.EMPTY)
            }
        }
    }

    // On the first episode load, widens the page so it reaches past the initial episode.
    private fun getPageInfoInCaseLoadWithInitialEpisode(isFirstLoadEpisode: Boolean): Pair<Int, Int>? {
        // Returns null, which uses the default paging, when there is no initial episode or no
        // session holder.
        val initEpisodeNumber = reelSeriesUseCase.initEpisodeNumber ?: return null
        val sessionDataHolder =
            reelSeriesUseCase.session.value.firstOrNull() ?: return null
        if (isFirstLoadEpisode) {
            // Example: session 1 to 10 with initial episode 12 gives 12, which equals the episode,
            // so (1, 14) is requested; with initial episode 5 the result is (1, 10).
            val maxLoad = maxOf(initEpisodeNumber, sessionDataHolder.to).let {
                if (it == initEpisodeNumber) it + OFFSET_LOAD_EPISODE else it
            }
            return sessionDataHolder.from to maxLoad
        }
        return null
    }

    private fun like(item: Item) =
        viewModelScope.launch { reelSeriesInteractiveUseCase.likeContent(item) }

    fun bookmark(
        item: Item, collection: UserCollection? = null
    ) = viewModelScope.launch {
        reelSeriesInteractiveUseCase.bookmarkContent(item, collection)
    }

    /**
     * A reel matches an item by equality, and an episode also matches by id alone, so a changed
     * copy of the same episode is still found. Returns -1 for null or no match.
     */
    internal fun itemPosition(reel: Reel?): Int {
        reel ?: return -1
        _reelItems.value.forEachIndexed { index, reelItem ->
            if (reelItem.item == reel || (reel.isEpisode && reel.id == reelItem.item.id)) {
                return index
            }
        }
        return -1
    }

    /**
     * Watched or released reels get series icons: in search a "watch whole series" action only
     * when the reel has episodes, otherwise an "episode n/total" label, or the trailer label when
     * the episode number is 0 or less. Upcoming series show a check when the reminder map marks
     * their id, otherwise an add-reminder icon.
     */
    val bottomActionState = remindUseCase.remindingIds.combine(_playingItemFlow) { map, data ->
        data.stateData?.let { reel ->
            when {
                reel.isEpisode || !reel.isUpcoming -> {
                    if (isInSearchMode()) {
                        if (reel.hasEpisode) {
                            Triple(
                                R.drawable.ic_layers_three_01,
                                R.drawable.ic_arrow_next,
                                getString(R.string.watch_whole_series)
                            )
                        } else Triple(null, null, null)
                    } else Triple(
                        R.drawable.ic_layers_three_01,
                        R.drawable.ic_chevron_up,
                        reel
                            .episode
                            .let { if (it > 0) "${getString(R.string.episode)} $it/${reel.totalEpisode}" else getString(R.string.general_trailer) }
                    )
                }

                else -> Triple(
                    if (map[reel.id] == true) R.drawable.ic_check
                    else R.drawable.ic_add_remind,
                    null,
                    getString(R.string.remind_me)
                )
            }
        } ?: Triple(null, null, null)
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialValue = Triple(null, null, null)
    )

    init {
        viewModelScope.launch {
            // collectLatest cancels work on an older combination when any of the five sources
            // emits again, so only the newest snapshot reaches the list.
            combine(
                reelSeriesUseCase.reelSeries,
                reelSeriesLicenseUseCase.licenseCache,
                reelSeriesInteractiveUseCase.contentStatisticCache,
                reelSeriesFactUseCase.factDataHolder,
                reelSeriesUseCase.reelUnlocked,
            ) { list, licenseItems, interactions, facts, unlocked ->
                ReelSeriesCombiner(
                    list,
                    licenseItems,
                    interactions,
                    facts,
                    unlocked
                )
            }.stateIn(viewModelScope)
                .collectLatest { reelSeriesCombiner ->
                    val (reelSeries, licenseCache, interactiveResult, factDataHolder, reelUnlocked) = reelSeriesCombiner
                    // The fact use case holds the one fact of this series. combineReelItems keeps
                    // lastCombineFact itself, and applies the licence/unlock rules: a locked item
                    // carries no playable URL.
                    val facts = factDataHolder
                    // Builds the ReelItems from the snapshot; the result is what itemPosition
                    // later searches.
                    val data = combineReelItems(
                        this@ReelSeriesViewModel,
                        reelSeries,
                        licenseCache,
                        interactiveResult,
                        facts,
                        reelUnlocked
                    )
                    // Publishes the new items before the first playing reel is chosen, so the
                    // setter's lookups see them.
                    updateReelItems(this@ReelSeriesViewModel, data)
                    // Picks the playing reel from the first non-empty list: the item at
                    // initReelPosition, else the current one, else the first. Marking it done means
                    // later list updates never override the choice; the position itself stays for
                    // ReelItemsHandler to scroll to, which then resets it.
                    if (!hasResetInitReelPosition && data.isNotEmpty()) {
                        playingReelItem = data.getOrNull(initReelPosition)?.item
                            ?: playingReelItem ?: data.firstOrNull()?.item
                        hasResetInitReelPosition = true
                    }
                }
        }

        viewModelScope.launch {
            // Scrolls to the first item whose episode number equals the first value of the shared
            // state; an unmatched episode leaves the position alone.
            dataSharingUseCase.episodeState.collectData(this) { state ->
                val position = _reelItems.value.indexOfFirst { it.item.episode == state?.first }
                if (position >= 0) launch { _selectedPosition.postValueOnce(position) }
            }
        }
    }
}
