/*
 * Renders one profile section as child rows inside the item's root, reusing children by index
 * where it can. A plain action becomes an ItemProfileAction row, and an OrderStatusMenu becomes a
 * nested RecyclerView fed by the shared SectionHorizontalAdapter. Rows are bound in order, and any
 * children left over are then removed.
 */
package io.obvibex.onlala.presentation.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemProfileActionBinding
import io.obvibex.onlala.databinding.ItemProfileLayoutHorizontalActionStatusBinding
import io.obvibex.onlala.databinding.ItemSectionBinding
import io.obvibex.onlala.extensions.resources

class SectionViewHolder(
    parent: ViewGroup,
    private val onSessionCallback: ((ProfileAction) -> Unit)?
) : BaseViewHolder(parent, R.layout.item_section), BindDataViewHolder<ProfileItem.SectionAction> {

    private val binding by lazy {
        ItemSectionBinding.bind(itemView)
    }

    /**
     * Adapter cho list orderStatus
     */
    private val adapter by lazy {
        SectionHorizontalAdapter(onSessionCallback)
    }

    override fun bind(data: ProfileItem.SectionAction, oldData: ProfileItem.SectionAction?) {

        // This lookup tells whether an order status row is currently among the children.
        val hasActionStatus = binding.root.findViewById<View?>(R.id.rcActionStatus)

        // Remove the old actionStatus case
        // some item has change, it will affect all remaining children
        if (hasActionStatus == null) {
            // With no status row present, children are reused unless the new actions include one,
            // because that row uses a different layout from a plain action row.
            if (data.actions.any { it is ProfileAction.OrderStatusMenu }) {
                binding.root.removeAllViews()
            }
        } else {
            // An existing status row means every child is discarded and inflated again.
            binding.root.removeAllViews()
        }

        data.actions.forEachIndexed { index, action ->

            if (action is ProfileAction.OrderStatusMenu) {

                bindActionStatus(index).apply {
                    rcActionStatus.adapter = adapter
                    adapter.submitList(action.orderStatus)

                    // The decorator is posted so that it is created after submitList and reads
                    // adapter.itemCount at that later point.
                    rcActionStatus.post {
                        rcActionStatus.addItemDecoration(
                            ActionStatusItemDecorator(
                                adapter.itemCount,
                                resources
                            )
                        )
                    }
                }
            } else {
                getActionView(index).apply {
                    ivIcon.setImageResource(action.iconRes)
                    tvTitle.setText(action.titleRes)
                    // Only Download actions have a subtitle; for any other action the cast gives
                    // null, and that null is passed to setText.
                    tvSubTitle.setText((action as? ProfileAction.Download)?.numOfDownloaded?.toString())

                    root.setOnClickListener {
                        onSessionCallback?.invoke(action)
                    }
                }
            }
        }

        binding.root.apply {
            // Trims children left from a bind with more actions: 5 children and 3 actions removes
            // 2 views, starting at index 3.
            if (childCount > data.actions.size) {
                removeViews(data.actions.size, childCount - data.actions.size)
            }
        }
    }

    /**
     * Rebinds the child at index if one exists; otherwise it inflates a status row and appends it.
     * Rows are bound in index order, so the new row lands at that index.
     */
    private fun bindActionStatus(index: Int): ItemProfileLayoutHorizontalActionStatusBinding {
        binding.root.apply {
            return if (index < childCount) {
                ItemProfileLayoutHorizontalActionStatusBinding.bind(getChildAt(index))
            } else {
                ItemProfileLayoutHorizontalActionStatusBinding.inflate(
                    LayoutInflater.from(context),
                    this as ViewGroup,
                    true
                )
            }
        }
    }

    private fun getActionView(index: Int): ItemProfileActionBinding = binding.root.run {
        if (index < childCount) {
            ItemProfileActionBinding.bind(getChildAt(index))
        } else {
            ItemProfileActionBinding.inflate(LayoutInflater.from(context), this as ViewGroup, true)
        }
    }
}
