/*
 * Renders one keyword row: the text with the parts outside the typed input in bold, an icon for
 * history or suggestion, and a remove button for history. Taps on the row and on the remove button
 * report the keyword to OnKeywordActions.
 */
package io.obvibex.onlala.presentation.search

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemKeywordBinding
import io.obvibex.onlala.extensions.setThrottleClickListener
import io.obvibex.onlala.extensions.toKeySearch

internal class KeywordItemViewHolder(
    parent: ViewGroup, private val listener: OnKeywordActions
) : BaseViewHolder(parent, R.layout.item_keyword),
    BindDataViewHolder<KeywordItem.Keyword> {
    private val binding by lazy { ItemKeywordBinding.bind(itemView) }

    override fun bind(data: KeywordItem.Keyword, oldData: KeywordItem.Keyword?) {
        binding.root.setThrottleClickListener { listener.keywordSelected(data.keyword) }

        binding.tvKeyword.text = with(SpannableStringBuilder()) {
            append(data.keyword)
            val key = data.keyword.toKeySearch()
            val inputted = data.inputted.toKeySearch()
            // The match is found in the toKeySearch forms, but the spans go on the original
            // keyword text using the original input length. For example, a key coffee with a
            // three-letter input found at 3 bolds 0..3, and 6..6 is empty.
            val startIndex = key.indexOf(inputted)
            if (data.inputted.isNotEmpty() && data.inputted.length < data.keyword.length && startIndex > -1) {
                setSpan(StyleSpan(Typeface.BOLD), 0, startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex + data.inputted.length,
                    length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } else if (startIndex == -1) {
                // When the input is not found at all, the whole keyword is bold. A match where the
                // input is not shorter than the keyword leaves the text plain.
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            SpannedString(this)
        }

        // The remove button only shows on history rows while the typed input is empty.
        binding.ibRemove.visibility =
            if (data.isHistory && data.inputted.isEmpty()) View.VISIBLE else View.GONE
        binding.ibRemove.setThrottleClickListener { listener.removeHistory(data.keyword) }

        binding.ivKeywordType.setImageResource(
            if (data.isHistory) R.drawable.ic_search_history else R.drawable.ic_search_slim
        )
    }
}
