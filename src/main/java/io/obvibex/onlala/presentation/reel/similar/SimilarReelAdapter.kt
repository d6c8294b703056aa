/*
 * Lists SimilarItem rows through the base list adapter, which diffs them with
 * SimpleDiffUtilCallback.
 */
package io.obvibex.onlala.presentation.reel.similar

import android.view.ViewGroup

import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.presentation.home.OnItemClickListener

class SimilarReelAdapter(private val onItemClickListener: OnItemClickListener) :
    BaseListAdapter<SimilarItem, BaseViewHolder>(SimpleDiffUtilCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        // Every view type gets the same holder, and each holder receives the click listener.
        return SimilarReelViewHolder(parent, onItemClickListener)
    }
}
