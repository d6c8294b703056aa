/*
 * Pads fixed-width items in a horizontal row: if all itemCount items fit, the spare width becomes
 * equal gaps between items with none at the outer edges; otherwise each item gets a right gap so
 * that the number of whole items that fit, minus a half, spans the parent exactly.
 */
package io.obvibex.onlala.presentation.profile

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.obvibex.onlala.R

class ActionStatusItemDecorator(
    private val itemCount: Int,
    private val resources: Resources,
) : RecyclerView.ItemDecoration() {

    private val itemWidth: Int by lazy { resources.getDimensionPixelSize(R.dimen.profile_action_status_width) }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val parentWidth = parent.width
        val minRequiredWidth = itemCount * itemWidth
        val isFirstItem = parent.getChildAdapterPosition(view) == 0
        val isLastItem = parent.getChildAdapterPosition(view) == itemCount - 1
        if (parentWidth >= minRequiredWidth) {
            // Inner items get this gap on both sides, so neighbours end up 2×gap apart; e.g. width
            // 1000, itemWidth 200, 4 items: 200 / 6 ≈ 33 per side. One item is both first and
            // last, so its zero divisor never reaches outRect.
            val gap = (parentWidth - minRequiredWidth) / (2f * itemCount - 2f)
            outRect.left = 0
            outRect.right = 0

            if (!isFirstItem) outRect.left = gap.toInt()
            if (!isLastItem) outRect.right = gap.toInt()

        } else {
            // Integer division, then minus a half: width 1000, itemWidth 300 gives 3 - 0.5 = 2.5,
            // so gap = (1000 - 750) / 2.5 = 100.
            val itemCountPerScreen = (parentWidth / itemWidth - 0.5f)
            val gap = (parentWidth - itemCountPerScreen * itemWidth) / itemCountPerScreen
            outRect.right = gap.toInt()
        }
    }
}
