/*
 * Tracks the reel list's scroll state. When scrolling settles, it syncs the adapter's hidden flag,
 * makes the first fully visible item the playing one and cancels the pending scroll-back job. When
 * scrolling leaves idle, it tells the adapter that a scroll began.
 */
package io.obvibex.onlala.presentation.reelmedia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ReelMediaFragmentScrollListener(
    private val fragment: ReelMediaFragment
) : RecyclerView.OnScrollListener() {
    private var currentState: Int = RecyclerView.SCROLL_STATE_IDLE

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.reelAdapter.isFragmentHidden = fragment.isHidden
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val currentItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            // A value of -1 means no item is fully visible, so the previous playing position is
            // kept.
            if (currentItem > -1) {
                fragment.reelAdapter.playingPos = currentItem
            }
            fragment.scrollToPreviousJob?.cancel()
        }
        if (currentState == RecyclerView.SCROLL_STATE_IDLE && newState != currentState) {
            fragment.reelAdapter.onScrollStart()
        }
        currentState = newState
    }
}
