/*
 * Shows a hashtag's name as a header row in the organized list.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemHashtagInfoBinding

class HashtagInfoViewHolder(
    parent: ViewGroup,
) : BaseViewHolder(
    parent, R.layout.item_hashtag_info
), BindDataViewHolder<TypesOrganizeItem.HashtagInfo> {

    private val binding by lazy { ItemHashtagInfoBinding.bind(itemView) }

    override fun bind(data: TypesOrganizeItem.HashtagInfo, oldData: TypesOrganizeItem.HashtagInfo?) {
        // The text is set only when the name differs from the previous data; on a first bind
        // oldData is null, so the name is always written.
        if (data.hashtagName != oldData?.hashtagName) {
            binding.tvHashTagName.text = data.hashtagName
        }
    }
}
