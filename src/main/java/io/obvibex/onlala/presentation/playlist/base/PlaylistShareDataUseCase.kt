/*
 * Keeps the current request parameters in a StateFlow for collectors. Each call replaces the
 * holder through an atomic update that copies the previous value.
 */
package io.obvibex.onlala.presentation.playlist.base

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Shares the playlist request parameters between screens.
 */
class PlaylistShareDataUseCase @Inject constructor() {

    private val _requestParams = MutableStateFlow(RequestDataHolder())
    val requestParams = _requestParams.asStateFlow()

    /**
     * keyRequest is stamped with the current time, so a repeat call with the same flags still
     * yields an unequal value and the StateFlow emits.
     */
    fun request(implicit: Boolean, reload: Boolean) {
        _requestParams.update {
            it.copy(
                implicit = implicit,
                reload = reload,
                keyRequest = System.currentTimeMillis()
            )
        }
    }

    /**
     * keyRequest is left as it was, so setting the same keywords again while implicit and reload
     * are already true emits nothing.
     */
    fun onKeywordsChanged(keywords: String?) {
        _requestParams.update {
            it.copy(
                keywords = keywords,
                implicit = true,
                reload = true
            )
        }
    }
}
