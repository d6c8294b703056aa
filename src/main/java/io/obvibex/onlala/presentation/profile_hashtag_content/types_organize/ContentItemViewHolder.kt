/*
 * Binds one content card: poster, title, info line, duration or episode count, exclusive badge,
 * provider avatar and a section heading. A card tap goes to the adapter's listener as an item
 * click, and the more button opens an actions sheet whose chosen action the item handles itself.
 * The lazily created binding sizes the poster once for the screen width.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Vod
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.formatDuration
import io.obvibex.core.extensions.isEnabledInteraction
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemContentBinding
import io.obvibex.onlala.domain.models.AspectRatio
import io.obvibex.onlala.extensions.applyRatio
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.getTimeAgo
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.setupProviderProfileAvatar
import io.obvibex.onlala.extensions.onlala.handleAction
import io.obvibex.onlala.extensions.onlala.isExclusiveContent
import io.obvibex.onlala.extensions.onlala.isSeries
import io.obvibex.onlala.extensions.onlala.toJson
import io.obvibex.onlala.presentation.home.ContentData
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottom
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionsBottomDialogFragment

class ContentItemViewHolder(
    parent: ViewGroup,
    private val listener: TypesOrganizeAdapter.OnProfileListener
) : BaseViewHolder(
    parent, R.layout.item_content
) {
    private val paddingContent by lazy { resources.getDimensionPixelSize(R.dimen.margin) }

    /**
     * Null when the view's context does not resolve to a FragmentActivity, and then the more
     * button shows nothing.
     */
    private val fragmentManager by lazy {
        (context.asActivity() as? FragmentActivity)?.supportFragmentManager
    }

    private val binding by lazy {
        ItemContentBinding.bind(itemView).apply {
            // Poster width is the screen width minus the margin on both sides, kept at 16:9; for
            // example, a 1080 px screen with a 16 px margin gives 1048 px.
            ivItemPoster.applyRatio(
                AspectRatio.R_16_9,
                itemView.context.resources.displayMetrics.widthPixels - paddingContent * 2
            )
        }
    }

    fun bind(data: ContentData) {
        val item = data.item

        //Bind view
        binding.ivItemPoster.displayAdaptiveImage(item.thumbnailUrl)
        binding.tvItemTitle.text = item.title
        // Null or blank parts are dropped before joining, so a missing publish time yields just
        // the profile name with no trailing separator.
        binding.tvItemInfo.text = listOf(
            item.profile?.name,
            item.publishAt?.getTimeAgo(context.resources)
        ).filter { it.isNotNullOrBlank() }.joinToString(" • ")

        // Series show the episode count, falling back to 0 when the item is not a Vod, followed by
        // the lowercased episode label; everything else shows its formatted duration.
        binding.tvItemDuration.text =
            if (item.isSeries()) "${ (item as? Vod)?.totalEpisode ?: 0} ${
                context.getString(R.string.episode).lowercase()
            }"
            else item.duration.formatDuration()

        // Setup actions
        binding.btnMore.setThrottleClickListener {
            showMoreNewsfeedBottomDialog(data.item)
        }

        binding.tvSaymee.isVisible = item.isExclusiveContent
        binding.ivProfileIcon.setupProviderProfileAvatar(item.profile)
        binding.tvLayoutTitle.text = data.layoutTitle
        // The heading text is set on every card but shown only on the first card of its section.
        binding.tvLayoutTitle.isVisible = data.isFirstItem

        binding.root.setThrottleClickListener {
            listener.onItemClicked(item, ItemActionType.ITEM_CLICK)
        }

        //Setup interaction
        binding.btnMore.isInvisible = !isEnabledInteraction
    }

    private fun showMoreNewsfeedBottomDialog(data: Item) {
        val item = data
        val actions = listOf(
            ActionBottom.SHARE,
            ActionBottom.COPY_CLIPBOARD
        )
        // Falls back to an empty title when the item has none, and passes the item along
        // serialized as JSON.
        val extra = ActionsBottomDialogFragment.Extra(item.title ?: "", actions, item.toJson())
        fragmentManager?.let { manager ->
            ActionsBottomDialogFragment.showDialog(manager, extra) { action ->
                data.handleAction(action, context)
            }
        }
    }
}
