/*
 * Adapter that routes all binding to holders implementing BindDataViewHolder. Holders that do not
 * implement it get nothing bound.
 */
package io.obvibex.onlala.base.rcv

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(callback: SimpleDiffUtilCallback<T>) :
    ListAdapter<T, VH>(callback) {
    override fun onBindViewHolder(holder: VH, position: Int) {
        if (holder is BindDataViewHolder<*>){
            val item = getItem(position)
            holder.bindData(item)
        }
    }

    /**
     * Only the first payload is used. With SimpleDiffUtilCallback that payload is the old item, so
     * bindData receives both the new and old data. An empty payload list falls back to super,
     * which ends in a full bind.
     */
    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        if (payloads!!.firstOrNull() != null) {
            if (holder is BindDataViewHolder<*>) {
                val item = getItem(position)
                holder.bindData(item, payloads[0])
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
