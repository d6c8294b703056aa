package io.obvibex.onlala.presentation.reelmedia

import kotlin.math.abs

fun ReelMediaFragment.scrollToPreviousEpisode() {
    // Clamped so the target position is never negative.
    val prePos = reelLayoutManager.getExpectPreviousPosition().coerceIn(0, reelAdapter.itemCount)

    // Determine the distance between navigation to effectively configure the smooth or not smooth scrolling.
    val distanceBetweenTwoEpisode =
        abs(reelLayoutManager.findFirstCompletelyVisibleItemPosition() - prePos)
    // A smooth scroll leaves setting the playing position to the layout manager's lock callback. A
    // jump does not, so it sets it directly. A distance of 0 also takes the jump path, for example
    // first visible 5 and target 5.
    if (distanceBetweenTwoEpisode in 1..2) {
        binding.rcvReelMedia.smoothScrollToPosition(prePos)
    } else {
        binding.rcvReelMedia.scrollToPosition(prePos)
        reelAdapter.playingPos = prePos
    }
}
