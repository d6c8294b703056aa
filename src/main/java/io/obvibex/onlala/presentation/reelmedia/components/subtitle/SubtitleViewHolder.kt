/*
 * Shows one subtitle language row, reports clicks with the bound item and marks the chosen row
 * through the view's selected state.
 */
package io.obvibex.onlala.presentation.reelmedia.components.subtitle

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemSelectedSubtitleBinding
import io.obvibex.onlala.extensions.setThrottleClickListener

class SubtitleViewHolder(
    parent: ViewGroup,
    private val onSubtitleSelected: (SubtitleItem) -> Unit
) : BaseViewHolder(parent, R.layout.item_selected_subtitle), BindDataViewHolder<SubtitleItem> {

    private val binding by lazy { ItemSelectedSubtitleBinding.bind(itemView) }

    override fun bind(data: SubtitleItem, oldData: SubtitleItem?) {
        binding.tvLanguage.text = data.language

        // Registered again on each bind, so a click reports the item currently shown rather than
        // one from an earlier bind.
        binding.root.setThrottleClickListener { onSubtitleSelected(data) }

        // Selected state is written only on the first bind or when it changed.
        if (oldData == null || oldData.isSelected != data.isSelected) {
            binding.tvLanguage.isSelected = data.isSelected
        }
    }
}
