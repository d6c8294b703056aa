/*
 * Lays out a vertical list whose children shrink and fade with their distance from the list's
 * vertical middle. Once scrolling stops, it records which child sits nearest that middle.
 * Attaching to a RecyclerView stores that view and attaches a snap helper. Every layout pass and
 * every vertical scroll then reapplies scale and alpha. An idle scroll state sets selectedPosition
 * and slows later smooth scrolls.
 */
package io.obvibex.onlala.presentation.selection

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Custom LayoutManager that provides
 * - Scale down effect (the center most view is the largest, and its scale and alpha decrease as
 * the position moves)
 * - Custom Scroller to manipulate the maximum amount of time it should take to scroll any given distance
 * - Detecting the center most view (item) currently
 */
class SliderLayoutManager(context: Context) : LinearLayoutManager(context) {

    /**
     * Read by smoothScrollToPosition; it is raised from 10 to 100 on each idle state, so later
     * smooth scrolls take ten times as long per inch.
     */
    private var millisecondsPerInch = 10f

    private lateinit var recyclerView: RecyclerView

    /**
     * Stays -1 until the first idle state, then may be NO_POSITION if no child lies closer than
     * the list width.
     */
    var selectedPosition: Int = -1
        private set

    init {
        orientation = RecyclerView.VERTICAL
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // onScrollStateChanged reads this lateinit field, so it must be attached first.
        recyclerView = view!!
        view.clipToPadding = false
        val snapHelper = CustomLinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        scaleDownView()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (orientation == VERTICAL) {
            val scrolled = super.scrollVerticallyBy(dy, recycler, state)
            scaleDownView()
            return scrolled
        } else return 0
    }

    /**
     * Scales and fades each view according to its distance from the vertical center
     */
    private fun scaleDownView() {
        val mid = (height / 2f)
        val unitScale = 0.8f
        for (i in 0..childCount - 1) {
            val child = getChildAt(i)!!
            val childMid = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
            // This works out to 1.2 - 0.8 * sqrt(d / width), where d is the child's distance from
            // the middle. A centered child gets 1.2. With d / width = 0.25, the square root is
            // 0.5, so the scale is 0.8.
            val scale = 1f - unitScale * Math.sqrt((Math.abs(mid - childMid) / width).toDouble()).toFloat() + (1 - unitScale)
            child.scaleX = scale
            child.scaleY = scale
            // Always 0.2 below the scale, so a centered child is fully opaque.
            child.alpha = 1 - unitScale * Math.sqrt((Math.abs(mid - childMid) / width).toDouble()).toFloat()
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            val snapOffset = getRecyclerViewCenterY()
            // Starting at the width means a child farther than that from the center is never
            // chosen.
            var minDistance = recyclerView.width
            var position = RecyclerView.NO_POSITION
            for (i in 0..recyclerView.childCount - 1) {
                val child = recyclerView.getChildAt(i)
                val childCenter = (getDecoratedTop(child) + (getDecoratedBottom(child) - getDecoratedTop(child)) / 2)
                val distance = Math.abs(childCenter - snapOffset)
                if (distance < minDistance) {
                    minDistance = distance
                    position = recyclerView.getChildLayoutPosition(child)
                }
            }
            millisecondsPerInch = 100f
            selectedPosition = position
        }
    }

    private fun getRecyclerViewCenterY(): Int {
        return (recyclerView.bottom - recyclerView.top) / 2
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // For example, 100 ms over 480 dpi gives about 0.21 ms per pixel.
                return millisecondsPerInch / displayMetrics.densityDpi
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
