/*
 * Closing the unlock dialog: in search mode the view model moves on, otherwise the fragment
 * scrolls back one episode.
 */
package io.obvibex.onlala.presentation.reelmedia

class ReelMediaFragmentUnlockDialogClose(
    private val fragment: ReelMediaFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.viewModel.isInSearchMode()) {
            fragment.viewModel.moveToOther()
        } else {
            fragment.scrollToPreviousEpisode()
        }
    }
}
