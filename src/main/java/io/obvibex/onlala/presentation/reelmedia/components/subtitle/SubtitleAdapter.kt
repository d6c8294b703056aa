/*
 * Feeds subtitle choices into a list, diffing updates through the base adapter and handing every
 * row the same selection callback.
 */
package io.obvibex.onlala.presentation.reelmedia.components.subtitle

import android.view.ViewGroup
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

class SubtitleAdapter(
    private val callback: (SubtitleItem) -> Unit,
) : BaseListAdapter<SubtitleItem, BaseViewHolder>(
    callback = SimpleDiffUtilCallback()
) {

    /**
     * viewType is ignored, so every row is a SubtitleViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return SubtitleViewHolder(parent, callback)
    }
}
