/*
 * Diff callback for ListItem<Item> lists where identity and content both rely on equality. The
 * exception is trailer data, whose content match compares only URL, thumbnail, playing state and
 * title. Other fields can then differ without a rebind.
 */
package io.obvibex.onlala.base.rcv

import androidx.recyclerview.widget.DiffUtil

import com.obvibex.io.onappdata.model.Item

import io.obvibex.onlala.domain.models.ListItem
import io.obvibex.onlala.domain.models.list.TrailerItem

class ItemDiffUtilCallback : DiffUtil.ItemCallback<ListItem<Item>>() {
    override fun areItemsTheSame(
        oldItem: ListItem<Item>,
        newItem: ListItem<Item>
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: ListItem<Item>,
        newItem: ListItem<Item>
    ): Boolean {
        // The cast is unchecked; only the data's runtime type is tested below.
        return if (oldItem is ListItem.ItemData<*>) {
            val oldData = oldItem as ListItem.ItemData<Item>
            return if (oldData.data is TrailerItem) {
                oldData.data.areContentsTheSame(newItem)
            } else {
                oldItem == newItem
            }
        } else oldItem == newItem
    }

    /**
     * Both sides must be data rows holding a TrailerItem. This item's trailerThumb is compared
     * against the other's thumbnailUrl.
     */
    private fun TrailerItem.areContentsTheSame(other: ListItem<Item>): Boolean {
        if (other is ListItem.ItemData<*>) {
            val videoOtherItem = other as ListItem.ItemData<Item>
            return videoOtherItem.data is TrailerItem &&
                    this.trailerUrl == videoOtherItem.data.trailerUrl &&
                    this.trailerThumb == videoOtherItem.data.thumbnailUrl &&
                    this.isPlaying == videoOtherItem.data.isPlaying &&
                    this.trailerTitle == videoOtherItem.data.trailerTitle
        }
        // A trailer never matches a non-data row, so DiffUtil treats the content as changed.
        return false
    }
}
