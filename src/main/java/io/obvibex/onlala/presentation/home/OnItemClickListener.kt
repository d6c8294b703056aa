/*
 * Callback contract for home rows. Only onItemClicked must be implemented, while onClicked and
 * onEvent default to doing nothing.
 */
package io.obvibex.onlala.presentation.home

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Layout

interface OnItemClickListener {
    fun onClicked(actionType: ItemActionType) {}

    fun onItemClicked(item: Item, actionType: ItemActionType, inLayout: Layout? = null)
    fun onEvent(eventType: EventType) {}
}
