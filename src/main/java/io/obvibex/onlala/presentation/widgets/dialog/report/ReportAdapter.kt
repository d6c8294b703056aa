/*
 * Displays report messages in a RecyclerView list, with each row showing a message's localised
 * text and selection state and passing clicks to onItemClicked. When the diff callback finds that
 * only the selection changed, the old item arrives as a payload. The holder's bind then uses that
 * old item to skip resetting the text and listener, and updates just isSelected.
 */
package io.obvibex.onlala.presentation.widgets.dialog.report

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemReportMessageBinding
import io.obvibex.onlala.extensions.setThrottleClickListener

class ReportAdapter(
    private val onItemClicked: ((reportItem: ReportItem) -> Unit)
) : ListAdapter<ReportItem, ReportAdapter.ReportViewHolder>(
    ReportMessageDiffCallback()
) {
    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // A full bind passes no old item, so bind always sets both the text and the click
        // listener.
        holder.bind(getItem(position), null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder =
        ReportViewHolder(parent, onItemClicked)

    override fun onBindViewHolder(
        holder: ReportViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked: a ReportItem there is the old item from
        // getChangePayload, and anything else falls back to the default handling, which rebinds
        // fully.
        val data = payloads.getOrNull(0) as? ReportItem
        if (data != null) {
            getItem(position)?.let {
                holder.bind(it, data)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class ReportViewHolder(
        parent: ViewGroup,
        private val onItemClicked: ((reportItem: ReportItem) -> Unit)
    ) : BaseViewHolder(parent, R.layout.item_report_message) {

        private val binding by lazy { ItemReportMessageBinding.bind(itemView) }

        fun bind(data: ReportItem, oldData: ReportItem?) {
            binding.tvReportMessage.apply {
                isSelected = data.isSelected

                // Text and click listener only need refreshing when the message itself changes
                if (data.reportMessage.id != oldData?.reportMessage?.id) {
                    text = data.reportMessage.localisedMessage
                    setThrottleClickListener {
                        onItemClicked(data)
                    }
                }
            }
        }
    }
}
