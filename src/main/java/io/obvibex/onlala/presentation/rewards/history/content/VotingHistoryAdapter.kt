/*
 * Displays voting history as day headers followed by detail rows, and serves a sticky-header
 * decoration by telling it which rows are headers, which header owns a row, and how to inflate and
 * fill a header view from that header's time stamp. Row types are chosen by item class, and the
 * header lookup walks the current list backwards.
 */
package io.obvibex.onlala.presentation.rewards.history.content

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.databinding.ItemHistoryHeaderBinding
import io.obvibex.onlala.presentation.rewards.history.HistoryItem
import io.obvibex.onlala.presentation.widgets.HeaderItemDecoration

class VotingHistoryAdapter :
    BaseListAdapter<HistoryItem, BaseViewHolder>(SimpleDiffUtilCallback()),
    HeaderItemDecoration.HeaderInterface<ItemHistoryHeaderBinding> {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        when (viewType) {
            1 -> HistoryTimeItemViewHolder(parent)
            2 -> RewardHistoryItemViewHolder(parent)
            else -> BaseViewHolder(parent, R.layout.item_loading_vertical)
        }

    /**
     * The when needs no else because HistoryItem has only these two subtypes; 1 and 2 match the
     * view holders built in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HistoryItem.HeaderHistoryItem -> 1
        is HistoryItem.DetailHistoryItem -> 2
    }

    /**
     * Scans back from the row to the nearest header: with [H, D, D, H, D], row 2 gives 0 and row 4
     * gives 3. If no header is found down to index 0, it still returns 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var itemPos = itemPosition
        while (true) {
            if (this.isHeader(itemPos)) {
                break
            }
            itemPos -= 1
            if (itemPos < 0) {
                return 0
            }

        }
        return itemPos
    }

    override fun bindHeaderData(binding: ItemHistoryHeaderBinding, headerPosition: Int) {
        binding.tvDayHeader.text = (getItem(headerPosition) as? HistoryItem.HeaderHistoryItem)?.timeStamp.toString()
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return getItem(itemPosition) is HistoryItem.HeaderHistoryItem
    }

    override fun inflateHeaderViewBinding(parent: RecyclerView): ItemHistoryHeaderBinding {
        return ItemHistoryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }


}
