/*
 * Shows a fixed points amount followed by the localized coins word in a smaller size. bind takes
 * no data, so each call produces the same text.
 */
package io.obvibex.onlala.presentation.profile

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.databinding.ItemRewardMarkBinding
import io.obvibex.onlala.extensions.resources

class RewardMarkViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_reward_mark) {

    private val binding by lazy {
        ItemRewardMarkBinding.bind(itemView)
    }

    fun bind() = with(binding){
        // coins text size 60%
        tvPoints.text = SpannableStringBuilder().apply {
            append("650 ")
            // startPosition marks where the coins word begins, so the span covers only that word
            // and leaves the number and its trailing space at full size.
            val startPosition = length
            append(resources.getString(R.string.coins))
            val span = RelativeSizeSpan(0.6f)
            setSpan(span, startPosition, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }.let {
            SpannedString(it)
        }
    }
}
