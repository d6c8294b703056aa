/*
 * Passes true to the view model's toggleAutoUnlockEpisode, then runs the fragment's
 * handleUnlockItem.
 */
package io.obvibex.onlala.presentation.reelmedia

class EnableAutoUnlockAction(val fragment: ReelMediaFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.toggleAutoUnlockEpisode(true)
        fragment.handleUnlockItem()
    }
}
