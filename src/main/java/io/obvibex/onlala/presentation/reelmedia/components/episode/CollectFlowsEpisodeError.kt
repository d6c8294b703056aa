/*
 * Reacts to an error paired with the episode it concerns, and does nothing unless both the episode
 * and its reel are present. A locked episode opens the series unlock flow. Insufficient balance
 * shows the unlock dialog priced from the reel. Any other error shows a retry snackbar.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import io.obvibex.core.extensions.safeShow
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.onlala.domain.models.AppErrors
import io.obvibex.onlala.presentation.reelmedia.components.unlock.UnlockEpisodeDialogFragment

internal class CollectFlowsEpisodeError(private val dialog: ReelSeriesEpisodeDialog) :
    (kotlin.Pair<io.obvibex.onlala.domain.models.AppErrors, EpisodeItem?>) -> Unit {
    override fun invoke(pair: kotlin.Pair<AppErrors, EpisodeItem?>) {
        val appErrors: AppErrors = pair.first
        val episodeItem: EpisodeItem? = pair.second
        if (episodeItem == null) {
            return
        }
        val reel = episodeItem.reel
        if (reel == null) {
            return
        }
        when (appErrors) {
            is AppErrors.REEL_EPISODE_LOCKED -> {
                dialog.showUnlockAnyEpisodeOfSeries(episodeItem)
            }
            is AppErrors.INSUFFICIENT_BALANCE -> {
                // The dialog's existing unlockEpisodeDialog instance is reused. Its arguments are
                // replaced on every insufficient-balance error, so the coin and point prices
                // always match the current reel.
                val unlockDialogFragment =
                    dialog.unlockEpisodeDialog.apply {
                        // Both prices are widened to Long for the arguments.
                        arguments = UnlockEpisodeDialogFragment.Extra(
                            coin = reel.priceInCoin.toLong(),
                            point = reel.priceInPoint.toLong()
                        ).args()
                    }
                unlockDialogFragment.safeShow(
                    dialog.childFragmentManager,
                    UnlockEpisodeDialogFragment.TAG
                )
            }
            else -> {
                // The snackbar attaches to the dialog window's decor view when there is one, and
                // is raised by the margin_6x dimension truncated to whole pixels.
                dialog.binding.root.showSnackbar(
                    message = dialog.getString(
                        io.obvibex.onlala.R.string.error_try_again
                    ),
                    bottomPadding = dialog.resources.getDimension(
                        io.obvibex.onlala.R.dimen.margin_6x
                    )
                        .toInt(),
                    attachOn = dialog.dialog?.window?.decorView
                )
            }
        }
    }
}
