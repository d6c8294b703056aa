/*
 * Binds one referral history row: it picks a background by list position, then shows the referred
 * user's name or a fallback, and the creation date.
 */
package io.obvibex.onlala.presentation.referral

import android.view.ViewGroup
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.toSimpleDate
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.LayoutReferralAppliedItemBinding
import io.obvibex.onlala.extensions.getString

class ReferralHistoryItemViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.layout_referral_applied_item), BindDataViewHolder<ReferralItem.ReferralHistoryItem> {

    private val binding by lazy { LayoutReferralAppliedItemBinding.bind(itemView) }

    override fun bind(data: ReferralItem.ReferralHistoryItem, oldData: ReferralItem.ReferralHistoryItem?) {
        if (data != oldData) {
            // Only the final history row gets the last-row drawable; every other row is set back
            // to a flat colour, so a reused view never keeps the wrong background.
            if (data.isLast) {
                binding.root.setBackgroundResource(R.drawable.bg_referral_history_last)
            } else {
                binding.root.setBackgroundResource(R.color.appBackground30)
            }
            // Uses the generic user string when the profile is null or its userName() is null or
            // blank.
            binding.tvName.text = data.referralHistory.userProfile?.takeIf { it.userName().isNotNullOrBlank() }?.userName() ?: getString(R.string.user)
            binding.tvDate.text = data.referralHistory.createdAt.toSimpleDate
        }
    }
}
