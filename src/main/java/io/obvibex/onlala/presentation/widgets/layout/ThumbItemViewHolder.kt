/*
 * Binds a generic thumbnail cell with a poster and a localised title. It is sized by the ThumbSize
 * given at construction, so one holder class serves layouts with different ratios and widths.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import com.obvibex.io.onappdata.model.Item
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemThumbnailBinding
import io.obvibex.onlala.domain.models.ThumbSize
import io.obvibex.onlala.extensions.applyRatioRes
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.presentation.home.OnItemClickListener

class ThumbItemViewHolder(
    parent: ViewGroup,
    onClickListener: OnItemClickListener,
    thumbSize: ThumbSize,
) : BindItemViewHolder(parent, R.layout.item_thumbnail, onClickListener) {

    /**
     * Bound eagerly, so the ratio and width from thumbSize are set when the holder is created
     * rather than on first bind.
     */
    private val binding: ItemThumbnailBinding =
        ItemThumbnailBinding.bind(itemView).also {
            it.ivThumbnail.applyRatioRes(
                thumbSize.aspectRatio,
                thumbSize.widthRes
            )
        }

    override fun getClickableView(): ShapeableImageView = binding.ivThumbnail

    override fun bind(data: Item, oldData: Item?) {
        super.bind(data, oldData)
        // Reloaded on every bind; this holder does no comparison with oldData itself.
        binding.ivThumbnail.displayAdaptiveImage(data.posterUrl)
        binding.tvItemTitle.text = data.localisedTitle
    }

}
