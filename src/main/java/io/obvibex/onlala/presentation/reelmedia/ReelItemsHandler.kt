/*
 * Applies a new reel list after posting to the root view. It sets the adapter's top offset,
 * submits the list to the adapter and layout manager, restores a pending start position once,
 * resumes at the first fully visible item, and preloads upcoming videos.
 */
package io.obvibex.onlala.presentation.reelmedia

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

internal class ReelItemsHandler(private val fragment:ReelMediaFragment): (List<ReelItem>) -> Unit {
    override fun invoke(reel: List<ReelItem>) {
        fragment.apply {
            binding.root.post {
                // Posted blocks may run after the view is gone, so every callback rechecks isAdded
                // and view before touching binding.
                if (!isAdded || view == null) return@post
                // The else branch evaluates to 0, so a hidden top bar gives an offset of 0.
                val topBarHeight = if (binding.layoutTopBar.visibility == View.VISIBLE) binding.layoutTopBar.height else null ?: 0
                reelAdapter.topBarHeight = topBarHeight
                reelAdapter.submitList(reel) {
                    if (!fragment.isAdded || fragment.view == null) return@submitList
                    val count = reel.size
                    val initPos = fragment.viewModel.initReelPosition
                    // An in-range start position is used once and then reset to -1, so later lists
                    // don't jump back. An out-of-range value stays pending.
                    if (initPos in 0 until count) {
                        fragment.binding.rcvReelMedia.scrollToPosition(fragment.viewModel.initReelPosition)
                        fragment.viewModel.initReelPosition = -1
                    }
                    // Posted again so the scroll is laid out before the first completely visible
                    // item is read. A hidden fragment skips the resume.
                    fragment.binding.root.post {
                        if (fragment.isAdded && fragment.view != null && !fragment.isHidden) {
                            val layoutManager = fragment.binding.rcvReelMedia.layoutManager as LinearLayoutManager
                            val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
                            fragment.reelAdapter.resumeAt(pos)
                        }
                    }
                }
                reelLayoutManager.submit(reel)
                // Preloads the licenses of items after the first, at most five. Items without a
                // license are dropped before the limit, so later items can fill in.
                if (reel.size > 1) {
                    io.obvibex.player.VideoPreLoadManager.preLoad(
                        requireContext(),
                        reel.subList(1, reel.size).mapNotNull(ReelItem::license).take(5),
                        delaySecondMultiply = 1L
                    )
                }
            }
        }
    }
}
