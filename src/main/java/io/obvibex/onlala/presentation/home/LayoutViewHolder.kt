/*
 * Base for home rows whose item view is a layout widget. The constructor wires the widget once
 * through optional interface casts. Subclasses then bind the data, and bindLayoutPayload and
 * destroy pass on to the widget only when it supports the needed interface.
 */
package io.obvibex.onlala.presentation.home

import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataWithPositionViewHolder
import io.obvibex.onlala.presentation.home.HomeItem.LayoutItem
import io.obvibex.onlala.presentation.widgets.layout.base.DestroyRequired
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutBaseView
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutItemClickable
import io.obvibex.onlala.presentation.widgets.layout.base.RecyclerLayout

abstract class LayoutViewHolder(
    parent: ViewGroup,
    @LayoutRes layoutId: Int,
    onClickListener: OnItemClickListener,
) : BaseViewHolder(parent, layoutId),
    BindDataWithPositionViewHolder<LayoutItem> {

    /**
     * Partial rebind path; it does nothing when the view is not a LayoutBaseView.
     */
    open fun bindLayoutPayload(data: LayoutItem) {
        val layoutBaseView = getLayoutBaseView() as? LayoutBaseView ?: return
        layoutBaseView.bindLayout(data)
    }

    open fun onHidden() {}

    fun destroy() {
        val layoutBaseView = getLayoutBaseView() as? DestroyRequired ?: return
        layoutBaseView.onDestroyed()
    }

    /**
     * Runs once per holder, so recycler mode and the click listener are set before any bind. A
     * view that lacks either interface is left untouched for that step.
     */
    init {
        val layoutBaseView = getLayoutBaseView() as? RecyclerLayout
        layoutBaseView?.setIsRecycler(true)
        val clickableLayoutBaseView = getLayoutBaseView() as? LayoutItemClickable<OnItemClickListener>
        clickableLayoutBaseView?.setOnClickedListener(onClickListener)
    }

    open fun getLayoutBaseView(): View {
        return itemView
    }
}
