/*
 * Shows up to three short-video posters of a group in fixed thumbnail slots. Taps on them are
 * reported to the profile listener as item clicks. Entries after the third in the shorts list are
 * not displayed.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import com.obvibex.io.onappdata.model.ShortMedia
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemProviderShortsBinding
import io.obvibex.onlala.extensions.displayAdaptiveImage
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.presentation.home.ItemActionType
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeAdapter.OnProfileListener

class ShortsOfGroupViewHolder(
    parent: ViewGroup,
    private val listener: OnProfileListener
) : BaseViewHolder(parent, R.layout.item_provider_shorts),
        BindDataViewHolder<TypesOrganizeItem.ShortsContents> {
    private val binding: ItemProviderShortsBinding by lazy {
        ItemProviderShortsBinding.bind(itemView)
    }

    /**
     * A null slot becomes invisible but keeps its space. Its click listener is still attached, but
     * it returns early, so tapping an empty slot does nothing.
     */
    private fun bindShortItem(
        holder: ShortsOfGroupViewHolder,
        view: ImageView,
        contents: ShortMedia?
    ) {
        view.isInvisible = contents == null
        view.displayAdaptiveImage(contents?.posterUrl)
        view.setThrottleClickListener {
            val listener: OnItemClickListener = holder.listener
            val data: ShortMedia = contents ?: return@setThrottleClickListener
            listener.onItemClicked(data, ItemActionType.ITEM_CLICK)
        }
    }

    override fun bind(data: TypesOrganizeItem.ShortsContents, oldData: TypesOrganizeItem.ShortsContents?) {
        // If the item equals the previous one, nothing is redrawn. Otherwise all three slots are
        // rebound together.
        if (data == oldData) {
            return
        }

        // With two shorts, getOrNull(2) returns null and the third slot is hidden.
        bindShortItem(this, binding.ivShortThumbnail1, data.shorts.getOrNull(0))
        bindShortItem(this, binding.ivShortThumbnail2, data.shorts.getOrNull(1))
        bindShortItem(this, binding.ivShortThumbnail3, data.shorts.getOrNull(2))
    }

}
