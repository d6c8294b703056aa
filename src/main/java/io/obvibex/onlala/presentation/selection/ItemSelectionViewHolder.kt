/*
 * Binds one SelectionItem row, showing its image when imageUrl is a valid URL and its title
 * otherwise. If the image fails to load, the row falls back to the title.
 */
package io.obvibex.onlala.presentation.selection

import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemSelectionBinding
import io.obvibex.onlala.domain.models.SelectionItem
import io.obvibex.onlala.extensions.displayImage

class ItemSelectionViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_selection) {
    private val binding: ItemSelectionBinding by lazy { ItemSelectionBinding.bind(itemView) }

    fun bind(item: SelectionItem) {
        val isUrlValid = URLUtil.isValidUrl(item.imageUrl)
        // Both branches set both visibilities because recycled holders may still show the other
        // view from a previous item.
        if (isUrlValid) {
            binding.tvTitle.visibility = View.GONE
            binding.ivItem.visibility = View.VISIBLE

            // A load failure takes the same path as an invalid URL.
            binding.ivItem.displayImage(
                url = item.imageUrl,
                onLoadFailed = {
                    showTitle(item.title)
                }
            )
        } else {
            showTitle(item.title)
        }
    }

    private fun showTitle(title: String) {
        binding.ivItem.visibility = View.GONE

        binding.tvTitle.text = title
        binding.tvTitle.visibility = View.VISIBLE
    }
}
