/*
 * Shows the referral header row: the item's point count, prefixed with a plus sign, is placed into
 * a formatted string resource.
 */
package io.obvibex.onlala.presentation.referral

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemReferralHeaderBinding
import io.obvibex.onlala.extensions.getString

class ReferralHeaderViewHolder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_referral_header), BindDataViewHolder<ReferralItem.ReferralHeader> {

    private val binding by lazy { ItemReferralHeaderBinding.bind(itemView) }

    override fun bind(data: ReferralItem.ReferralHeader, oldData: ReferralItem.ReferralHeader?) {
        // The text is rewritten only when the item differs from the previous one; ReferralHeader
        // is a data class, so this compares point, and 50 is passed as "+50".
        if (data != oldData) {
            binding.tvGetPoints.text = getString(R.string.referral_point_received, "+${data.point}")
        }
    }
}
