/*
 * Turns an app error on the reel screen into a fragment reaction: a balance dialog, an unlock
 * prompt, an auto-unlock confirmation, or a retry snackbar followed by a scroll back one episode.
 */
package io.obvibex.onlala.presentation.reelmedia

import com.obvibex.io.onappdata.model.Reel.Reel
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.R
import io.obvibex.onlala.domain.models.AppErrors

internal class ReelMediaFragmentErrorHandler(
    private val fragment: ReelMediaFragment
) : (AppErrors) -> Unit {
    override fun invoke(error: AppErrors) {
        // The random episode is used only when one exists and search mode is on; otherwise the
        // playing reel item itself is used, and that can be null.
        val reelPlayingItem: Reel? =
            if (fragment.viewModel.playingReelItem?.randomEpisode != null) {
                fragment.viewModel.playingReelItem?.randomEpisode.takeIf { fragment.viewModel.isInSearchMode() }
                    ?: fragment.viewModel.playingReelItem
            } else {
                fragment.viewModel.playingReelItem
            }

        when {
            // When the reel is null, an insufficient-balance error skips this branch and falls
            // through to the generic snackbar path.
            error is AppErrors.INSUFFICIENT_BALANCE && reelPlayingItem != null -> {
                fragment.safeShowInsufficientBalanceDialog(reelPlayingItem)
            }

            error is AppErrors.REEL_EPISODE_LOCKED -> {
                fragment.showUnlockAnyEpisodeOfSeries(reelPlayingItem)
            }

            error is AppErrors.CONFIRM_AUTO_UNLOCK -> {
                fragment.showConfirmAutoUnlock()
            }

            else -> {
                fragment.binding.root.showSnackbar(
                    R.string.error_try_again,
                    bottomPadding = fragment.resources.getDimension(R.dimen.margin_8x).toInt()
                )
                fragment.scrollToPreviousEpisode()
            }
        }
    }
}
