/*
 * Holder for short-layout thumbnails. Its lazy binding sizes the thumbnail from the SHORT layout's
 * thumb size when first accessed, which happens in init, so sizing is done once per holder and not
 * on every bind. bind records the item id, loads the poster together with the media-asset posters,
 * and clears the animation request id.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.annotation.SuppressLint
import android.view.ViewGroup

import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.LayoutType

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemThumbShortBinding
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.onlala.getThumbSize
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.widgets.ImageAnimationView

class ShortItemViewHolder(parent: ViewGroup, onClickListener: OnItemClickListener) :
    BindItemWithPositionViewHolder(parent, R.layout.item_thumb_short, onClickListener) {

    private val binding by lazy {
        ItemThumbShortBinding.bind(itemView).also { b ->
            val thumbSize = LayoutType.SHORT.getThumbSize()
            b.ivShortThumbnail.applyRatio(thumbSize, resources.getDimensionPixelSize(thumbSize.widthRes))
        }
    }

    var viewHolderId = ""

    init {
        binding.ivShortThumbnail.setIsRecycler(true)
    }

    override fun getClickableView(): ImageAnimationView = binding.ivShortThumbnail

    @SuppressLint("SetTextI18n")
    override fun bind(data: Item, position: Int) {
        super.bind(data, position)
        viewHolderId = data.id
        binding.ivShortThumbnail.load(
            id = data.id,
            image = data.posterUrl ?: "",
            urls = data.mediaAssets?.mapNotNull { mAsset ->
                mAsset.poster.orEmpty().ifBlank { null }
            } ?: emptyList()
        )
        binding.tvShortNumView.text = "2.1K"
        // Resetting the id means a rebound holder does not keep an animation request from the item
        // it showed before.
        requestAnimationId("")
    }

    fun requestAnimationId(id: String) {
        binding.ivShortThumbnail.requestAnimationId = id
    }
}
