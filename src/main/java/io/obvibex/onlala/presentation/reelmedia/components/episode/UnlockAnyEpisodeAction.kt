/*
 * Asks the dialog's view model to unlock the captured episode, passing true as the second
 * argument.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

internal class UnlockAnyEpisodeAction(
    private val dialog: ReelSeriesEpisodeDialog,
    private val data: EpisodeItem
) : () -> Unit {
    override fun invoke() {
        dialog.viewModel.unlockEpisode(data, true)
    }
}
