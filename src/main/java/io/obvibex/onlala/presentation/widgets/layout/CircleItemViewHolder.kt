/*
 * Shows an item in the CIRCLE layout as a thumbnail with its title. The parent holder turns taps
 * on the thumbnail into item clicks, and this holder fills in the image and the text.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.constant.LayoutType
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemCircleBinding
import io.obvibex.onlala.extensions.applyRatioRes
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.onlala.getThumbSize
import io.obvibex.onlala.presentation.home.OnItemClickListener

class CircleItemViewHolder(parent: ViewGroup, onClickListener: OnItemClickListener) :
    BindItemWithPositionViewHolder(parent, R.layout.item_circle, onClickListener) {

    /**
     * The binding is created on first access. The thumbnail is sized once per holder here, not on
     * every bind, because the ratio depends only on the CIRCLE layout type.
     */
    private val binding: ItemCircleBinding by lazy {
        ItemCircleBinding.bind(itemView).also { binding ->
            val circleRatio = LayoutType.CIRCLE.getThumbSize()
            binding.ivThumbnail.applyRatioRes(circleRatio.aspectRatio, circleRatio.widthRes)
        }
    }

    /**
     * Calling this also forces the lazy binding, and with it the one-time sizing.
     */
    override fun getClickableView(): ShapeableImageView = binding.ivThumbnail

    override fun bind(data: Item, position: Int) {
        // Calling super first attaches the click listener to the thumbnail before the content is
        // shown.
        super.bind(data, position)
        binding.ivThumbnail.displayAdaptiveImage(data.posterUrl)
        // A null title becomes empty text, which clears any title left over from a recycled item.
        binding.tvName.text = (data.title.orEmpty())
    }
}
