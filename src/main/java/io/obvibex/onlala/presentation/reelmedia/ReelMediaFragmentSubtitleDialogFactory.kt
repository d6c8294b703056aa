/*
 * Builds a subtitle dialog tied to the fragment: playback pauses while it is shown and resumes on
 * dismiss, and each subtitle selection is passed to the fragment.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.onlala.presentation.reelmedia.components.subtitle.SubtitleDialog

class ReelMediaFragmentSubtitleDialogFactory(
    private val fragment: ReelMediaFragment
) : () -> SubtitleDialog {
    override fun invoke(): SubtitleDialog {
        return SubtitleDialog().apply {
            onDismiss = {
                fragment.reelAdapter.resume()
            }

            onShow = {
                fragment.reelAdapter.pause()
            }

            updateSubtitle = {
                fragment.updateSubtitleCurrent(it)
            }
        }
    }
}
