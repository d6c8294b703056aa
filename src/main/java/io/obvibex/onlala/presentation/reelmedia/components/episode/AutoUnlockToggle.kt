/*
 * Passes the on or off value it receives to the dialog view model's toggleAutoUnlockEpisode.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

internal class AutoUnlockToggle(
    private val dialog: ReelSeriesEpisodeDialog
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        dialog.viewModel.toggleAutoUnlockEpisode(enabled)
    }
}
