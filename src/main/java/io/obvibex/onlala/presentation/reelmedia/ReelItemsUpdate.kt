package io.obvibex.onlala.presentation.reelmedia

import kotlinx.coroutines.flow.update

/**
 * Emits refreshed ReelItem list and, in search mode, unlocks the currently playing episode when it is locked.
 */
internal fun updateReelItems(model: ReelSeriesViewModel, mapped: List<ReelItem>) {
    // An empty list never replaces the current items.
    if (mapped.isNotEmpty()) {
        model._reelItems.update { mapped }
    }

    if (model.isInSearchMode()) {
        // A position outside the new list gives null, so nothing is auto-unlocked.
        val playingItem = mapped.getOrNull(model.itemPosition(model.playingReelItem))
        if (playingItem != null && playingItem.isUnlocked.not()) {
            model.autoUnlockEpisode(model.playingReelItem)
        }
    }
}
