/*
 * Binds a tall vertical grid card for an ItemData wrapper. It shows poster, title, description,
 * broadcast time, age classification and a remind button whose look follows the wrapper's follow
 * state. It implements BindDataViewHolder on BaseViewHolder instead of the shared item holders, so
 * it wires its own clicks. The whole card sends ITEM_CLICK and the remind button sends REMIND,
 * both through the listener given at construction.
 */
package io.obvibex.onlala.presentation.widgets.layout

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.obvibex.io.onappdata.model.Item
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.toShortDate
import io.obvibex.core.extensions.toSimpleTime
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemVerticalTallGridBinding
import io.obvibex.onlala.domain.models.ListItem.ItemData
import io.obvibex.onlala.extensions.context
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.onlala.displayedAgeLimit
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener

class VerticalTallGridViewHolder(
    parent: ViewGroup,
    private val onClickListener: OnItemClickListener,
    itemWidth: Int,
) : BaseViewHolder(parent, R.layout.item_vertical_tall_grid),
    BindDataViewHolder<ItemData<Item>> {

    /**
     * The fixed width from itemWidth is applied on first access to binding, which happens in the
     * first bind.
     */
    private val binding: ItemVerticalTallGridBinding by lazy {
        ItemVerticalTallGridBinding.bind(itemView).apply {
            root.updateLayoutParams {
                width = itemWidth
            }
        }
    }

    override fun bind(data: ItemData<Item>, oldData: ItemData<Item>?) {
        // Skips all work when the new wrapper is == to the previous one, as decided by ItemData's
        // equals. Only a change in the item or its state refreshes the views and listeners.
        if (data == oldData) return
        val item = data.data

        binding.ivThumbnail.displayAdaptiveImage(
            item.posterUrl,
            placeholderRes = R.drawable.image_placeholder_rounded
        )
        binding.tvItemTitle.text = item.localisedTitle
        binding.tvItemDescription.text = item.localisedDescription
        binding.tvItemDescription.isVisible = item.localisedDescription.isNotNullOrBlank()
        // The text is only written when publishAt is set; otherwise the next line hides the view,
        // so old text is never shown.
        item.publishAt?.let {
            binding.tvBroadcastAt.text = context.getString(
                R.string.broadcast_at,
                it.toSimpleTime,
                it.toShortDate
            )
        }
        binding.tvBroadcastAt.isVisible = item.publishAt != null
        // Listeners are replaced on every bind so they capture the current item, not one from an
        // earlier bind of this recycled holder.
        binding.root.setThrottleClickListener {
            onClickListener.onItemClicked(item, ItemActionType.ITEM_CLICK)
        }

        val displayedAgeLimit = item.displayedAgeLimit
        binding.tvAgeClassification.text = displayedAgeLimit
        binding.tvAgeClassification.isVisible = displayedAgeLimit.isNotNullOrBlank()

        // A null state counts as not followed and gets the outlined add-remind style.
        if (data.state?.isFollow == true) {
            binding.btnRemind.setBackgroundColor(ContextCompat.getColor(context, R.color.mineShaft5))
            binding.btnRemind.setStrokeColorResource(R.color.transparent)
            binding.btnRemind.setIconResource(R.drawable.ic_check)
        } else {
            binding.btnRemind.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
            binding.btnRemind.setStrokeColorResource(R.color.white)
            binding.btnRemind.setIconResource(R.drawable.ic_add_remind)
        }

        binding.btnRemind.setThrottleClickListener {
            onClickListener.onItemClicked(item, ItemActionType.REMIND)
        }
    }
}
