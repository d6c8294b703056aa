/*
 * Shows one layout entry of the organized profile list. It inflates item_layout and passes the
 * whole LayoutContent to the root view's bindLayout. The click listener is attached once, when the
 * holder is created.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemLayoutBinding
import io.obvibex.onlala.presentation.home.OnItemClickListener
import io.obvibex.onlala.presentation.profile_hashtag_content.types_organize.TypesOrganizeAdapter.OnProfileListener
import io.obvibex.onlala.presentation.widgets.layout.base.LayoutItemClickable

class LayoutGeneralViewHolder(
    parent: ViewGroup,
    listener: OnProfileListener
) : BaseViewHolder(parent, R.layout.item_layout) {
    private val binding: ItemLayoutBinding by lazy {
        ItemLayoutBinding.bind(itemView)
    }
    /**
     * The listener is attached only when the root implements LayoutItemClickable; a root of any
     * other type gets no click listener.
     */
    init {
        (binding.root as? LayoutItemClickable<OnItemClickListener>)
            ?.setOnClickedListener(listener)
    }
    fun bind(data: TypesOrganizeItem.LayoutContent) {
        binding.root.bindLayout(data)
    }
}
