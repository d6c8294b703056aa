/*
 * Adapter for a horizontal row. Each entry's view type is a fixed negative code for loading and
 * see-more entries. For data entries it is the ordinal of the adapter-wide layoutType.
 * onCreateViewHolder maps that code to a holder class. onBindViewHolder then passes the entry's
 * Item, or the whole entry for the tall grid, to whichever bind contract that holder implements.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.ListAdapter
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.LayoutType
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.base.rcv.BindDataWithPositionViewHolder
import io.obvibex.onlala.base.rcv.ItemDiffUtilCallback
import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.extensions.screenWidth
import io.obvibex.onlala.extensions.onlala.getThumbSize
import io.obvibex.onlala.presentation.home.OnItemClickListener

class HorizontalItemAdapter(private val onClickListener: OnItemClickListener) :
    ListAdapter<ListItem<Item>, BaseViewHolder>(ItemDiffUtilCallback()) {
    /**
     * The codes are negative so they can never equal an enum ordinal, since ordinals start at 0.
     */
    companion object {
        private const val LOADING_TYPE = -1
        private const val SEE_MORE_TYPE = -2
    }

    /**
     * All data entries in the row share this one layout.
     */
    var layoutType: LayoutType = LayoutType.STORY
        set(value) {
            if (field != value) {
                field = value
                // A full refresh is needed because the view type of every data row changes while
                // the entries stay equal, so diffing would not rebind them.
                if (itemCount>0) {
                    notifyDataSetChanged()
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            SEE_MORE_TYPE -> SeeMoreViewHolder(parent, onClickListener)
            LOADING_TYPE -> BaseViewHolder(parent, R.layout.item_loading_horizontal)
            LayoutType.STORY.ordinal -> StoryItemViewHolder(parent, onClickListener)
            LayoutType.TOP_TEN.ordinal -> TopTenItemViewHolder(parent, onClickListener)
            LayoutType.SHORT.ordinal -> ShortItemViewHolder(parent, onClickListener)
            LayoutType.CIRCLE.ordinal -> CircleItemViewHolder(parent, onClickListener)
            LayoutType.SHORT_CONTINUE_TO_WATCH.ordinal -> {
                WatchingItemViewHolder(parent, onClickListener).also {
                    // This overrides the width from the inflated layout with WRAP_CONTENT.
                    it.itemView.layoutParams = it.itemView.layoutParams.apply {
                        width = WRAP_CONTENT
                    }
                }
            }
            LayoutType.VERTICAL_TALL_GRID.ordinal -> {
                // Full screen width for up to three items, otherwise 92% of it
                val width = parent.context.screenWidth.let {
                    // itemCount includes any loading or see-more entries and is read when the
                    // holder is created. For example, on a 1080 px screen with four entries the
                    // width is 1080 × 0.92 = 993.6, which becomes 993.
                    if (itemCount > 3) {
                        (it * 0.92).toInt()
                    } else {
                        it
                    }
                }
                VerticalTallGridViewHolder(parent, onClickListener, width)
            }
            else -> {
                // Any other ordinal gets a generic thumbnail sized for that type. A code that
                // matches no LayoutType falls back to a placeholder layout.
                viewTypeToLayoutType(viewType)?.let {
                    ThumbItemViewHolder(
                        parent,
                        onClickListener,
                        it.getThumbSize()
                    )
                } ?: BaseViewHolder(parent, R.layout.item_not_implement_yet)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when {
            // This branch must come first, and it receives the whole ItemData entry instead of the
            // Item.
            holder is VerticalTallGridViewHolder -> {
                (getItem(position) as? ListItem.ItemData)?.let { itemData ->
                    holder.bind(itemData, null)
                }
            }
            // The `?: return` leaves the holder unbound when the entry is not data. Holders that
            // implement neither contract, such as the loading one, are never bound.
            holder is BindDataViewHolder<*> -> {
                (holder as BindDataViewHolder<Item>).bind(
                    getItemData(position) ?: return, null
                )
            }
            holder is BindDataWithPositionViewHolder<*> -> {
                (holder as BindDataWithPositionViewHolder<Item>).bind(
                    getItemData(position) ?: return,
                    position
                )
            }
        }
    }

    /**
     * Loading and SeeMore entries get fixed codes. Every other entry follows the current
     * layoutType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ListItem.Loading -> LOADING_TYPE
            is ListItem.SeeMore -> SEE_MORE_TYPE
            else -> layoutType.ordinal
        }
    }

    /**
     * This returns null for loading and see-more entries.
     */
    private fun getItemData(position: Int): Item? {
        return (getItem(position) as? ListItem.ItemData)?.data
    }

    /**
     * It scans the values in a line and returns null when no ordinal matches the code.
     */
    private fun viewTypeToLayoutType(viewType: Int): LayoutType? {
        for (type in LayoutType.values()) {
            if (type.ordinal == viewType) {
                return type
            }
        }
        return null
    }
}
