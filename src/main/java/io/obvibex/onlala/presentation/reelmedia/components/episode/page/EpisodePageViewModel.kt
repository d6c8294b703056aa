/*
 * Builds the episode list for one session page. combine joins four inputs: the session bounds, the
 * reel series keyed by episode number, the unlocked set and the shared episode state. It emits an
 * empty list until initWithSessionItem sets a session. Each episode in the session's inclusive
 * range becomes an EpisodeItem, and the trailer from episode 0 is put first on the page that
 * starts at episode 1.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode.page

import androidx.lifecycle.ViewModel

import io.obvibex.core.domain.models.stateData
import io.obvibex.onlala.domain.usecases.ReelSeriesDataHolder
import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase
import io.obvibex.onlala.domain.usecases.ReelSeriesUseCase
import io.obvibex.onlala.presentation.reelmedia.components.episode.EpisodeItem
import io.obvibex.onlala.presentation.reelmedia.components.episode.SessionItem

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class EpisodePageViewModel @Inject constructor(
    private val reelSeriesUseCase: ReelSeriesUseCase,
    sharingUseCase: ReelSeriesDetailSharingUseCase,
) : ViewModel() {
    private val _session = MutableStateFlow<SessionItem?>(null)
    /**
     * associateBy keeps the last holder when two share an episode number.
     */
    private var _availableEpisodes: Flow<Map<Int, ReelSeriesDataHolder>> =
        reelSeriesUseCase.reelSeries.map { it.associateBy { item -> item.episode } }

    private val noRestrictUnlock = true

    val episodeItems: Flow<List<EpisodeItem>> = combine(
        _session,
        _availableEpisodes, reelSeriesUseCase.reelUnlocked,
        sharingUseCase.episodeState
    ) { session, map, unlockSet, episodeState ->
        if (session == null) {
            return@combine listOf()
        }
        val (start, end) = session
        // Episode 0 holds the trailer
        val trailerEpisode = map[0]?.item
        var firstUnlocked = true
        // Falls back to 0 when the sharing state holds no data.
        val selectedIndex = episodeState.stateData?.first ?: 0
        var episodeItems = (start..end).map {
            val reelSeries = map[it]?.item
            val unlockedEpisode = reelSeriesUseCase.isUnlocked(reelSeries, it, unlockSet)
            // When noRestrictUnlock is false this reduces to firstUnlocked && !unlockedEpisode, so
            // only the first such episode is marked; while it is true, every item is marked.
            val isLocked = ((!noRestrictUnlock) && (!firstUnlocked || unlockedEpisode)).not()
            if (isLocked) {
                firstUnlocked = false
            }
            // The episode number is the item id, as the trailer's "0". An item that may be
            // unlocked from the list is marked shouldUnlock.
            EpisodeItem(
                id = it.toString(),
                episode = it,
                selectedEpisode = selectedIndex,
                unlocked = unlockedEpisode,
                shouldUnlock = isLocked,
                reel = reelSeries
            )
        }.toMutableList()
        // A session of 1..10 with an episode 0 in the map yields 11 items, with the trailer at
        // index 0.
        if (start == 1 && trailerEpisode != null) {
            episodeItems.add(0, EpisodeItem.buildTrailerItem(selectedIndex, trailerEpisode))
        }
        return@combine episodeItems
    }

    fun initWithSessionItem(session: SessionItem) {
        _session.value = session
    }
}
