/*
 * Base holder for a row item whose bind also receives its adapter position. The position is
 * accepted but not used here: the tap on the subclass's clickable view reports only the item, as
 * ITEM_CLICK.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.obvibex.io.onappdata.model.Item
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataWithPositionViewHolder
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener

abstract class BindItemWithPositionViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutRes: Int,
    private val onClickListener: OnItemClickListener
) : BaseViewHolder(parent, layoutRes), BindDataWithPositionViewHolder<Item> {

    override fun bind(data: Item, position: Int) {
        // The listener is rebound on every bind so that a reused view reports the current item.
        // When getClickableView returns null, no listener is attached.
        getClickableView()?.setThrottleClickListener {
            onClickListener.onItemClicked(data, ItemActionType.ITEM_CLICK)
        }
    }

    abstract fun getClickableView(): View?
}
