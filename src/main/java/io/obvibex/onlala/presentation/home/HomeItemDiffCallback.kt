/*
 * Tells the list differ how to compare home items: layout items get their own identity, content
 * and payload rules, and every other kind of item is passed to the shared base callback. Each
 * public override checks what kind the old item is and forwards to a matching private overload.
 */
package io.obvibex.onlala.presentation.home

import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

class HomeItemDiffCallback : SimpleDiffUtilCallback<HomeItem>() {

    override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        return when(oldItem) {
            is HomeItem.LayoutItem -> areItemsTheSame(oldItem, newItem)
            else -> super.areItemsTheSame(oldItem, newItem)
        }
    }

    override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
        return when(oldItem) {
            is HomeItem.LayoutItem -> areContentsTheSame(oldItem, newItem)
            else -> super.areContentsTheSame(oldItem, newItem)
        }
    }

    override fun getChangePayload(oldItem: HomeItem, newItem: HomeItem): Any? {
        return when(oldItem) {
            is HomeItem.LayoutItem -> getChangePayload(oldItem, newItem)
            else -> super.getChangePayload(oldItem, newItem)
        }
    }

    private fun areItemsTheSame(oldItem: HomeItem.LayoutItem, newItem: HomeItem): Boolean {
        return newItem is HomeItem.LayoutItem && oldItem.layout.id == newItem.layout.id
    }

    private fun areContentsTheSame(oldItem: HomeItem.LayoutItem, newItem: HomeItem): Boolean {
        return newItem is HomeItem.LayoutItem && oldItem.layout.name == newItem.layout.name && oldItem.lastSynced == newItem.lastSynced
    }

    private fun getChangePayload(oldItem: HomeItem.LayoutItem, newItem: HomeItem): Any? {
        if (newItem !is HomeItem.LayoutItem) return null
        // Only a lastSynced change gives a partial payload. A change to the name alone returns
        // null, so the item is fully rebound.
        if (oldItem.lastSynced != newItem.lastSynced) return PAYLOAD_ITEMS
        return null
    }


    companion object {
        const val PAYLOAD_ITEMS = "change_items_on_layout"
    }
}
