/*
 * Creates the episode dialog with hooks that pause the reel adapter while the dialog is shown and
 * resume it after it is dismissed.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.onlala.presentation.reelmedia.components.episode.ReelSeriesEpisodeDialog

class ReelSeriesEpisodeDialogFactory(val fragment: ReelMediaFragment) :
    () -> ReelSeriesEpisodeDialog {
    override fun invoke(): ReelSeriesEpisodeDialog =
        ReelSeriesEpisodeDialog().apply {
            onDismiss = {
                fragment.binding.rcvReelMedia.postDelayed({
                    fragment.reelAdapter.resume()
                }, 200)
            }

            onShow = {
                fragment.reelAdapter.pause()
            }
        }
}
