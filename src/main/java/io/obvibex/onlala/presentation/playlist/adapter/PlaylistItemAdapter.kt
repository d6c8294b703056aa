/*
 * Shows a list of playlist items in a RecyclerView, using one row layout for the whole list plus a
 * separate "see more" row. getItemViewType gives each position a view type: the see-more marker,
 * or the ordinal of the current layoutType. onCreateViewHolder turns that number into a holder
 * class. onBindViewHolder binds only data items. PlaylistDiffCallback matches data items by id
 * between list updates.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

class PlaylistItemAdapter(
    var layoutType: PlaylistLayoutType = PlaylistLayoutType.EPHEMERAL_TALL,
    private val onClickListener: OnPlaylistItemClickListener
) : BaseListAdapter<PlaylistItem, BaseViewHolder>(PlaylistDiffCallback()) {

    companion object {
        /**
         * Enum ordinals start at zero, so -1 never collides with a layout view type.
         */
        private const val SEE_MORE_TYPE = -1
    }

    /**
     * The see-more check comes first; any other known ordinal without its own branch gets
     * ThumbItemViewHolder, and an unknown number gets a placeholder layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when {
        viewType == SEE_MORE_TYPE -> SeeMoreViewHolder(parent, layoutType, onClickListener)
        viewType == PlaylistLayoutType.WATCHING.ordinal -> WatchingItemViewHolder(
            parent,
            onClickListener
        )
        viewType == PlaylistLayoutType.REMIND.ordinal -> RemindViewHolder(
            parent, layoutType,
            onClickListener
        )
        viewType == PlaylistLayoutType.COLLECTION.ordinal -> CollectionViewHolder(
            parent,
            onClickListener
        )
        viewTypeToLayoutType(viewType) != null ->
            ThumbItemViewHolder(parent, onClickListener)
        else -> BaseViewHolder(parent, R.layout.item_not_implement_yet)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The see-more holder has no branch here, so it is never bound; a non-data item also
        // returns without binding.
        when(holder) {
            is ThumbItemViewHolder -> holder.bind(getItem(position) as? PlaylistDataItem<*> ?: return)
            is WatchingItemViewHolder -> holder.bind(getItem(position) as? PlaylistDataItem<*> ?: return)
            is RemindViewHolder -> holder.bind(getItem(position) as? PlaylistDataItem<*> ?: return)
            is CollectionViewHolder -> holder.bind(getItem(position) as? PlaylistDataItem<*> ?: return)
        }
    }


    /**
     * Apart from see-more rows, every position gets the same view type, taken from layoutType when
     * it is asked for.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is PlaylistSeeMoreItem -> SEE_MORE_TYPE
            else -> layoutType.ordinal
        }
    }

    /**
     * A number with no matching ordinal, such as -1, gives null.
     */
    private fun viewTypeToLayoutType(viewType: Int): PlaylistLayoutType? {
        for (layoutType in PlaylistLayoutType.values()) {
            if (layoutType.ordinal == viewType) {
                return layoutType
            }
        }
        return null
    }

    class PlaylistDiffCallback : SimpleDiffUtilCallback<PlaylistItem>() {
        override fun areItemsTheSame(oldItem: PlaylistItem, newItem: PlaylistItem): Boolean {
            return when (newItem) {
                is PlaylistDataItem<*> -> newItem.areItemsTheSame(oldItem)
                else -> newItem == oldItem
            }
        }

        /**
         * If the old item is not a data item, this is false, so a change of item kind counts as a
         * different item.
         */
        fun PlaylistDataItem<*>.areItemsTheSame(item: PlaylistItem): Boolean {
            return (item is PlaylistDataItem<*> && id == item.id)
        }


    }
}
