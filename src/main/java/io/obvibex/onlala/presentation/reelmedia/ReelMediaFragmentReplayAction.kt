package io.obvibex.onlala.presentation.reelmedia

/**
 * Identical to ReelMediaFragmentReplayOnDismiss; both forward to the adapter's replay.
 */
internal class ReelMediaFragmentReplayAction(
    private val fragment: ReelMediaFragment
) : () -> Unit {
    override fun invoke() {
        fragment.reelAdapter.replay()
    }
}
