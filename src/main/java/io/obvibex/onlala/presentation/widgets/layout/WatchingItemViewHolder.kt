/*
 * Binds a continue-watching cell with a title that has a series fallback. For Reel items it also
 * shows the poster, the episode text and a watched-progress bar. It reports no clickable view to
 * the base class and hides its own selection and clickable overlays, so clicks on the root send
 * WATCH with the item.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.constant.LayoutType
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemWatchingBinding
import io.obvibex.onlala.extensions.applyRatioRes
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.onlala.getEpisodeText
import io.obvibex.onlala.extensions.onlala.getThumbSize
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener

class WatchingItemViewHolder(
    parent: ViewGroup,
    private val onClickListener: OnItemClickListener,
) : BindItemWithPositionViewHolder(parent, R.layout.item_watching, onClickListener) {

    private val binding: ItemWatchingBinding by lazy {
        ItemWatchingBinding.bind(itemView).also {
            // The ratio and width come from the short continue-to-watch layout and are applied
            // once, on first access to binding.
            val storySize = LayoutType.SHORT_CONTINUE_TO_WATCH.getThumbSize()
            it.ivThumbnail.applyRatioRes(
                storySize.aspectRatio,
                storySize.widthRes
            )
        }
    }

    override fun getClickableView(): View? = null

    override fun bind(data: Item, position: Int) {
        super.bind(data, position)
        binding.ivSelect.visibility = View.GONE
        // A null or blank seriesTitle falls back to the localised title, and a null localised
        // title falls back to an empty string.
        binding.tvTitle.text = data.seriesTitle.takeIf(String?::isNotNullOrBlank)
            ?: data.localisedTitle.orEmpty()
        binding.vClickable.isVisible = false

        (data as? Reel)?.let { reel ->
            binding.ivThumbnail.displayAdaptiveImage(
                reel.seriesPoster ?: reel.thumbnailUrl ?: reel.posterUrl,
                placeholderRes = R.drawable.image_placeholder
            )
            // Integer division truncates the progress below: episode 1 of 3 gives 33 and episode 3
            // of 12 gives 25. With a total of 0 the divisor becomes 1, so episode 2 gives 200.
            binding.tvSubTitle.text = reel.getEpisodeText()
            // Progress in percent of watched episodes; guards against a zero total
            binding.progressTimeWatched.progress =
                reel.episode * 100 / (reel.totalEpisode.takeIf { it > 0 } ?: 1)
        }

        // Only Reel items update the thumbnail, subtitle and progress; other items still get the
        // title and this listener.
        binding.root.setThrottleClickListener {
            onClickListener.onItemClicked(data, ItemActionType.WATCH)
        }
    }
}
