/*
 * Shows a month header row from item_history_header, writing the header's timeStamp as text into
 * tvDayHeader.
 */
package io.obvibex.onlala.presentation.rewards.history.content

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemHistoryHeaderBinding
import io.obvibex.onlala.presentation.rewards.history.HistoryItem

internal class HistoryTimeItemViewHolder(parent: ViewGroup) :
        BaseViewHolder(parent, R.layout.item_history_header),
        BindDataViewHolder<HistoryItem.HeaderHistoryItem> {

    private val binding: ItemHistoryHeaderBinding by lazy { ItemHistoryHeaderBinding.bind(itemView) }

    /**
     * Rewrites the text only when there is no previous data or the new header differs from it, so
     * rebinding an equal header changes nothing.
     */
    override fun bind(data: HistoryItem.HeaderHistoryItem, oldData: HistoryItem.HeaderHistoryItem?) {
        if (oldData == null || data != oldData) {
            with(binding) { tvDayHeader.text = data.timeStamp.toString() }
        }
    }
}
