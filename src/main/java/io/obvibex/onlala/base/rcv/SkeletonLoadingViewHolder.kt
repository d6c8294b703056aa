/*
 * Placeholder row that inflates the shimmer loading layout and shows the item's skeleton drawable
 * in its image view on each bind.
 */
package io.obvibex.onlala.base.rcv

import android.view.ViewGroup

import io.obvibex.onlala.R
import io.obvibex.onlala.databinding.ItemShimmerLoadingBinding

class SkeletonLoadingViewHolder(parent: ViewGroup): BaseViewHolder(parent, R.layout.item_shimmer_loading),
    BindDataViewHolder<SkeletonItem> {
    /**
     * Created on first access from the already inflated itemView.
     */
    private val binding by lazy { ItemShimmerLoadingBinding.bind(itemView) }
    override fun bind(data: SkeletonItem, oldData: SkeletonItem?) {
        binding.ivSkeleton.setImageResource(data.skeletonRes)
    }
}
