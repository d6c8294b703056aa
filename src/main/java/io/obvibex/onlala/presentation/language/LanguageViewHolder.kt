/*
 * Binds one LanguageItem row: shows its localized name and a check icon for the selected item, and
 * reports taps through the callback passed in.
 */
package io.obvibex.onlala.presentation.language

import android.view.ViewGroup

import androidx.core.view.isVisible

import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemSelectedLanguageBinding
import io.obvibex.onlala.extensions.setThrottleClickListener

internal class LanguageViewHolder(
    parent: ViewGroup,
    private val onLanguageSelected: (LanguageItem) -> Unit
) : BaseViewHolder(parent, R.layout.item_selected_language), BindDataViewHolder<LanguageItem> {

    private val binding: ItemSelectedLanguageBinding by lazy { ItemSelectedLanguageBinding.bind(itemView) }

    override fun bind(data: LanguageItem, oldData: LanguageItem?) {
        binding.tvLanguage.text = data.localizeName
        // The listener is set again on each bind, so a reused row reports its current item.
        binding.root.setThrottleClickListener { onLanguageSelected(data) }
        // The icon changes only on first bind or when the selection flips; otherwise the existing
        // visibility is kept.
        if (oldData == null || oldData.isSelected != data.isSelected) {
            binding.imgSelected.isVisible = data.isSelected
        }
    }
}
