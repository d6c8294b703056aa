/*
 * Creates a SpotlightViewHolder for every row, ignoring viewType, and diffs items with
 * SimpleDiffUtilCallback. Every holder shares one callback, so trailer-end skips and clicks reach
 * a single owner.
 */
package io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.spotlight_adapter

import android.view.ViewGroup

import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.presentation.widgets.layout.tall_spotlight.SpotlightItem

class TallSpotlightAdapter(private val callback: OnSpotlightCallback) :
    BaseListAdapter<SpotlightItem, BaseViewHolder>(SimpleDiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        SpotlightViewHolder(parent, callback)

}
