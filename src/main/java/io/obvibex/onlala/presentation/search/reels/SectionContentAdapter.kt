/*
 * Adapter for one horizontal search row. It shows Reel entries as ContentViewHolder cells and any
 * other entry as a "see more" cell. Both cell kinds share a single width, which is computed when
 * the first view is created.
 */
package io.obvibex.onlala.presentation.search.reels

import android.view.ViewGroup
import androidx.core.view.children
import com.obvibex.io.onappdata.model.Reel.Reel
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.extensions.calGridViewThumbSize
import io.obvibex.onlala.extensions.findInstance
import io.obvibex.onlala.extensions.setThrottleClickListener

internal class SectionContentAdapter :
    BaseListAdapter<Any, BaseViewHolder>(SimpleDiffUtilCallback()) {

    // Item width is computed once from the first parent and reused afterwards
    private var itemWidth: Int? = null

    /**
     * Reels map to type 0; every other entry, such as a trailing Unit, maps to -1.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Reel -> 0
            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (itemWidth == null) {
            val resource = parent.resources
            // Resources are read only on the first call. The width is the second value of the pair
            // returned by calGridViewThumbSize, called with 3.3f and the margin and
            // margin_small_xx sizes.
            itemWidth = resource.calGridViewThumbSize(
                3.3f,
                resource.getDimensionPixelSize(R.dimen.margin),
                resource.getDimensionPixelSize(R.dimen.margin_small_xx)
            ).second
        }
        return when (viewType) {
            0 -> ContentViewHolder(parent, itemWidth!!)
            else -> BaseViewHolder(parent, R.layout.item_see_more_short).apply {
                val lp = itemView.layoutParams
                // The see-more cell fills the row height and takes the same width as a reel cell,
                // so the row stays aligned.
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                lp.width = itemWidth!!
                itemView.layoutParams = lp
                (itemView as? ViewGroup)?.children?.forEach { it.isClickable = false }
                // Children are made non-clickable so taps land on this throttled listener. The
                // listener uses findInstance from the tapped view to look up a
                // ReelSearchResultListener and calls onSeeMoreReelResult on it.
                itemView.setThrottleClickListener { v ->
                    v.findInstance(ReelSearchResultListener::class)?.onSeeMoreReelResult()
                }
            }
        }
    }
}
