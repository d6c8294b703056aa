/*
 * Reports a top bar alpha equal to the vertical scroll offset divided by highlightTopBarOffset,
 * capped at 1.
 */
package io.obvibex.onlala.base.rcv

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

open class TopBarHighLightScrollListener(
    private val highlightTopBarOffset: Float,
    private val onAlphaUpdated: (Float) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
        // For example, an offset of 150 px with a threshold of 300 gives 0.5, while 600 px clamps
        // to 1.
        onAlphaUpdated(min(1f, computeVerticalScrollOffset / highlightTopBarOffset))
    }
}
