/*
 * Binds one ContentData entry into an item_content row: poster, title, profile and time info,
 * duration or episode count, exclusive badge and an optional section header. Taps on the info
 * block are passed to the supplied OnItemClickListener as ITEM_CLICK. The more button opens an
 * ActionsBottomDialogFragment with share and copy actions, and the item itself handles the chosen
 * action. The binding, fragment manager and padding are resolved lazily once per holder and reused
 * on later bind calls.
 */
package io.obvibex.onlala.presentation.home

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.obvibex.io.onappdata.model.Event
import com.obvibex.io.onappdata.model.Item
import com.obvibex.io.onappdata.model.Vod
import io.obvibex.core.extensions.asActivity
import io.obvibex.core.extensions.isEnabledInteraction
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.formatDuration
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemContentBinding
import io.obvibex.onlala.domain.models.AspectRatio
import io.obvibex.onlala.extensions.getTimeAgo
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.resources
import io.obvibex.onlala.extensions.applyRatio
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.setupProviderProfileAvatar
import io.obvibex.onlala.extensions.onlala.handleAction
import io.obvibex.onlala.extensions.onlala.isExclusiveContent
import io.obvibex.onlala.extensions.onlala.isSeries
import io.obvibex.onlala.extensions.onlala.toJson
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionBottom
import io.obvibex.onlala.presentation.widgets.dialog.action_bottom.ActionsBottomDialogFragment

class ContentItemViewHolder(
    parent: ViewGroup,
    private val onClickListener: OnItemClickListener
) : BaseViewHolder(parent, R.layout.item_content), BindDataViewHolder<ContentData> {

    /**
     * Stays null when the context's activity is not a FragmentActivity, and then the more dialog
     * is never shown.
     */
    private val fragmentManager: FragmentManager? by lazy {
        (context.asActivity() as? FragmentActivity)?.supportFragmentManager
    }

    private val paddingContent: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.margin)
    }

    private val binding: ItemContentBinding by lazy {
        ItemContentBinding.bind(itemView).also {
            // The poster is sized only once, on first access, to 16:9 at screen width minus the
            // margin on both sides; for example, a 1080 px screen with a 16 px margin gives a 1048
            // px wide poster.
            it.ivItemPoster.applyRatio(
                AspectRatio.R_16_9,
                itemView.context.resources.displayMetrics.widthPixels - paddingContent.times(2)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(data: ContentData, oldData: ContentData?) {
        val item = data.item
        // Events use their start thumbnail and fall back to the general thumbnail when it is null.
        binding.ivItemPoster.displayAdaptiveImage((item as? Event)?.startThumbnailUrl ?: item.thumbnailUrl)
        binding.tvItemTitle.text = item.title
        // Null or blank parts are dropped before joining, so a missing profile name leaves only
        // the time-ago text with no stray separator.
        binding.tvItemInfo.text = listOf(item.profile?.name, item.publishAt?.getTimeAgo(context.resources))
            .filter { it.isNotNullOrBlank() }
            .joinToString(" • ")

        // Series show an episode count, which falls back to 0 when the item is not a Vod or the
        // count is null, followed by the lowercased episode string. Other items show their
        // formatted duration.
        binding.tvItemDuration.text = if (item.isSeries()) {
            "${(item as? Vod)?.totalEpisode ?: 0} ${context.getString(R.string.episode).lowercase()}"
        } else item.duration.formatDuration()
        // Listeners are reassigned on every bind so that a recycled holder acts on its current
        // data and not on earlier data.
        binding.btnMore.setThrottleClickListener {
            showMoreNewsfeedBottomDialog(data.item)
        }
        binding.ivProfileIcon.setupProviderProfileAvatar(item.profile)
        binding.tvLayoutTitle.text = data.layoutTitle
        // GONE takes the header's space away for every row except a layout's first one.
        binding.tvLayoutTitle.visibility = if (data.isFirstItem) View.VISIBLE else View.GONE

        binding.llItemInfo.setThrottleClickListener {
            onClickListener.onItemClicked(data.item, ItemActionType.ITEM_CLICK)
        }
        binding.tvSaymee.visibility = if (data.item.isExclusiveContent) View.VISIBLE else View.GONE

        // INVISIBLE keeps the button's space while interaction is off, so the row layout does not
        // shift.
        binding.btnMore.visibility = if (isEnabledInteraction) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Uses the title, or an empty string if it is null, together with the item's JSON, and sends
     * the picked action back to the item with this holder's context.
     */
    private fun showMoreNewsfeedBottomDialog(data: Item) {
        val actions = listOf(
            ActionBottom.SHARE,
            ActionBottom.COPY_CLIPBOARD
        )

        val extra = ActionsBottomDialogFragment.Extra(data.title.orEmpty(),
            actions, data.toJson())

        fragmentManager?.let { manager ->
            ActionsBottomDialogFragment.showDialog(manager, extra) { action ->
                data.handleAction(action, context)
            }
        }
    }

}
