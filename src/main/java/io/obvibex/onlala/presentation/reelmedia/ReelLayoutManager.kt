/*
 * Vertical linear layout that stops scrolling while the current reel is locked, unless playback is
 * flagged or a target position is pending. submit snapshots the locked indexes and item count.
 * scrollVerticallyBy checks expectToPosition first, then isPlaying, then the lock list, and
 * reports a blocked position to the registered listener. shouldScrollUp keeps the last accepted
 * direction for getExpectPreviousPosition.
 */
package io.obvibex.onlala.presentation.reelmedia

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

class ReelLayoutManager(
    context: Context?, orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var isLockedPosition = listOf<Int>()
    private var shouldScrollUp = true
    private var onScrollListener: OnScrollListener? = null
    private var itemCount = 0
    var expectToPosition = -1
    var isPlaying = true

    fun submit(reelItems: List<ReelItem>) {
        val list = reelItems.mapIndexedNotNull { index, reelItem ->
            if (!reelItem.isUnlocked) index else null
        }
        isLockedPosition = list
        itemCount = reelItems.size
    }

    fun registerScrollListener(onScrollListener: OnScrollListener) {
        this.onScrollListener = onScrollListener
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val firstCompletePosition = findFirstCompletelyVisibleItemPosition()
        val firstVisiblePosition = findFirstVisibleItemPosition()
        val lastVisiblePosition = findLastVisibleItemPosition()
        // Uses the larger of the completely visible index and the first visible index when dy > 0,
        // or the last visible index otherwise.
        val visiblePosition =
            if (dy > 0) max(firstCompletePosition, firstVisiblePosition) else max(
                firstCompletePosition,
                lastVisiblePosition
            )
        // A pending target lets scrolling pass until that position is visible, then it is cleared
        // and the normal checks apply.
        if (expectToPosition > -1) {
            if (visiblePosition != expectToPosition) {
                shouldScrollUp = dy > 0
                return super.scrollVerticallyBy(dy, recycler, state)
            } else {
                expectToPosition = -1
            }
        }

        if (isPlaying) {
            shouldScrollUp = dy > 0
            return super.scrollVerticallyBy(dy, recycler, state)
        }

        // Returning 0 consumes no distance, so the list stays on the locked item.
        if (isLockedPosition.contains(visiblePosition)) {
            onScrollListener?.onCurrentItemLocked(visiblePosition)
            return 0
        } else {
            shouldScrollUp = dy > 0
            return super.scrollVerticallyBy(dy, recycler, state)
        }
    }

    // Steps away from the first visible item, skipping locked positions while still inside the list.
    fun getExpectPreviousPosition(): Int {
        val firstPosition = findFirstVisibleItemPosition()
        // With first visible 5 and increment -1, a locked 4 and an unlocked 3 give 3; if every
        // lower index is locked the result is -1.
        val increment = if (shouldScrollUp) {
            -1
        } else {
            +1
        }
        var result = firstPosition
        do {
            result += increment
            if (!isLockedPosition.contains(result)) {
                return result
            }
        } while (result in 0 until itemCount)
        return result
    }

    fun resetExpectToPosition() {
        expectToPosition = -1
    }

    interface OnScrollListener {
        fun onCurrentItemLocked(position: Int)
    }
}
