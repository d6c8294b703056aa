/*
 * Shows the user's referral code and passes copy and share taps, each with that code, to the
 * screen's ReferralListeners.
 */
package io.obvibex.onlala.presentation.referral

import android.view.ViewGroup
import io.obvibex.core.extensions.setThrottleClickListener
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemReferralInviteFriendsBinding

class ReferralInviteFriendsViewHolder(parent: ViewGroup, private val onListeners: ReferralListeners) :
    BaseViewHolder(parent, R.layout.item_referral_invite_friends), BindDataViewHolder<ReferralItem.InviteFriends> {

    /**
     * The binding is looked up from itemView on first use rather than at construction.
     */
    private val binding by lazy { ItemReferralInviteFriendsBinding.bind(itemView) }

    override fun bind(data: ReferralItem.InviteFriends, oldData: ReferralItem.InviteFriends?) {
        // Listeners are replaced only when the item changes; each lambda captures this bind's
        // code, so a new code re-registers both buttons.
        if (data != oldData) {
            binding.tvRefferalCode.text = data.referralCode
            binding.btnCopy.setThrottleClickListener {
                onListeners.onCopyReferralCode(data.referralCode)
            }
            binding.btnInviteFriends.setThrottleClickListener {
                onListeners.onShareReferralCode(data.referralCode)
            }
        }
    }
}
