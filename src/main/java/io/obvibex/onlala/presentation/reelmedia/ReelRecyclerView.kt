/*
 * A RecyclerView that tells a ReelLayoutManager which position a programmatic smooth scroll
 * targets. It clears that target when a finger goes down and records the time of every touch
 * release or cancel.
 */
package io.obvibex.onlala.presentation.reelmedia

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ReelRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {
    private var lastScrollTime: Long = 0

    /**
     * The target is set before scrolling starts so the layout manager knows it for the whole
     * scroll; with any other layout manager only the scroll happens.
     */
    override fun smoothScrollToPosition(position: Int) {
        (layoutManager as? ReelLayoutManager)?.expectToPosition = position
        super.smoothScrollToPosition(position)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {

        // A new touch means the user is steering, so any pending programmatic target is dropped.
        if (e.action == MotionEvent.ACTION_DOWN) {
            (layoutManager as? ReelLayoutManager)?.resetExpectToPosition()
        }
        if (listOf(MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP).contains(e.action)) {
            lastScrollTime = System.currentTimeMillis()
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            (layoutManager as? ReelLayoutManager)?.resetExpectToPosition()
        }

        if (listOf(MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP).contains(e.action)) {
            lastScrollTime = System.currentTimeMillis()
        }
        return super.onTouchEvent(e)
    }
}
