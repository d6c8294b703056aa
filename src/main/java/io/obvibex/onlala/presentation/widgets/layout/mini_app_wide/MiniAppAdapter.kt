/*
 * Supplies each mini app row with a MiniAppViewHolder, leaving list diffing to
 * SimpleDiffUtilCallback and drawing to the holder.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app_wide

import android.view.ViewGroup
import com.obvibex.io.onappdata.model.MiniApp
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

internal class MiniAppAdapter(
    private val callback: MiniAppCallback
) : BaseListAdapter<MiniApp, BaseViewHolder>(callback = SimpleDiffUtilCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every view type gets the same holder, and all holders share one click callback.
        return MiniAppViewHolder(parent, callback)
    }
}
