/*
 * Matches rows by message id and treats a selection change as a content change, handing over the
 * old item as payload so the adapter can refresh only the selected state.
 */
package io.obvibex.onlala.presentation.widgets.dialog.report

import androidx.recyclerview.widget.DiffUtil

class ReportMessageDiffCallback : DiffUtil.ItemCallback<ReportItem>() {
    override fun areItemsTheSame(oldItem: ReportItem, newItem: ReportItem): Boolean =
        oldItem.reportMessage.id == newItem.reportMessage.id

    override fun areContentsTheSame(oldItem: ReportItem, newItem: ReportItem): Boolean =
        oldItem.reportMessage.id == newItem.reportMessage.id
                && oldItem.isSelected == newItem.isSelected

    override fun getChangePayload(
        oldItem: ReportItem,
        newItem: ReportItem
    ) = oldItem
}
