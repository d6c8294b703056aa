/*
 * A no-argument callback that makes the fragment's reel adapter replay.
 */
package io.obvibex.onlala.presentation.reelmedia

internal class ReelMediaFragmentReplayOnDismiss(
    private val fragment: ReelMediaFragment
) : () -> Unit {
    override fun invoke() {
        fragment.reelAdapter.replay()
    }
}
