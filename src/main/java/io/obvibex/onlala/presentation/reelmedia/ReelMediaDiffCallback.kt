/*
 * Treats reels as the same item only when both the item id and the linkPlay id match, leaving
 * content comparison to the base class.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

class ReelMediaDiffCallback : SimpleDiffUtilCallback<ReelItem>() {
    override fun areItemsTheSame(oldItem: ReelItem, newItem: ReelItem): Boolean {
        return oldItem.item.id == newItem.item.id && oldItem.linkPlay.id == newItem.linkPlay.id
    }

    override fun areContentsTheSame(oldItem: ReelItem, newItem: ReelItem): Boolean {
        return super.areContentsTheSame(oldItem, newItem)
    }
}
