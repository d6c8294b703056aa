/*
 * Draws one playlist row for a Reel, with a subtitle that depends on the fact type. REMIND shows a
 * broadcast time; any other type shows episode progress. bind checks against oldData, so the title
 * and thumbnail are reset only when they change. The subtitle, badge, click listener and selection
 * state are applied again on every bind.
 */
package io.obvibex.onlala.presentation.playlist.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.view.isVisible
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Reel.Reel
import com.obvibex.io.onappdata.model.constant.FactType
import io.obvibex.core.extensions.toSimpleDateTimeWithSeparator
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemPlaylistRemindBinding
import io.obvibex.onlala.extensions.applyRatio
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.getString
import io.obvibex.onlala.extensions.onlala.latestPublishedEpisode
import io.obvibex.onlala.extensions.onlala.getThumbSize
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType

class RemindViewHolder(
    parent: ViewGroup,
    private val layoutType: PlaylistLayoutType,
    private val onClickListener: OnPlaylistItemClickListener,
) : BaseViewHolder(parent, R.layout.item_playlist_remind), BindDataViewHolder<PlaylistDataItem<*>> {

    /**
     * Lazy, so the thumbnail's aspect ratio is applied only once, on first access. The width comes
     * from the remind_thumbnail_width dimension, not from the measured view width.
     */
    private val binding: ItemPlaylistRemindBinding by lazy {
        ItemPlaylistRemindBinding.bind(itemView).also {
            it.ivThumbnail.applyRatio(layoutType.getThumbSize().aspectRatio, resources.getDimensionPixelSize(R.dimen.remind_thumbnail_width))
        }
    }

    override fun bind(data: PlaylistDataItem<*>, oldData: PlaylistDataItem<*>?) {
        // If the payload is not a Reel, bind returns early and the view keeps whatever an earlier
        // bind left on it.
        val reel = data.data as? Reel ?: return
        bindSubTitle(reel, data.factType)

        // A null oldData means a first bind, so the title is always set. After that it is written
        // only when it differs.
        if (oldData == null || oldData.title != data.title) {
            binding.tvTitle.text = data.title
        }

        if (oldData == null || oldData.thumbUrl != data.thumbUrl) {
            // Posting runs the image load later on the UI thread instead of inside bind.
            binding.ivThumbnail.post {
                binding.ivThumbnail.displayAdaptiveImage(data.thumbUrl, placeholderRes = R.drawable.image_placeholder)
            }
        }

        // The listener is replaced on each bind, so a recycled row reports its current data and
        // not the data of an earlier binding.
        binding.root.setThrottleClickListener {
            onClickListener.onItemClicked(data as PlaylistItem, ItemActionType.ITEM_CLICK)
        }

        bindSelected(data.isSelectorMode, data.isSelected)
    }

    /**
     * The check icon shows only in selector mode. The foreground overlay follows isSelected alone,
     * even when selectable is false.
     */
    private fun bindSelected(selectable: Boolean, isSelected: Boolean) {
        binding.ivSelect.isVisible = selectable
        binding.ivSelect.isSelected = isSelected
        binding.ivForeground.isVisible = isSelected
    }

    private fun bindSubTitle(reel: Reel, factType: FactType?) {
        // A null factType counts as not upcoming, so it falls into the episode-count branch.
        val isUpcoming = factType == FactType.REMIND
        binding.tvSubTitleUpComing.isVisible = isUpcoming
        binding.tvSubTitleUpdating.isVisible = !isUpcoming

        // The badge's selected state switches its look between the upcoming and updating labels.
        binding.tvBadge.isSelected = isUpcoming
        binding.tvBadge.setText(if (isUpcoming) R.string.upcoming_status else R.string.updating)

        if (isUpcoming) {
            binding.tvSubTitleUpComing.text = buildSpannedString {
                append("${getString(R.string.broadcast_at_text)} ")
                color(Color.WHITE) {
                    // A null publishAt appends an empty string, leaving only the label and its
                    // trailing space.
                    append(reel.publishAt?.toSimpleDateTimeWithSeparator ?: "")
                }
            }
        } else {
            // For example, latestPublishedEpisode 3 and totalEpisode 12 give "3/12 " followed by
            // the lower-cased episode string.
            binding.tvSubTitleUpdating.text = "${(reel as Item).latestPublishedEpisode}/${reel.totalEpisode} ${getString(R.string.episode).lowercase()}"
        }
    }
}
