package io.obvibex.onlala.presentation.selection

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.domain.models.SelectionItem

/**
 * Adapter of the vertical picker in ItemSelectionDialogFragment. A tap reports the adapter
 * position of the tapped item; the dialog decides whether it confirms or only scrolls.
 */
class ItemSelectionAdapter(
    private val onItemClicked: (Int) -> Unit,
) : ListAdapter<SelectionItem, ItemSelectionViewHolder>(SimpleDiffUtilCallback<SelectionItem>()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSelectionViewHolder {
        val holder = ItemSelectionViewHolder(parent)
        holder.itemView.setOnClickListener {
            // A holder being removed has no position; such a tap is ignored.
            val position = holder.bindingAdapterPosition
            if (position >= 0) {
                onItemClicked(position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ItemSelectionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Null when position is outside the current list.
     */
    fun getItemAt(position: Int): SelectionItem? = currentList.getOrNull(position)
}
