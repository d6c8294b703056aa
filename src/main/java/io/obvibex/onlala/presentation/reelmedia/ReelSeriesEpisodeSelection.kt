/*
 * Finds the list index of a chosen episode and posts it as the selected position, except in search
 * mode; the index is -1 when no item matches.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.core.extensions.postValueOnce
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Converts a selected episode number into a reel list position.
 */
internal fun selectEpisodePosition(
    model: ReelSeriesViewModel,
    viewModelScope: CoroutineScope,
    data: Triple<Int, Int, Boolean>
) {
    val episode = data.first
    if (model.isInSearchMode()) return

    val position = model.reelItems.value.indexOfFirst { it.item.episode == episode }
    viewModelScope.launch {
        model._selectedPosition.postValueOnce(position)
    }
}
