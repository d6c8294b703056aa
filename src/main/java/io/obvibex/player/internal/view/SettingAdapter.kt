/*
 * Shows the choices for one SettingType as text rows, marking the selected row with a check icon
 * and an active text style. A tap on a row passes the adapter's type and that row's item to
 * selectItem.
 */
package io.obvibex.player.internal.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import io.obvibex.player.core.R
import io.obvibex.player.model.SettingItem
import io.obvibex.player.model.SettingType

internal class SettingAdapter(
    private val type: SettingType,
    private val selectItem: (SettingType, SettingItem) -> Unit
) : ListAdapter<SettingItem, SettingItemViewHolder>(object :
    DiffUtil.ItemCallback<SettingItem>() {
    /**
     * Identity is judged by equals, so an item that changes in any field is diffed as a removal
     * plus an insertion rather than as a content update.
     */
    override fun areItemsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SettingItem, newItem: SettingItem): Boolean {
        return oldItem == newItem
    }
}) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SettingItemViewHolder {
        return SettingItemViewHolder(parent.context)
    }

    override fun onBindViewHolder(holder: SettingItemViewHolder, position: Int) {
        // The cast holds because SettingItemViewHolder always builds its itemView as a TextView.
        with(holder.itemView as TextView) {
            val settingItem = getItem(position)
            text = settingItem.title
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (settingItem.selected) R.drawable.ic_player_check else R.drawable.ic_player_empty_icon,
                0,
                0,
                0
            )
            setTextAppearance(
                if (settingItem.selected) R.style.MediaPlayerActionSettingActiveTextAppearance else R.style.MediaPlayerActionSettingInActiveTextAppearance
            )
            // The listener is replaced on each bind, so a recycled row reports the item it
            // currently shows.
            setOnClickListener {
                selectItem.invoke(type, settingItem)
            }

        }
    }
}
