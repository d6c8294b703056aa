/*
 * Forwards the unlock dialog's auto-unlock switch state to the fragment's view model.
 */
package io.obvibex.onlala.presentation.reelmedia

class ReelMediaFragmentUnlockDialogAutoUnlockToggle(
    private val fragment: ReelMediaFragment
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        fragment.viewModel.toggleAutoUnlockEpisode(it)
    }
}
