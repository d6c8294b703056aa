/*
 * Binds a ranked top-ten cell with a title, a poster and a rank badge. The badge drawable is
 * chosen by the adapter position from the current theme's attributes. The base class receives the
 * position along with the item through super.bind.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.view.ViewGroup
import com.google.android.material.imageview.ShapeableImageView
import com.obvibex.io.onappdata.model.Item
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemTopTenBinding
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.theme_setting.ThemeSettings

class TopTenItemViewHolder(
    parent: ViewGroup,
    onClickListener: OnItemClickListener,
) : BindItemWithPositionViewHolder(parent, R.layout.item_top_ten, onClickListener) {

    private val binding: ItemTopTenBinding by lazy {
        ItemTopTenBinding.bind(itemView)
    }

    override fun getClickableView(): ShapeableImageView = binding.ivTopTenThumbnail

    override fun bind(data: Item, position: Int) {
        super.bind(data, position)
        binding.tvItemTitle.text = data.localisedTitle
        binding.ivTopTenThumbnail.displayAdaptiveImage(
            data.posterUrl,
            placeholderRes = R.drawable.image_placeholder_rounded
        )
        // Ranking badges are keyed by 1-based position
        val resId = ThemeSettings.getThemeAttributes().getTopTenLayoutDrawable()[position + 1]
        // Position 0 looks up entry 1 and position 9 looks up entry 10. When the theme has no
        // drawable for that entry, the lookup yields null and setImageResource is skipped.
        resId?.let { binding.ivTopTenPosition.setImageResource(it) }
    }
}
