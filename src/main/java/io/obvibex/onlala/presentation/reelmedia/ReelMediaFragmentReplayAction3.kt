package io.obvibex.onlala.presentation.reelmedia

/**
 * Identical to ReplayAction1; both forward to the adapter's replay.
 */
internal class ReelMediaFragmentReplayAction3(
    private val fragment: ReelMediaFragment
) : () -> Unit {
    override fun invoke() {
        fragment.reelAdapter.replay()
    }
}
