/*
 * Runs after the list's children are drawn each frame, so the header is painted over them. The
 * listener maps positions to headers and supplies one binding, inflated on first need and reused;
 * each frame it is rebound, sized by fixLayoutSize, then drawn at the top or, when the row under
 * its bottom edge is a header, shifted up by moveHeader.
 */
package io.obvibex.onlala.presentation.widgets

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Draws the header of the first visible item pinned to the top of the list. When the next header
 * reaches the pinned one, it pushes the pinned header up and out.
 */
class HeaderItemDecoration<VB : ViewBinding>(
    private val listener: HeaderInterface<VB>
) : RecyclerView.ItemDecoration() {

    interface HeaderInterface<VB : ViewBinding> {
        /** The position of the header that item at itemPosition belongs to, or -1 for none. */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        fun bindHeaderData(binding: VB, headerPosition: Int)

        fun isHeader(itemPosition: Int): Boolean

        fun inflateHeaderViewBinding(parent: RecyclerView): VB
    }

    private var headerBinding: VB? = null

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val topChild = parent.getChildAt(0) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        if (topChildPosition == RecyclerView.NO_POSITION) return

        val headerPosition = listener.getHeaderPositionForItem(topChildPosition)
        if (headerPosition < 0) return

        // Inflated once and cached; every frame rebinds it, so anything bindHeaderData leaves
        // unset keeps the previous header's value.
        val binding = headerBinding ?: listener.inflateHeaderViewBinding(parent).also { headerBinding = it }
        listener.bindHeaderData(binding, headerPosition)
        val header = binding.root
        fixLayoutSize(parent, header)

        // The header is laid out at y 0, so its bottom equals its height: the line in the list
        // where the pinned header ends.
        val contactPoint = header.bottom
        val childInContact = getChildInContact(parent, contactPoint)

        // Only a header row pushes; an ordinary row under that line leaves the pinned header at
        // the top.
        if (childInContact != null && listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, header, childInContact)
            return
        }
        drawHeader(c, header)
    }

    private fun drawHeader(c: Canvas, header: View) {
        c.save()
        c.translate(0f, 0f)
        header.draw(c)
        c.restore()
    }

    private fun moveHeader(c: Canvas, currentHeader: View, nextHeader: View) {
        c.save()
        // Example: header height 100 and next header top at 60 give a shift of -40, so the pinned
        // header's bottom touches the next header's top.
        c.translate(0f, (nextHeader.top - currentHeader.height).toFloat())
        currentHeader.draw(c)
        c.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Top inclusive, bottom exclusive: a child spanning 80 to 200 contains contact point
            // 100; null when no child covers it.
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }

    /**
     * Measures and lays out the header, which is never attached to the list, with the list's width.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Padding is subtracted: width 1080 with 16 padding on each side gives exactly 1048 for
        // MATCH_PARENT; missing params fall back to MATCH_PARENT width and WRAP_CONTENT height,
        // measured under an UNSPECIFIED height.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
