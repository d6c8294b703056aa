/*
 * Logs a locked-episode tracking event for the currently playing reel item when a
 * REEL_EPISODE_LOCKED error arrives; other errors, or no playing item, do nothing.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.tracking.TrackingGateway

internal class ReelEpisodeLockedTracker(private val fragment: ReelMediaFragment) : (AppErrors) -> Unit {
    override fun invoke(it: AppErrors) {
        if (it is AppErrors.REEL_EPISODE_LOCKED) {
            fragment.viewModel.playingReelItem?.let(TrackingGateway::lockEpisodeReceived)
        }
    }
}
