/*
 * Shares the current episode state as a triple of episode number, total episodes and whether
 * episodes exist. postEpisodeState replaces the whole triple. postEpisodeNumber changes only the
 * number and does nothing until some state has been posted.
 */
package io.obvibex.onlala.domain.usecases

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.extensions.data
import io.obvibex.core.extensions.mutableStateFlow
import io.obvibex.core.extensions.postValue
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ReelSeriesDetailSharingUseCase @Inject constructor() {

    private val _episodeState: MutableStateFlow<StateData<Triple<Int, Int?, Boolean>?>> = mutableStateFlow()
    val episodeState: StateFlow<StateData<Triple<Int, Int?, Boolean>?>> = _episodeState.asStateFlow()

    val currentEpisode: Int? get() = _episodeState.data?.first

    fun postEpisodeState(episode: Int, totalEpisode: Int?, hasEpisode: Boolean = true) {
        _episodeState.update { StateData.StateHolder(Triple(episode, totalEpisode, hasEpisode)) }
    }

    fun postEpisodeNumber(episodeNumber: Int) {
        // Copying the existing triple keeps totalEpisode and hasEpisode unchanged; when no data
        // exists yet, the call is dropped.
        _episodeState.data?.let { postValue(_episodeState, it.copy(first = episodeNumber)) }
    }

}
