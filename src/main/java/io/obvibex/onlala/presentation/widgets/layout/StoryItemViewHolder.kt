/*
 * Binds a story cell. The thumbnail is sized once from the story layout's thumb size. Each bind
 * then loads the poster and, for Story data, the provider's icon. The shared bind work starts in
 * the base class through super.bind, and the thumbnail is the view this holder reports as
 * clickable.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Story
import com.obvibex.io.onappdata.model.constant.LayoutType
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemStoryBinding
import io.obvibex.onlala.extensions.applyRatioRes
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.displayImage
import io.obvibex.onlala.extensions.onlala.getThumbSize
import io.obvibex.onlala.presentation.home.OnItemClickListener
import com.google.android.material.imageview.ShapeableImageView

class StoryItemViewHolder(
    parent: ViewGroup,
    onClickListener: OnItemClickListener,
) : BindItemViewHolder(parent, R.layout.item_story, onClickListener) {

    /**
     * Built on first access, so the ratio and width are applied once per holder, before the first
     * image load in bind.
     */
    private val binding: ItemStoryBinding by lazy {
        ItemStoryBinding.bind(itemView).also {
            val storySize = LayoutType.STORY.getThumbSize()
            it.ivStoryThumbnail.applyRatioRes(
                storySize.aspectRatio,
                storySize.widthRes
            )
        }
    }

    override fun getClickableView(): ShapeableImageView = binding.ivStoryThumbnail

    override fun bind(data: Item, oldData: Item?) {
        super.bind(data, oldData)
        // Any item that is not a Story leaves provider null, so no icon URL is passed and the icon
        // view is hidden below.
        val story = data as? Story
        val provider = story?.profile
        binding.ivStoryProvider.displayImage(
            provider?.iconUrl,
            placeholderRes = R.drawable.image_placeholder_rounded_small
        )
        binding.ivStoryThumbnail.displayAdaptiveImage(data.posterUrl)
        // Visibility is set after the load call, so a blank or missing URL hides the view whatever
        // placeholder was requested.
        binding.ivStoryProvider.isVisible = !provider?.iconUrl.isNullOrBlank()
    }
}
