/*
 * Connects the home feed list to view holders and gives each distinct layout id its own view type,
 * so each layout gets a holder chosen by its layout type. getItemViewType records ids in
 * layoutTypeIds, and onCreateViewHolder turns a type back into a Layout by scanning the current
 * items. Each layout holder it creates is kept in layoutViewHolders, so the screen can pass
 * destroy, hide and spotlight calls on to them. onParentViewDestroy empties that list.
 */
package io.obvibex.onlala.presentation.home

import android.view.ViewGroup

import com.obvibex.io.onappdata.model.Layout
import com.obvibex.io.onappdata.model.constant.LayoutType

import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder

class HomePageAdapter(
    private val onClickListener: OnItemClickListener
) : BaseListAdapter<HomeItem, BaseViewHolder>(HomeItemDiffCallback()) {


    private val layoutViewHolders = mutableListOf<LayoutViewHolder>()

    /**
     * An id's position in this list is its view type. Ids are added but never removed, so a layout
     * keeps the same type for the adapter's whole life.
     */
    private val layoutTypeIds = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types of 0 and above stand for layout ids and -1 is the reel feed. Anything lower, which
        // getItemViewType gives as -2, gets the loading row.
        return if (viewType > -1) {
            val layout = getLayoutByViewType(viewType)
            // The layout is null when no current item has that id, and a null layout falls through
            // to the general holder.
            when (layout?.layoutType) {
                LayoutType.BACKGROUND_WIDE,
                LayoutType.BACKGROUND_TALL -> LayoutBackgroundViewHolder(parent, onClickListener)

                LayoutType.THUMBNAIL_HIGHLIGHT -> LayoutHighlightTallViewHolder(
                    parent,
                    onClickListener
                )
                LayoutType.THUMBNAIL_WIDE -> LayoutHighlightWideViewHolder(parent, onClickListener)

                LayoutType.SHORT_CONTINUE_TO_WATCH -> LayoutWatchingViewHolder(
                    parent,
                    onClickListener
                )

                LayoutType.BACKGROUND_WIDE_MINI_APP -> LayoutWideMiniAppViewHolder(
                    parent,
                    onClickListener
                )

                LayoutType.BACKGROUND_TALL_SPOTLIGHT -> LayoutTallSpotlight(parent, onClickListener)

                else -> LayoutGeneralViewHolder(parent, onClickListener)
            }.also {
                layoutViewHolders.add(it)
            }
        } else if (viewType == -1) {
            ReelNewsFeedViewHolder(parent, onClickListener)
        } else {
            BaseViewHolder(parent, R.layout.item_loading_vertical)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is LayoutViewHolder) {
            // A layout holder whose position no longer holds a layout item is left unbound.
            val data = getItem(position) as? HomeItem.LayoutItem ?: return
            holder.bind(data, position)
        } else {
            super.onBindViewHolder(holder, position)
        }

    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. Any other payload goes to the base adapter.
        if (payloads.getOrNull(0) == HomeItemDiffCallback.PAYLOAD_ITEMS) {
            val data = getItem(position) as? HomeItem.LayoutItem ?: return
            (holder as? LayoutViewHolder)?.bindLayoutPayload(data)
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is HomeItem.LayoutItem -> {
                // For example, ids a, b, a give types 0, 1, 0, because a repeated id reuses its
                // existing index.
                val index = layoutTypeIds.indexOf(item.layout.id)
                if (index > -1) index else layoutTypeIds.size.also {
                    layoutTypeIds.add(item.layout.id)
                }
            }
            is HomeItem.ReelNewsFeed -> {
                -1
            }

            else -> -2
        }
    }

    fun onParentViewDestroy() {
        layoutViewHolders.forEach { it.destroy() }
        layoutViewHolders.clear()
    }

    fun reselectSpotlight() {
        // Only the first spotlight holder found is reselected.
        layoutViewHolders.firstOrNull { it is LayoutTallSpotlight }?.let {
            (it as? LayoutTallSpotlight)?.reselectSpotlight()
        }
    }

    fun onHidden() {
        layoutViewHolders.forEach { it.onHidden() }
    }

    private fun getLayoutByViewType(viewType: Int): Layout? {
        val hashcode = layoutTypeIds.getOrNull(viewType) ?: return null
        // Walks the items in order to find the first one with that layout id, so each holder
        // creation costs time in proportion to itemCount.
        val index = (0 until itemCount).firstOrNull()
        {
            val data = getItem(it) as? HomeItem.LayoutItem ?: return@firstOrNull false
            return@firstOrNull data.layout.id == hashcode
        }
        return when(val data = index?.let { getItem(it) }) {
            is HomeItem.LayoutItem -> data.layout
            else -> null
        }
    }


}
