/*
 * Supplies language rows to a RecyclerView list adapter built on SimpleDiffUtilCallback. Every row
 * holder gets the same click callback.
 */
package io.obvibex.onlala.presentation.language

import android.view.ViewGroup
import io.obvibex.onlala.base.rcv.BaseListAdapter
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback

class LanguageAdapter constructor(private val callback: (LanguageItem) -> Unit) :
    BaseListAdapter<LanguageItem, BaseViewHolder>(
        SimpleDiffUtilCallback<LanguageItem>(),
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder {
        // viewType is ignored, so every row uses LanguageViewHolder.
        return LanguageViewHolder(parent, callback)
    }
}
