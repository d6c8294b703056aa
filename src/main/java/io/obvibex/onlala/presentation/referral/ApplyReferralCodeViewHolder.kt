/*
 * Row for the apply-referral-code item that sets up its root layout and hooks up the referral
 * listeners when new data arrives.
 */
package io.obvibex.onlala.presentation.referral

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemLayoutApplyReferralCodeBinding
import io.obvibex.onlala.presentation.referral.ReferralItem.ApplyReferralCode

class ApplyReferralCodeViewHolder(
    parent: ViewGroup,
    private val onListeners: ReferralListeners,
) :
    BaseViewHolder(parent, R.layout.item_layout_apply_referral_code),
    BindDataViewHolder<ApplyReferralCode> {

    /**
     * Lazy, so the binding is first created on the first bind call.
     */
    private val binding: ItemLayoutApplyReferralCodeBinding by lazy {
        ItemLayoutApplyReferralCodeBinding.bind(itemView)
    }

    override fun bind(data: ApplyReferralCode, oldData: ApplyReferralCode?) {
        // Skips rebinding when the item equals the one already shown, which avoids setting up the
        // layout and listeners again.
        if (data == oldData) return

        binding.root.apply {
            bindLayout()
            setReferralListeners(onListeners)
        }
    }
}
