/*
 * Shows up to two short media items from a ShortsContents row in two fixed thumbnail-and-title
 * slots. bind fills slot 1 and slot 2 from the first two list entries and skips the work when the
 * new data equals the old. Any entries after the second are not shown. Tapping a thumbnail
 * forwards its short to the listener as an item click.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.ShortMedia
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemStudioProfileShortsBinding
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener

class StudioProfileShortsOfGroupViewHolder(
    parent: ViewGroup,
    private val listener: TypesOrganizeAdapter.OnProfileListener,
) : BaseViewHolder(parent, R.layout.item_studio_profile_shorts),
    BindDataViewHolder<TypesOrganizeItem.ShortsContents> {

    private val binding: ItemStudioProfileShortsBinding by lazy {
        ItemStudioProfileShortsBinding.bind(itemView)
    }

    /**
     * Fills one slot. A null shortMedia hides both views and turns the thumbnail tap into a no-op,
     * although a click listener is still set.
     */
    private fun bindShortItem(
        holder: StudioProfileShortsOfGroupViewHolder,
        ivShortThumbnail: ImageView,
        tvShortTitle: TextView,
        shortMedia: ShortMedia?
    ) {
        // Missing slots stay invisible so the layout keeps its space
        val visibility = if (shortMedia != null) View.VISIBLE else View.INVISIBLE

        ivShortThumbnail.visibility = visibility
        tvShortTitle.visibility = visibility

        // The title is assigned even for null media, so a recycled slot does not keep text from an
        // earlier row.
        tvShortTitle.text = shortMedia?.title
        ivShortThumbnail.displayAdaptiveImage(shortMedia?.posterUrl)
        ivShortThumbnail.setThrottleClickListener {
            val item: Item = shortMedia ?: return@setThrottleClickListener

            (holder.listener as OnItemClickListener).onItemClicked(item, ItemActionType.ITEM_CLICK)
        }
    }

    override fun bind(
        data: TypesOrganizeItem.ShortsContents,
        oldData: TypesOrganizeItem.ShortsContents?
    ) {
        // Rebinds only when data differs from oldData by equals. When oldData is null, both slots
        // are bound.
        if (data != oldData) {
            // For example, a one-item list fills slot 1, while getOrNull(1) returns null and hides
            // slot 2.
            bindShortItem(
                this,
                binding.ivShortThumbnail1,
                binding.tvTitleShort1,
                data.shorts.getOrNull(0)
            )
            bindShortItem(
                this,
                binding.ivShortThumbnail2,
                binding.tvTitleShort2,
                data.shorts.getOrNull(1)
            )
        }
    }
}
