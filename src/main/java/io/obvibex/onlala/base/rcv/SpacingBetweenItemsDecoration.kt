package io.obvibex.onlala.base.rcv

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacing pixels between neighbouring items only: none before the first item and none after
 * the last. isHorizontal picks whether the gap goes to the left (horizontal list) or above
 * (vertical list) of each item after the first.
 */
class SpacingBetweenItemsDecoration(
    private val spacing: Int,
    private val isHorizontal: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || position == 0) return
        if (isHorizontal) {
            outRect.left = spacing
        } else {
            outRect.top = spacing
        }
    }
}
