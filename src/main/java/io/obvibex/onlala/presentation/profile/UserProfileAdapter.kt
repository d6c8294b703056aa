/*
 * Renders a mixed list of ProfileItem rows. getItemViewType maps each item subtype to an integer
 * code, onCreateViewHolder builds the holder for that code, and onBindViewHolder fills it from the
 * item at that position. The two callback properties carry row actions out to the owner. Several
 * holders receive them at creation, so they should be set before a list is submitted.
 */
package io.obvibex.onlala.presentation.profile

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import io.obvibex.onlala.R
import io.obvibex.onlala.base.rcv.BaseViewHolder
import io.obvibex.onlala.base.rcv.SimpleDiffUtilCallback
import io.obvibex.onlala.extensions.setThrottleClickListener

class UserProfileAdapter : ListAdapter<ProfileItem, BaseViewHolder>(SimpleDiffUtilCallback()) {
    /**
     * Signed user, invite and referral holders receive this value when they are created, and
     * sign-in rows receive it at bind time, so a later reassignment reaches only holders built or
     * bound afterwards.
     */
    var callback: ((CallBackAction) -> Unit)? = null
    var onSessionCallback: ((ProfileAction) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // This when has no else, so adding a ProfileItem subtype will not compile without a code
        // here. Gap's -1 has no case in onCreateViewHolder and falls to its else branch.
        return when (item) {
            is ProfileItem.Gap -> -1
            is ProfileItem.SignIn -> 0
            is ProfileItem.Reward -> 1
            is ProfileItem.SectionAction -> 2
            is ProfileItem.SignedUser -> 3
            is ProfileItem.RewardMark -> 4
            is ProfileItem.Invite -> 5
            is ProfileItem.MyWallet -> 6
            is ProfileItem.Referral -> 7
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> SignInViewHolder(parent)
            // Reward rows use a plain holder, and the click reads callback when it happens,
            // reporting SIGN_IN.
            1 -> BaseViewHolder(parent, R.layout.item_profile_ads).apply {
                itemView.setThrottleClickListener {
                    callback?.invoke(CallBackAction.SIGN_IN)
                }
            }

            2 -> SectionViewHolder(
                parent,
                onSessionCallback
            )

            3 -> SignedUserViewHolder(parent, callback)
            4 -> RewardMarkViewHolder(parent)
            5 -> InviteViewHolder(parent, callback)
            6 -> MyWalletViewHolder(parent)
            7 -> ReferralViewHolder(parent, callback)
            else -> BaseViewHolder(parent, R.layout.item_gap)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The casts are safe: if the item at a position is not the holder's type, binding is
        // skipped. Gap and Reward holders match no branch and are never bound.
        when (holder) {
            is SectionViewHolder -> (getItem(position) as? ProfileItem.SectionAction)?.let {
                holder.bind(it)
            }

            is SignInViewHolder -> (getItem(position) as? ProfileItem.SignIn)?.let {
                holder.bind(it, callback)
            }

            is ReferralViewHolder -> (getItem(position) as? ProfileItem.Referral)?.let {
                holder.bind(it)
            }

            is SignedUserViewHolder -> (getItem(position) as? ProfileItem.SignedUser)?.let {
                holder.bind(it)
            }

            is RewardMarkViewHolder -> holder.bind()

            is InviteViewHolder -> holder.bind()

            is MyWalletViewHolder -> (getItem(position) as? ProfileItem.MyWallet)?.let {
                holder.bind(it)
            }
        }
    }

    enum class CallBackAction {
        SIGN_IN, VIEW_PROFILE, INVITATION, REFFERAL, LANGUAGE
    }
}
