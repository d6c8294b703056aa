/*
 * Diff callback using equality for both identity and content, returning the old item as the change
 * payload for BaseListAdapter's partial binds.
 */
package io.obvibex.onlala.base.rcv

import androidx.recyclerview.widget.DiffUtil

open class SimpleDiffUtilCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: T, newItem: T): Any? {
        return oldItem
    }
}
