/*
 * Backs a reel series' episode sheet. It turns the use case's session list into range tabs, keeps
 * the current series, and emits toast errors and dialog dismissals as events. Tab selection and
 * loadMore pass episode loading on to ReelSeriesUseCase. unlockEpisode checks the auto-unlock
 * preference and the wallet before asking the use case to unlock, and refreshes the user on
 * success. initialItem must run first, because toggleRemind and remindState read the series it
 * posts.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvibex.io.onappdata.model.Reel.Reel

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.domain.models.stateData
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import io.obvibex.core.extensions.postValueOnce
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.domain.repositories.PreferencesRepository
import io.obvibex.onlala.domain.repositories.RewardRepository
import io.obvibex.onlala.domain.repositories.WalletDataHolder
import io.obvibex.onlala.domain.usecases.ItemRemindUseCase
import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase
import io.obvibex.onlala.domain.usecases.ReelSeriesUseCase
import io.obvibex.onlala.extensions.toAppError
import io.obvibex.onlala.extensions.onlala.isEpisode
import io.obvibex.onlala.tracking.SourceContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class ReelSeriesEpisodeViewModel @Inject constructor(
    internal val reelSeriesUseCase: ReelSeriesUseCase,
    private val remindUseCase: ItemRemindUseCase,
    private val preferencesRepository: PreferencesRepository,
    private val sharingUseCase: ReelSeriesDetailSharingUseCase,
    private val rewardRepository: RewardRepository,
) : ViewModel() {


    val toast = remindUseCase.toast

    /**
     * Each tab holds one session's from/to range, and onTabSelected looks a tab up by its position
     * in this list.
     */
    private val _sessionItems = MutableStateFlow<List<SessionItem>>(emptyList())
    val sessionItems = _sessionItems.asStateFlow()

    private val _reelSeries = mutableStateFlow<Reel>()
    val reelSeries = _reelSeries.asStateFlow()


    val notificationEnable: Boolean
        get() = preferencesRepository.notificationEnabled


    val autoUnlockFirstTime: Boolean
        get() = preferencesRepository.autoUnlockFirstTime


    /**
     * Each error carries the episode item it belongs to, so the UI knows which episode failed.
     */
    internal val _toastError = mutableStateFlow<Pair<AppErrors, EpisodeItem>>()
    val toastError = _toastError.asStateFlow()

    internal val _dismissDialog = mutableStateFlow<Unit>()
    val dismissDialog = _dismissDialog.asStateFlow()

    /**
     * Read from preferences once at construction; afterwards only toggleAutoUnlockEpisode keeps it
     * in step with the stored value.
     */
    private val _isAutoUnlockEpisode = MutableStateFlow(preferencesRepository.autoUnlockEnabled)
    val isAutoUnlockEpisode = _isAutoUnlockEpisode.asStateFlow()


    init {
        viewModelScope.launch {
            // For example, a session list that grows from 3 to 4 entries rebuilds all four tabs. A
            // list of the same size with changed ranges keeps the old tabs.
            reelSeriesUseCase.session.collectLatest { list ->
                // Tabs are rebuilt only when the number of sessions changes
                if (list.size == sessionItems.value.size) return@collectLatest

                _sessionItems.value =
                    list.map {
                        SessionItem(
                            from = it.from,
                            to = it.to
                        )
                    }
            }
        }
    }


    internal val wallet: WalletDataHolder
        get() = rewardRepository.wallet.value


    fun initialItem(content: Reel) {
        viewModelScope.launch {
            // A series the use case already holds wins over the passed content.
            val initReel = reelSeriesUseCase.initReel ?: content
            _reelSeries.postValue(initReel)

            remindUseCase.getReminding(initReel.formatContent, false, true, initReel.id)
        }
    }


    fun onTabSelected(position: Int) {
        // A position outside the tab list, or a missing series id, does nothing.
        val selectedSession = _sessionItems.value.getOrNull(position) ?: return
        val reelSeriesId = reelSeriesUseCase.getReelSeriesId() ?: return

        viewModelScope.launch {
            reelSeriesUseCase.getReelSeriesEpisode(
                reelSeriesId,
                Pair(
                    selectedSession.from,
                    selectedSession.to
                )
            )
        }
    }


    /**
     * Loads the series' first range not loaded yet, through the call the range tabs make. A
     * missing series id is silently ignored.
     */
    fun loadMore() {
        val reelSeriesId = reelSeriesUseCase.getReelSeriesId() ?: return
        viewModelScope.launch { reelSeriesUseCase.getReelSeriesEpisode(reelSeriesId) }
    }


    /**
     * skipAuto lets a caller unlock even when the stored auto-unlock preference is off.
     */
    fun unlockEpisode(reelItem: EpisodeItem, skipAuto: Boolean = false) {
        viewModelScope.launch {
            val reel = reelItem.reel ?: return@launch

            // Already unlocked episodes and non-episode reels are ignored without any event.
            if (reelItem.unlocked) return@launch

            if (!reel.isEpisode) return@launch

            // Without auto unlock, only report whether the wallet can cover the episode
            if (!preferencesRepository.autoUnlockEnabled && !skipAuto) {
                val point = wallet.point
                val coin = wallet.coin
                // The balance counts as insufficient only when neither currency covers its price.
                // For example, with 5 points against a price of 10 but 20 coins against a price of
                // 15, the coins suffice, so the episode is reported as locked.
                if (point < reel.priceInPoint && coin < reel.priceInCoin) {
                    _toastError.postValueOnce(AppErrors.INSUFFICIENT_BALANCE to reelItem)
                } else {
                    _toastError.postValueOnce(AppErrors.REEL_EPISODE_LOCKED to reelItem)
                }

                return@launch
            }

            reelSeriesUseCase.unlockEpisode(reel.id, reel.seriesRef ?: "", reel.linkPlay?.id)
                .onSuccess {
                    // On success this posts the episode number, refreshes the user (which updates
                    // the wallet read above), and then closes the dialog.
                    sharingUseCase.postEpisodeNumber(reelItem.episode)
                    rewardRepository.getUser()

                    _dismissDialog.postValueOnce(Unit)
                }
                .onFailure {
                    _toastError.postValueOnce(it.toAppError to reelItem)
                }
        }
    }


    fun toggleRemind() {
        viewModelScope.launch {
            // Does nothing until initialItem has posted a series.
            _reelSeries.data?.let {
                remindUseCase.toggleRemind(it, isRemindEpisode = true, sourceContext = SourceContext.EPISODES)
            }
        }
    }


    /**
     * The stored preference is written as well as the flow, because unlockEpisode reads the
     * preference and not this flow.
     */
    fun toggleAutoUnlockEpisode(autoUnlockEnabled: Boolean) {
        _isAutoUnlockEpisode.value = autoUnlockEnabled
        preferencesRepository.autoUnlockEnabled = autoUnlockEnabled
    }


    fun updateAutoUnlockFirstTime() {
        preferencesRepository.autoUnlockFirstTime = false
    }


    /**
     * Yields true only when the reminding map marks the series id as true. If no series is set, or
     * its id is absent from the map, the result is false.
     */
    val remindState =
        combine(
            reelSeries,
            remindUseCase.remindingEpisodeIds
        ) { series, map ->
            series.stateData?.id?.let { map[it] == true } ?: false
        }
}
