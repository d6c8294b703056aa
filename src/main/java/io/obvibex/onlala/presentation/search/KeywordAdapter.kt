/*
 * Drives the search keyword list. Each KeywordItem kind maps to a view type, and the view type
 * picks a holder. Binding forwards keyword taps, history removal and the expand or clear actions
 * to the shared OnKeywordActions listener. Diffing goes through KeywordDiffCallback.
 */
package io.obvibex.onlala.presentation.search

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder

open class KeywordAdapter(val listener: OnKeywordActions) :
    ListAdapter<KeywordItem, BaseViewHolder>(KeywordDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The when covers every subclass of the sealed KeywordItem, so a new subclass will not
        // compile until it gets a type here. ExpandHistory and ClearHistory share type 1.
        return when (getItem(position)) {
            is KeywordItem.Keyword -> 0
            is KeywordItem.ExpandHistory, is KeywordItem.ClearHistory -> 1
            is KeywordItem.Divider -> 2
            is KeywordItem.SuggestionHeader -> 3
            is KeywordItem.EmptySuggestion -> 4
            is KeywordItem.NewestHeader -> 5
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Types 2 and 5, Divider and NewestHeader, both fall to the divider layout. Header and
        // empty-suggestion rows are plain holders that get no binding.
        return when (viewType) {
            0 -> KeywordItemViewHolder(parent, listener)
            1 -> SearchActionViewHolder(parent, listener)
            3 -> BaseViewHolder(parent, R.layout.item_suggestion_header)
            4 -> BaseViewHolder(parent, R.layout.item_empty_suggestion)
            else -> BaseViewHolder(parent, R.layout.item_divider)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder is KeywordItemViewHolder) {
            holder.bind(getItem(position) as KeywordItem.Keyword)
        } else if (holder is SearchActionViewHolder) {
            if (getItem(position) is KeywordItem.ClearHistory) holder.bindClearHistory()
            else holder.bindExpand()
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (holder is KeywordItemViewHolder) {
            // The first payload, if it is a Keyword, is passed in as the old item. Other holders
            // fall back to the bind without payloads.
            holder.bind(getItem(position) as KeywordItem.Keyword, payloads.firstOrNull() as? KeywordItem.Keyword)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}
