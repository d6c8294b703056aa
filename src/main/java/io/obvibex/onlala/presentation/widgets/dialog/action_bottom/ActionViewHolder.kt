/*
 * Holds one row of the action list, inflating item_action_bottom and filling its title and icon
 * from an ActionBottom entry.
 */
package io.obvibex.onlala.presentation.widgets.dialog.action_bottom

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemActionBottomBinding

internal class ActionViewHolder(parent: ViewGroup) : BaseViewHolder(
    parent,
    R.layout.item_action_bottom
) {
    private val binding = ItemActionBottomBinding.bind(itemView)

    /**
     * Sets only the visuals; ActionsAdapter attaches the click handling.
     */
    fun bind(item: ActionBottom) {
        binding.tvTitle.setText(item.titleRes)
        binding.ivIcon.setIconResource(item.iconRes)
    }
}
