/*
 * Scrolls the reel list to a position emitted as a state holder. This happens only on the
 * series-detail screen, and only when the position is in range and differs from the playing one.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.core.domain.models.StateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class ReelMediaFragmentPlayingPositionHandler(
    private val fragment: ReelMediaFragment,
    private val scope: CoroutineScope
) : (StateData<Int>) -> Unit {
    override fun invoke(posData: StateData<Int>) {
        if (!fragment.isReelSeriesDetail()) return
        val nextPos = (posData as? StateData.StateHolder<Int>)?.data ?: return
        if (nextPos < 0 || nextPos >= fragment.reelAdapter.itemCount) return
        if (fragment.reelAdapter.playingPos == nextPos) return

        scope.launch {
            // Neighbouring positions scroll smoothly; farther ones jump and set the playing position afterwards
            val smooth = abs(fragment.reelAdapter.playingPos - nextPos) < 2
            if (smooth) {
                fragment.binding.rcvReelMedia.smoothScrollToPosition(nextPos)
            } else {
                fragment.binding.rcvReelMedia.scrollToPosition(nextPos)
            }
            fragment.viewModel.initReelPosition = -1
            delay(200L)
            // After a jump, the playing position is set here once the 200 ms delay has passed; a
            // smooth scroll leaves it unchanged here.
            if (!smooth) {
                fragment.reelAdapter.playingPos = nextPos
            }
        }
    }
}
