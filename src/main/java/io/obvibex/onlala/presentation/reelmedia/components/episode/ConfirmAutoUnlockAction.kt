/*
 * When invoked, asks the dialog's view model to unlock the episode item captured at construction.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

internal class ConfirmAutoUnlockAction(
    private val dialog: ReelSeriesEpisodeDialog,
    private val data: EpisodeItem
) : () -> Unit {
    override fun invoke() {
        dialog.viewModel.unlockEpisode(data)
    }
}
