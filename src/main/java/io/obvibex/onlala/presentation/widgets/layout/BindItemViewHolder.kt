/*
 * Base holder for a row item bound without its position. Subclasses name the view that takes taps,
 * and each bind wires that view to report the bound item as ITEM_CLICK to the shared listener.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.obvibex.io.onappdata.model.Item
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener

abstract class BindItemViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutRes: Int,
    private val onClickListener: OnItemClickListener
) : BaseViewHolder(parent, layoutRes), BindDataViewHolder<Item> {

    override fun bind(data: Item, oldData: Item?) {
        // The listener is set again on every bind, so a recycled view reports the item it now
        // shows rather than an earlier one. A null view leaves the item without a tap handler.
        getClickableView()?.setThrottleClickListener {
            onClickListener.onItemClicked(data, ItemActionType.ITEM_CLICK)
        }
    }

    abstract fun getClickableView(): View?
}
