/*
 * Binds the referral row of the profile list: tapping the row reports the REFFERAL action through
 * the optional callback, using a binding created lazily from itemView.
 */
package io.obvibex.onlala.presentation.profile

import android.view.ViewGroup
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.BindDataViewHolder
import io.obvibex.onlala.databinding.ItemRefferalSectionUserProfileBinding
import io.obvibex.onlala.extensions.setThrottleClickListener

class ReferralViewHolder(
    parent: ViewGroup,
    private var callback: ((UserProfileAdapter.CallBackAction) -> Unit)? = null
): BaseViewHolder(parent, R.layout.item_refferal_section_user_profile), BindDataViewHolder<ProfileItem.Referral> {

    private val binding by lazy {
        ItemRefferalSectionUserProfileBinding.bind(itemView)
    }

    override fun bind(data: ProfileItem.Referral, oldData: ProfileItem.Referral?) {

        // When data equals oldData, the listener set on an earlier bind stays in place and nothing
        // is rebound.
        if (data != oldData) {
            binding.root.setThrottleClickListener {
                callback?.invoke(UserProfileAdapter.CallBackAction.REFFERAL)
            }
        }
    }
}
